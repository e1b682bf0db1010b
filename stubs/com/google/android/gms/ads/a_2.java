// Stand-in for the ads SDK's AdError, which no registry here serves.
package com.google.android.gms.ads;

public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    /** The error's message. */
    public String c() {
        return message;
    }
}
