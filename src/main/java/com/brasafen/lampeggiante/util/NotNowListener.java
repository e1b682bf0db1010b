/*
 * Handles the rate dialog's neutral button by logging a RateUS selection named "Non ora"; it
 * stores nothing, so the prompt can appear again.
 */
package com.brasafen.lampeggiante.util;

import android.content.DialogInterface;

final class NotNowListener implements DialogInterface.OnClickListener {

    NotNowListener(AnalyticsLogger logger) {
        super();
        this.logger = logger;
    }


    final AnalyticsLogger logger;
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.logger.logContentSelected("RateUS", "Non ora");
        }
}
