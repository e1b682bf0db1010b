/*
 * Starts the app's outward actions from a context: a feedback email whose subject carries the
 * version, a social page link with a web fallback, the store listing and a plain-text share. It
 * also swaps fragments in the main container, which needs the AppCompatActivity constructor; with
 * only a context that does nothing. The code catches a failure to start an activity only for the
 * email chooser and the page link.
 */
package com.brasafen.lampeggiante.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brasafen.lampeggiante.R;

import kotlin.jvm.internal.Intrinsics;

public final class IntentLauncher {

    private final Context context;
    /**
     * Stays null unless the activity constructor was used; replaceFragment checks it before
     * touching any fragments.
     */
    private AppCompatActivity activity;

    public IntentLauncher(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public IntentLauncher(AppCompatActivity activity) {
        this((Context) activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Throws the throwable unchecked by casting it to an inferred type parameter, which lets
     * getVersionInfo pass on a checked exception without declaring it; the return type exists only
     * so callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private String getVersionInfo() {
        try {
            PackageManager packageManager = this.context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(this.context.getPackageName(), 0);
            // Formats the version as "versionName (versionCode)", e.g. "1.2 (12)".
            return packageInfo.versionName + " (" + packageInfo.versionCode + ")";
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private final void sendEmail(String to, String subject) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:" + to));
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", "");

        try {
            // Wraps the intent in a chooser titled with send_mail; if no activity can take it, a
            // short toast shows no_mail_client instead of crashing.
            this.context.startActivity(Intent.createChooser(intent, this.context.getString(R.string.send_mail)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.context, this.context.getString(R.string.no_mail_client), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Swaps in defaults for arguments flagged in mask, then delegates: bit 2 drops the back stack,
     * 4 nulls the name, 8 drops clearing, 16 drops the bundle, 32 drops animation, and 64 and 128
     * use fade_in and fade_out. For example, mask 66 (2|64) skips the back stack and enters with
     * fade_in.
     */
    public static void replaceFragment(IntentLauncher launcher, Fragment fragment, boolean addToBackstack, String name, boolean clearBackstack, Bundle bundle, boolean anim, int nextAnim, int popAnim, int mask, Object ignored) {
        boolean backstack = (mask & 2) != 0 ? false : addToBackstack;
        String backstackName = (mask & 4) != 0 ? null : name;
        boolean clear = (mask & 8) != 0 ? false : clearBackstack;
        Bundle args = (mask & 16) == 0 ? bundle : null;

        boolean animate = (mask & 32) != 0 ? false : anim;

        if ((mask & 64) != 0) {
            nextAnim = R.anim.fade_in;
        }

        if ((mask & 128) != 0) {
            popAnim = R.anim.fade_out;
        }

        launcher.replaceFragment(fragment, backstack, backstackName, clear, args, animate, nextAnim, popAnim);
    }

    public final void replaceFragment(Fragment fragment, boolean addToBackstack, String name, boolean clearBackstack, Bundle bundle, boolean anim, int nextAnim, int popAnim) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Sets arguments only when a bundle is given, so a null bundle leaves any earlier
        // arguments on the fragment.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        androidx.fragment.app.FragmentActivity fa = this.activity;
        if (fa != null) {
            FragmentManager fm = fa.getSupportFragmentManager();
            if (fm != null) {
                if (clearBackstack) {
                    // Removes only the top back-stack entry; the pop is queued ahead of the commit
                    // below, so it runs first.
                    fm.popBackStack();
                }

                FragmentTransaction trans = fm.beginTransaction();
                if (anim) {
                    trans.setCustomAnimations(nextAnim, popAnim);
                }

                // The fragment takes the place of whatever fills R.id.main_frag; a back-stack
                // entry, if added, lets back restore the previous one.
                trans.replace(R.id.main_frag, fragment);
                if (addToBackstack) {
                    trans.addToBackStack(name);
                }

                trans.commit();
            }
        }
    }

    public final void openFacebook() {
        Intent intent;
        // Tries the app-scheme page link first; if starting it throws, for example because no app
        // handles that scheme, the web page opens instead.
        try {
            intent = new Intent("android.intent.action.VIEW");
            Uri uri = Uri.parse("fb://page/000000000000000");
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://www.facebook.com/ExamplePage"));
            context.startActivity(intent);
        }

    }

    public final void sendFeedback() {
        final String to = "support@mail.example";
        // Builds the subject as "<help label>: <app name> <version>".
        final String subject = this.context.getString(R.string.main_drawer_help) +
                ": " + context.getString(R.string.app_name) + " " + getVersionInfo();
        sendEmail(to, subject);
    }

    public final void openPlayStore() {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri uri = Uri.parse("market://details?id=com.example.lampeggiante");
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Shares the store link as plain text, with fun_share_subject as the subject, to whichever app
     * takes a text/plain send.
     */
    public final void shareApp() {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=com.example.lampeggiante");
        shareIntent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.fun_share_subject));
        shareIntent.setType("text/plain");
        context.startActivity(shareIntent);
    }

}
