/*
 * Checks Main's drawer navigation and provides helpers that other tests reuse. settle() advances
 * the drawer animation, shown() reads the fragment in main_frag, pick() selects a drawer item and
 * waits, and drawerOpen() checks the start drawer. The tests start on Home, then move between
 * Home, Settings and exit through the menu button, the toolbar's home item and back.
 */
package com.brasafen.lampeggiante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /** Lets the drawer slide: Robolectric draws no frames, so the test runs the drawer's scroll step. */
    static void settle(Main main) {
        DrawerLayout drawer = main.findViewById(ViewIds.drawerLayout);
        // Thirty steps of 20 ms give 600 ms of animation time, and computeScroll() after each step
        // moves the drawer's scroller. A final idle then runs whatever the finished slide posts.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(Main main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frag);
    }

    static void pick(Main main, int item) {
        ((NavigationView) main.findViewById(ViewIds.drawerNavigation)).getMenu().performIdentifierAction(item, 0);
        settle(main);
    }

    static boolean drawerOpen(Main main) {
        return ((DrawerLayout) main.findViewById(ViewIds.drawerLayout)).isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void startsOnTheHomeScreen() {
        Main main = LaunchMain.launch().get();
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(View.GONE, main.findViewById(ViewIds.toolbar).getVisibility());
        assertTrue(((NavigationView) main.findViewById(ViewIds.drawerNavigation)).getMenu().findItem(R.id.nav_home).isChecked());
        // The first FirebaseAnalytics log line must carry screen_name=Main.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("screen_name=Main"));
    }

    @Test
    public void drawerSwapsScreensWhenItCloses() {
        Main main = LaunchMain.launch().get();
        main.findViewById(ViewIds.menuButton).performClick();
        settle(main);
        assertTrue(drawerOpen(main));
        // The fragment is checked only after the drawer has closed, because the screen swap
        // happens on close.
        pick(main, R.id.nav_settings);
        assertFalse(drawerOpen(main));
        assertTrue(shown(main) instanceof SettingsFragment);
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.toolbar).getVisibility());
        // On Settings, the toolbar's home item opens the drawer.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(main);
        assertTrue(drawerOpen(main));
        pick(main, R.id.nav_home);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(View.GONE, main.findViewById(ViewIds.toolbar).getVisibility());
        main.onBackPressed();
        settle(main);
        assertTrue(drawerOpen(main));
        pick(main, R.id.nav_exit);
        assertTrue(main.isFinishing());
    }
}
