/*
 * Logs a RateUS content-selection event named "Cancel" through the logger it was given whenever
 * the dialog it is attached to is cancelled, for example with the back button.
 */
package com.brasafen.lampeggiante.util;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {


    CancelListener(AnalyticsLogger logger) {
        super();
        this.logger = logger;
    }


    final AnalyticsLogger logger;
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.logger.logContentSelected("RateUS", "Cancel");
        }


}
