/*
 * Checks the Settings screen and what it starts. The tests cover seek bars that store the values
 * the home screen reads, the pro entry shown according to Main's ad flag, and Contacts on the back
 * stack with its social link. They also cover analytics screen and button logging, the help mail
 * and the share text. Helpers reach Settings through the drawer and drive the seek bars as a user
 * would. The h1200dp qualifier makes the screen tall, so more preference rows are laid out at
 * once, which bar() relies on.
 */
package com.brasafen.lampeggiante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SettingsTest {

    /** Picks Settings in the drawer that the home screen's menu button opens. */
    static void showSettings(Main main) {
        // The menu button opens the drawer, and settle() must finish the slide before the item is
        // picked.
        main.findViewById(ViewIds.menuButton).performClick();
        MainTest.settle(main);
        MainTest.pick(main, R.id.nav_settings);
    }

    /**
     * Launches Main and switches to Settings, for tests that start there.
     */
    static Main openSettings() {
        Main main = LaunchMain.launch().get();
        showSettings(main);
        return main;
    }

    /**
     * Clicks the preference, then idles so that the fragment changes or activity starts posted by
     * its handler have run before the test checks.
     */
    private static void click(Main main, String key) {
        ((PreferenceFragmentCompat) MainTest.shown(main)).findPreference(key).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the preference's row in the fragment's RecyclerView through the adapter position of
     * its key, then the seek bar inside that row. The row must already be bound, or
     * findViewHolderForAdapterPosition returns null.
     */
    private static SeekBar bar(Main main, String key) {
        RecyclerView list = ((PreferenceFragmentCompat) MainTest.shown(main)).getListView();
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(key);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.seekbar);
    }

    /** Starts dragging the seek bar of the preference to progress, as a user does. */
    private static SeekBar drag(Main main, String key, int progress) {
        SeekBar bar = bar(main, key);
        // Only the start of the touch is sent, so the drag stays open until release() sends the
        // stop.
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        bar.setProgress(progress);
        return bar;
    }

    private static void release(SeekBar bar) {
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void settingsStoreWhatTheHomeScreenReads() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("blinker_speed", 40).putInt("blinker_brightness_custom_level", 50).commit();
        Main main = openSettings();
        assertEquals("Impostazioni", main.getSupportActionBar().getTitle());
        // stored values count up from min 1, so the bars bind one below them
        assertEquals(39, bar(main, "blinker_speed").getProgress());
        assertEquals(49, bar(main, "blinker_brightness_custom_level").getProgress());
        SeekBar speed = drag(main, "blinker_speed", 19);
        // During the drag, the label already shows 20, one above progress 19, before anything is
        // stored.
        assertEquals("20", ((TextView) ((View) speed.getParent()).findViewById(R.id.seekbar_value)).getText().toString());
        release(speed);
        // The value 20 is stored only once the drag is released.
        assertEquals(20, PreferenceManager.getDefaultSharedPreferences(main).getInt("blinker_speed", 0));

        // Dragging the brightness bar to 24 previews level 25 as window brightness 0.25. Release
        // ends the preview and returns the window to -1, the system value, while 25 is stored.
        SeekBar level = drag(main, "blinker_brightness_custom_level", 24);
        assertEquals(0.25f, main.getWindow().getAttributes().screenBrightness, 0.001f);
        release(level);
        assertEquals(-1f, main.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(25, PreferenceManager.getDefaultSharedPreferences(main).getInt("blinker_brightness_custom_level", 0));
    }

    @Test
    public void proShowsOnlyWhenShowAdsIsFalse() {
        Main main = LaunchMain.launch().get();
        main.findViewById(ViewIds.menuButton).performClick();
        MainTest.settle(main);
        // the interstitial that the open drawer shows sets showAds false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        // setShowAds is static, so setting it after the interstitial decides what the next
        // Settings screen shows: pro stays hidden while the flag is true.
        Main.setShowAds(true);
        MainTest.pick(main, R.id.nav_settings);
        assertFalse(((PreferenceFragmentCompat) MainTest.shown(main)).findPreference("pro").isVisible());
        Main.setShowAds(false);
        // Back from Settings opens the drawer, so pick() can reopen Settings, which reads the flag
        // again.
        main.onBackPressed();
        MainTest.settle(main);
        MainTest.pick(main, R.id.nav_settings);
        assertTrue(((PreferenceFragmentCompat) MainTest.shown(main)).findPreference("pro").isVisible());
    }

    @Test
    public void contactsGoOnTheBackStackAndOpenFacebook() {
        Main main = openSettings();
        // Contacts goes on the back stack, so back returns to Settings later in this test.
        click(main, "contacts");
        assertTrue(MainTest.shown(main) instanceof ContactsFragment);
        assertEquals("Contatti", main.getSupportActionBar().getTitle());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Without activity checking, Robolectric records any started intent, so the first click
        // yields the fb scheme. With checkActivities(true), an intent that no activity resolves
        // fails, and the click then starts the https intent registered below.
        click(main, "facebook");
        assertEquals("fb", app.getNextStartedActivity().getData().getScheme());
        app.checkActivities(true);
        // Registering a ResolveInfo for the web intent makes it resolvable while the fb intent is
        // not.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"));
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        click(main, "facebook");
        assertEquals("https", app.getNextStartedActivity().getData().getScheme());

        // with a back stack, back first closes an open drawer, then goes back
        DrawerLayout drawer = main.findViewById(ViewIds.drawerLayout);
        drawer.openDrawer(GravityCompat.START);
        MainTest.settle(main);
        main.onBackPressed();
        MainTest.settle(main);
        assertFalse(MainTest.drawerOpen(main));
        assertTrue(MainTest.shown(main) instanceof ContactsFragment);
        // The second back pops Contacts off the back stack.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MainTest.shown(main) instanceof SettingsFragment);
    }

    @Test
    public void screensAndButtonsAreLogged() {
        Main main = openSettings();
        click(main, "contacts");
        List<String> logged = BillingTest.logged("FirebaseAnalytics");
        // Each screen, from the activity down to the Contacts fragment, logs a screen_view with
        // its name.
        for (String screen : new String[]{"Main", "FragHome", "FragSettings", "FragContacts"}) {
            assertTrue(logged.contains("screen_view Bundle[{screen_name=" + screen + "}]"));
        }
        // The drawer opened by the menu button logs select_content with item id menu and content
        // type Button.
        assertTrue(logged.stream().anyMatch(m -> m.startsWith("select_content") && m.contains("item_id=menu")
                && m.contains("content_type=Button")));
    }

    @Test
    public void helpMailsSupportOrSaysThereIsNoMailApp() {
        Main main = openSettings();
        click(main, "help");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The help preference starts a chooser, and the mail intent travels inside its
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("Aiuto: Lampeggiante 1.0 (1)", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // With activity checking on and no mail app registered, the drawer's help item shows a
        // toast instead of starting anything.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainTest.pick(main, R.id.nav_help);
        assertEquals("Nessuna app di posta installata", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheStoreLink() {
        Main main = openSettings();
        click(main, "share");
        // Share starts a plain-text ACTION_SEND whose text ends with a details?id= query for the
        // app id.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.example.lampeggiante"));
        assertEquals("Prova questa app", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
