/*
 * Decides on construction whether to ask for a store rating, using counters in the "RateUs"
 * preference file. Unless the user has already rated or refused, each construction counts as one
 * launch, stores the first install time, and shows the dialog once the time and launch thresholds
 * are met. Rating opens the store listing, and both rating and refusing set dontShowAgain. "Not
 * now" and cancel only log, so the prompt comes back on later launches.
 */
package com.brasafen.lampeggiante.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brasafen.lampeggiante.R;

import kotlin.jvm.internal.Intrinsics;

public final class RateUsDialog {

    private final Activity activity;
    private long installTime;
    private final PrefsHelper prefs;
    private int launchCount;

    public RateUsDialog(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.prefs = new PrefsHelper(activity);
        // -1 marks values not yet read; recordLaunch replaces both before isRateTime reads them.
        this.installTime = -1;
        this.launchCount = -1;
        this.prefs.setPrefName("RateUs");
        if (this.shouldShowRateUs()) {
            this.recordLaunch();
            if (this.isRateTime()) {
                this.showRateDialog();
            }
        }
    }

    private final boolean shouldShowRateUs() {
        return !this.prefs.getBoolean("dontShowAgain", false);
    }

    private final void recordLaunch() {
        // -1 means no install time is stored yet, so only the first counted launch records the
        // current time.
        if (this.prefs.getLong("installTime", -1L) == -1L) {
            this.prefs.putLong("installTime", System.currentTimeMillis());
        }
        this.installTime = this.prefs.getLong("installTime", -1L);
        if (this.prefs.getInt("launchCount", -1) == -1) {
            this.prefs.putInt("launchCount", 1);
        } else {
            // The first launch stores 1; the next reads 1 and stores 2, and so on.
            this.prefs.putInt("launchCount", this.prefs.getInt("launchCount", -1) + 1);
        }

        this.launchCount = this.prefs.getInt("launchCount", -1);
    }

    private final void showRateDialog() {
        // Building this logger also logs a screen_view for "RateUS" each time the dialog is
        // created.
        AnalyticsLogger logger = new AnalyticsLogger(this.activity, "RateUS");
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setIcon(R.drawable.rate_us_icon);
        builder.setTitle(R.string.rate_us_title);
        builder.setMessage(this.activity.getString(R.string.rate_us_desc, this.activity.getString(R.string.app_name)));
        builder.setPositiveButton(R.string.rate_us_rate, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                (new IntentLauncher(RateUsDialog.this.activity)).openPlayStore();
                RateUsDialog.this.prefs.putBoolean("dontShowAgain", true);
                logger.logContentSelected("RateUS", "Vota");
            }
        });
        builder.setNegativeButton(R.string.rate_us_no, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                RateUsDialog.this.prefs.putBoolean("dontShowAgain", true);
                logger.logContentSelected("RateUS", "No grazie");
            }
        });
        builder.setNeutralButton(R.string.rate_us_not_now, new NotNowListener(logger));
        builder.setOnCancelListener(new CancelListener(logger));
        builder.create().show();
    }

    // At least three days since install and more than five launches
    private final boolean isRateTime() {
        // 259200000 ms is 3 × 24 × 3600 × 1000; on the sixth counted launch the count is 6 > 5, so
        // the dialog shows if the time has passed, while the fifth launch never shows it.
        return System.currentTimeMillis() > this.installTime + 259200000 && this.launchCount > 5;
    }
}
