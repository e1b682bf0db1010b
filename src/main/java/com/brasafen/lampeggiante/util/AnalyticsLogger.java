/*
 * Sends Firebase Analytics events through the instance tied to a context. The activity constructor
 * logs one screen view as soon as it is built, and logContentSelected records a content type
 * together with a name.
 */
package com.brasafen.lampeggiante.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsLogger {

    private final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsLogger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Gets the analytics instance through the context constructor, then at once logs screen_view
     * with the given screen_name, so each construction counts as one view.
     */
    public AnalyticsLogger(Activity activity, String screenName) {
        this(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        this.firebaseAnalytics.logEvent("screen_view", bundle);
    }

    public final void logContentSelected(String type, String name) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Bundle bundle = new Bundle();
        // The name goes into item_id and the type into content_type; for example ("RateUS",
        // "Cancel") logs item_id "Cancel" under content_type "RateUS".
        bundle.putString("item_id", name);
        bundle.putString("content_type", type);
        this.firebaseAnalytics.logEvent("select_content", bundle);
    }

}
