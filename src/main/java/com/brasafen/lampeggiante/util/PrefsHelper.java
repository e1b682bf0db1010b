/*
 * Wraps one SharedPreferences file chosen by setPrefName, with typed getters that read it and
 * putters that write and commit each value at once. setPrefName must run first, because it sets
 * both the preferences and a single editor that every putter reuses. Before it runs, each getter
 * and putter throws UninitializedPropertyAccessException. Calling it again switches both to the
 * new file.
 */
package com.brasafen.lampeggiante.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsHelper {

    public PrefsHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private final Context context;
    /**
     * Set only by setPrefName and replaced on each call.
     */
    private SharedPreferences pref;
    /**
     * Created once per setPrefName and reused by every putter; committing after each put leaves it
     * ready for the next.
     */
    private SharedPreferences.Editor edit;

    @SuppressLint({"CommitPrefEdits"})
    public final void setPrefName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // The exact name "default" selects the app's default preferences instead of a named file.
        if (name.equals("default")) {
            SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            Intrinsics.checkNotNullExpressionValue(defaultPreferences, "PreferenceManager.getDef\u2026haredPreferences(context)");
            this.pref = defaultPreferences;
        } else {
            // A leading "..." is replaced by the application's package name
            if (name.startsWith("...")) {
                Context applicationContext = this.context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                String appName = applicationContext.getPackageName();
                // Drops the three dots; for example "...rate" with package name p.q becomes the
                // file "p.q.rate".
                String suffix = name.substring(3);
                Intrinsics.checkNotNullExpressionValue(suffix, "(this as java.lang.String).substring(startIndex)");
                name = appName + "." + suffix;
            }

            // MODE_PRIVATE limits the file to this app.
            SharedPreferences preferences = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
            this.pref = preferences;
        }

        SharedPreferences currentPref = this.pref;
        if (currentPref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
        }

        SharedPreferences.Editor editor = currentPref.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "pref.edit()");
        this.edit = editor;
    }

    public final int getInt(String key, int defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (this.pref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
        }
        return this.pref.getInt(key, defValue);
    }

    public final String getString(String key, String def) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(def, "def");
        if (this.pref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
        }
        String value = this.pref.getString(key, def);
        // A stored null gives def back, so the result is never null.
        return value != null ? value : def;
    }

    public final boolean getBoolean(String key, boolean defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (this.pref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
        }
        return this.pref.getBoolean(key, defValue);
    }

    public final long getLong(String key, long defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (this.pref == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
        }
        return this.pref.getLong(key, defValue);
    }

    public final void putInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (this.edit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("edit");
        }
        edit.putInt(key, value);
        // commit writes synchronously, so each put blocks the calling thread until the value is
        // stored.
        this.edit.commit();
    }

    public final void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (this.edit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("edit");
        }
        edit.putBoolean(key, value);
        this.edit.commit();
    }

    public final void putLong(String key, long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (this.edit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("edit");
        }
        edit.putLong(key, value);
        this.edit.commit();
    }
}
