// Stand-in for the ads SDK's AdError, which no registry here serves.
package com.google.android.gms.ads;

public class AdError {
    /**
     * Only a message is kept; real errors also carry a code and domain.
     */
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String getMessage() {
        return message;
    }
}
