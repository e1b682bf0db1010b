/*
 * Drives Main's purchase and ad paths under Robolectric. Results are read from messages captured
 * by ShadowLog, from the shadowed dialogs and from the started activities. The first test buys the
 * pro item, answers the thanks dialog, restarts the app and expects the remove-ads entry to be
 * gone. The second test opens the drawer twice and expects the interstitial only the first time.
 * Both tests build on LaunchMain.launch() and on MainTest's drawer helpers.
 */
package com.brasafen.lampeggiante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceFragmentCompat;

import com.android.billingclient.api.c_2;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * Returns the messages logged under the tag, in logging order, so that tests can search or
     * count them.
     */
    static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Reads whether the drawer menu shows the remove-ads entry: true on a fresh launch, false
     * after a restart once the pro item is owned.
     */
    private static boolean removeAdsShown(Main main) {
        return ((NavigationView) main.findViewById(ViewIds.drawerNavigation)).getMenu()
                .findItem(R.id.nav_remove_ads).isVisible();
    }

    @Test
    public void buyingProRemovesAdsAfterTheRestart() {
        ActivityController<Main> controller = LaunchMain.launch();
        Main main = controller.get();
        // getShowAds() is already false at launch while the remove-ads entry is still visible, so
        // the two are checked separately.
        assertFalse(Main.getShowAds());
        assertTrue(removeAdsShown(main));
        assertTrue(logged("Admob").contains("Ad was loaded."));

        MainTest.pick(main, R.id.nav_remove_ads);
        SettingsTest.showSettings(main);
        ShadowAlertDialog.reset(); // the interstitial's loading dialog
        ((PreferenceFragmentCompat) MainTest.shown(main)).findPreference("pro").performClick();
        // Exactly two of these log lines must follow the single click.
        assertEquals(2, logged("BillingClient").stream().filter(m -> m.equals("purchase flow for versione_pro: not bought")).count());
        assertFalse(main.getInApp().isPurchased("versione_pro"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // not bought: nothing to acknowledge

        // Completing versione_pro through c_2 must raise the thanks dialog titled Grazie!; the
        // second completion must not replace it.
        c_2.completePurchase("versione_pro");
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Grazie!", shadowOf(thanks).getTitle().toString());
        c_2.completePurchase("versione_pro"); // already owned: not acknowledged again
        assertSame(thanks, ShadowAlertDialog.getLatestAlertDialog());
        // Confirming the thanks dialog finishes Main and starts a new Main; the looper is idled so
        // both have happened before the checks.
        thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        assertEquals(Main.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName());
        // Destroying the activity must end the billing connection, as the log then shows.
        controller.pause().stop().destroy();
        assertTrue(logged("BillingClient").contains("connection ended"));

        // A fresh launch reads the purchase back, so the remove-ads entry stays hidden.
        Main restarted = LaunchMain.launch().get();
        assertTrue(restarted.getInApp().isPurchased("versione_pro"));
        assertFalse(removeAdsShown(restarted));
    }

    @Test
    public void theOpenDrawerShowsTheLoadedAdOnce() {
        Main main = LaunchMain.launch().get();
        main.findViewById(ViewIds.menuButton).performClick();
        MainTest.settle(main);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        // 1300 ms of looper time lets the loading dialog close and the ad show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertFalse(loading.isShowing());
        assertTrue(logged("Admob").contains("Ad showed fullscreen content."));

        // Clearing the dialog record means the final null check sees only dialogs from the second
        // opening of the drawer.
        ShadowDialog.reset();
        ((DrawerLayout) main.findViewById(ViewIds.drawerLayout)).closeDrawers();
        MainTest.settle(main);
        main.findViewById(ViewIds.menuButton).performClick();
        MainTest.settle(main);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
