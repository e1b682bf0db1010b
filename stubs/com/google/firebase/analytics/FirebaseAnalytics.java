// Stand-in for Firebase Analytics, which no registry here serves: it sends nothing and writes
// each event to the log (tag "FirebaseAnalytics"), so a run can see what the app logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Logs one event with its parameters. */
    public void logEvent(String name, Bundle params) {
        // No name checks; real analytics drops invalid event names.
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
