/*
 * Checks RateUsDialog, which Main creates on each launch and which keeps the launch count and
 * install time in the RateUs preferences file. The dialog shows from the sixth launch onward, and
 * only when the install is at least three days old. Choosing rate opens a market link and sets
 * dontShowAgain, and so does no thanks. The neutral answer and cancel leave the dialog asking.
 * Every answer is logged to analytics under its button label.
 */
package com.brasafen.lampeggiante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import com.brasafen.lampeggiante.util.RateUsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateUsTest {
    /**
     * Milliseconds in a day, used to move installTime four days into the past.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static SharedPreferences rateUs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("RateUs", 0);
    }

    /**
     * Clicks a button on the latest dialog and idles so that its handler runs. It then clears the
     * dialog record, so the next check sees only new dialogs.
     */
    private static AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.reset();
        return dialog;
    }

    @Test
    public void theSixthLaunchAfterThreeDaysAsksAndRateStopsAsking() {
        // A stored count of 5 makes this launch the sixth, and an install four days old passes the
        // wait.
        rateUs().edit().putInt("launchCount", 5).putLong("installTime", System.currentTimeMillis() - 4 * DAY).commit();
        Main main = LaunchMain.launch().get();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market", shadowOf(main).getNextStartedActivity().getData().getScheme());
        assertTrue(rateUs().getBoolean("dontShowAgain", false));
        assertTrue(BillingTest.logged("FirebaseAnalytics").stream().anyMatch(m -> m.contains("item_id=Vota")));
        // Once dontShowAgain is set, a new RateUsDialog neither shows nor counts, so launchCount
        // stays at the 6 reached by the launch.
        new RateUsDialog(main);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(6, rateUs().getInt("launchCount", 0));
    }

    @Test
    public void countsLaunchesAndWaitsThreeDays() {
        Main main = LaunchMain.launch().get();
        assertEquals(1, rateUs().getInt("launchCount", 0));
        // Launches 2 to 6 raise the count to six on the day of install, and the count alone does
        // not show the dialog.
        for (int launch = 2; launch <= 6; launch++) {
            new RateUsDialog(main);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // six launches, but not three days
        rateUs().edit().putInt("launchCount", 4).putLong("installTime", System.currentTimeMillis() - 4 * DAY).commit();
        new RateUsDialog(main);
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // three days, but the fifth launch

        // At count 6 the dialog shows and is answered with the neutral button. At 7 it shows again
        // and is cancelled. Neither answer sets dontShowAgain.
        new RateUsDialog(main);
        answer(AlertDialog.BUTTON_NEUTRAL);
        new RateUsDialog(main);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rateUs().getBoolean("dontShowAgain", false));
        ShadowAlertDialog.reset();
        new RateUsDialog(main);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(rateUs().getBoolean("dontShowAgain", false));
        assertTrue(BillingTest.logged("FirebaseAnalytics").stream().anyMatch(m -> m.contains("item_id=Non ora")));
        assertTrue(BillingTest.logged("FirebaseAnalytics").stream().anyMatch(m -> m.contains("item_id=Cancel")));
        assertTrue(BillingTest.logged("FirebaseAnalytics").stream().anyMatch(m -> m.contains("item_id=No grazie")));
    }
}
