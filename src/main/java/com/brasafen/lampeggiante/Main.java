/*
 * Hosts the app's activity: a toolbar, a navigation drawer and a fragment container that starts on
 * HomeFragment. onCreate first creates the services that fragments reach through the public
 * getters, then wires the drawer. A menu pick closes the drawer and parks the next fragment in
 * currentFragment, and onDrawerClosed performs the swap and clears it. When billing is ready, the
 * result decides whether an interstitial is loaded and the remove-ads item shown, and each drawer
 * opening asks the ad helper to show one. Whether HomeFragment is on screen switches the window
 * between immersive fullscreen with the screen kept on and a normal window with the toolbar.
 */
package com.brasafen.lampeggiante;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.brasafen.lampeggiante.util.AnalyticsLogger;
import com.brasafen.lampeggiante.util.BillingManager;
import com.brasafen.lampeggiante.util.InterstitialAds;
import com.brasafen.lampeggiante.util.IntentLauncher;
import com.brasafen.lampeggiante.util.PrefsHelper;
import com.brasafen.lampeggiante.util.RateUsDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class Main extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Static, so every Main instance shares it and it outlives an activity restart within the same
     * process. It is read and written through Companion.
     */
    private static boolean showAds = true;

    public static final Companion Companion = new Companion(null);
    /**
     * Raw map from view id to view. findViewCached creates it on the first lookup and fills it
     * lazily.
     */
    private HashMap viewCache;
    /**
     * Holds the fragment waiting for the drawer to finish closing. It is null when nothing is
     * pending.
     */
    private Fragment currentFragment;
    private androidx.appcompat.app.ActionBarDrawerToggle toggle;

    private Context context;
    private AnalyticsLogger analytics;
    private IntentLauncher util;
    public BillingManager inApp;

    public InterstitialAds admobHelper;

    /**
     * Called by HomeFragment's menu button before it opens the drawer.
     */
    public final MenuHandler menuHandler = new MenuHandler();

    /**
     * Preferences container.
     */
    public PrefsHelper pref;

    /**
     * These static accessors read a field that onCreate assigns. They throw Kotlin's
     * UninitializedPropertyAccessException while the field is still null.
     */
    public static final Context getContext(Main main) {
        Context context = main.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        return context;
    }

    public static final AnalyticsLogger getAnalytics(Main main) {
        AnalyticsLogger analytics = main.analytics;
        if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
        }

        return analytics;
    }

    public static final IntentLauncher getUtil(Main main) {
        IntentLauncher util = main.util;
        if (util == null) {
            Intrinsics.throwUninitializedPropertyAccessException("util");
        }

        return util;
    }

    public static final boolean getShowAds() {
        return showAds;
    }

    public static final void setShowAds(boolean value) {
        showAds = value;
    }

    public static final Fragment getCurrentFragment(Main main) {
        return main.currentFragment;
    }

    public static final void setCurrentFragment(Main main, Fragment fragment) {
        main.currentFragment = fragment;
    }

    public static final void setAdsNoOp(boolean isOff) {
    }

    public static final androidx.appcompat.app.ActionBarDrawerToggle getToggle(Main main) {
        androidx.appcompat.app.ActionBarDrawerToggle toggle = main.toggle;
        if (toggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toggle");
        }

        return toggle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);

        // These fields must be set before the billing listener and the toggle below, whose
        // callbacks go through the throwing getters.
        this.context = this;
        this.analytics = new AnalyticsLogger(this, "Main");
        this.util = new IntentLauncher(this);
        this.pref = new PrefsHelper(this);
        this.pref.setPrefName("default");

        this.inApp = new BillingManager(this);
        new RateUsDialog(this);
        this.admobHelper = new InterstitialAds(this);
        this.getInApp().setStateListener(new BillingManager.StateListener() {
            @Override
            public void onPurchaseAcknowledged() {
                // The dialog is not cancelable, so OK is the only way out. OK finishes this
                // activity and starts a fresh Main, which rebuilds the whole UI.
                AlertDialog.Builder builder = new AlertDialog.Builder(Main.getContext(Main.this));
                builder.setIcon(R.drawable.rate_us_icon);
                builder.setTitle(R.string.thanks_for_purchase_title);
                builder.setMessage(R.string.thanks_for_purchase_message);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        Main.this.finish();
                        Main.this.startActivity(new Intent(Main.this.getBaseContext(), Main.class));
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }

            @Override
            public void onBillingReady() {
                // Only when the versione_pro product is not purchased is the interstitial loaded
                // and the remove-ads drawer item made visible. Otherwise the item keeps the
                // visibility the menu gives it.
                if (!Main.this.getInApp().isPurchased("versione_pro")) {
                    Main.this.getAdmobHelper().loadAd();
                    NavigationView navigation = (NavigationView) Main.this.findViewCached(ViewIds.drawerNavigation);
                    Intrinsics.checkNotNullExpressionValue(navigation, "main_drawer_navigation");
                    MenuItem item = navigation.getMenu().findItem(R.id.nav_remove_ads);
                    Intrinsics.checkNotNullExpressionValue(item, "main_drawer_navigation.m…Item(R.id.nav_remove_ads)");
                    item.setVisible(true);
                    Companion.setShowAds(false);
                }

            }
        });

        Toolbar toolbar = (Toolbar) this.findViewCached(ViewIds.toolbar);
        this.setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // Menu selections only store a fragment in currentFragment. The swap happens later in onDrawerClosed()
        // below, and onDrawerOpened() shows an interstitial.
        this.toggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, (DrawerLayout) this.findViewCached(ViewIds.drawerLayout), R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View drawerView) {
                Intrinsics.checkNotNullParameter(drawerView, "drawerView");
                super.onDrawerClosed(drawerView);
                // Reads the pending fragment and then clears it, so closing the drawer again
                // without a new pick leaves the screen unchanged.
                Fragment fragment = Main.getCurrentFragment(Main.this);
                if (fragment != null) {
                    IntentLauncher.replaceFragment(Main.getUtil(Main.this), fragment, false, null, true, null, true, 0, 0, 214, null);
                }

                Main.setCurrentFragment(Main.this, null);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Intrinsics.checkNotNullParameter(drawerView, "drawerView");
                super.onDrawerOpened(drawerView);
                // Runs on every opening, including the one that back triggers when the back stack
                // is empty.
                Main.this.getAdmobHelper().showAd();
            }
        };
        // This arrow replaces the drawer icon whenever the back-stack listener below disables the
        // drawer indicator.
        Main.getToggle(this).setHomeAsUpIndicator(R.drawable.action_back);
        DrawerLayout drawerLayout = (DrawerLayout) this.findViewCached(ViewIds.drawerLayout);
        drawerLayout.addDrawerListener(Main.getToggle(this));

        // Main drawer.
        ((NavigationView) this.findViewCached(ViewIds.drawerNavigation)).setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                return this.handleMenuItem(menuItem);
            }

            public final boolean handleMenuItem(MenuItem menuItem) {
                Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                ((DrawerLayout) Main.this.findViewCached(ViewIds.drawerLayout)).closeDrawers();
                Fragment fragment;
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        // Swaps in an empty Fragment at once. That also turns fullscreen off
                        // through onAttachFragment, and the real target arrives once the drawer
                        // has closed.
                        IntentLauncher.replaceFragment(Main.getUtil(Main.this), new Fragment(), false, null, false, null, false, 0, 0, 254, null);
                        fragment = new HomeFragment();
                        break;
                    case R.id.nav_remove_ads:
                        Main.getAnalytics(Main.this).logContentSelected("Buy pro", "From Drawer");
                        Main.this.getInApp().launchPurchaseFlow("versione_pro");
                        // Returning false tells NavigationView not to show this entry as selected.
                        // These entries start a purchase flow or feedback rather than a screen.
                        return false;

                    case R.id.nav_settings:
                        IntentLauncher.replaceFragment(Main.getUtil(Main.this), new Fragment(), false, null, false, null, false, 0, 0, 254, null);
                        fragment = new SettingsFragment();
                        break;

                    case R.id.nav_help:
                        Main.getUtil(Main.this).sendFeedback();
                        return false;

                    case R.id.nav_exit:
                        // Finishes the activity directly. Nothing is parked, so onDrawerClosed has
                        // nothing to swap.
                        Main.this.finish();
                        return true;
                    default:
                        // Unknown ids are reported as handled but change nothing.
                        return true;
                }

                Main.setCurrentFragment(Main.this, fragment);
                return true;
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(() -> {
            // Re-evaluated on every back-stack change, with the same getBackStackEntryCount() <= 0 test that
            // onBackPressed uses to pick its branch.
            Main.getToggle(this).setDrawerIndicatorEnabled(getSupportFragmentManager().getBackStackEntryCount() <= 0);
        });
        // The initial screen. The drawer's checked item is set to match just after.
        IntentLauncher.replaceFragment(Main.getUtil(this), new HomeFragment(), false, null, false, null, false, 0, 0, 254, null);

        ((NavigationView) this.findViewCached(ViewIds.drawerNavigation)).setCheckedItem(R.id.nav_home);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle icon with the drawer state after any restored state has been applied.
        Main.getToggle(this).syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        Main.getToggle(this).onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // When getBackStackEntryCount() <= 0, back calls openDrawer on the navigation view unless isDrawerOpen reports true for it.
        // Otherwise back calls closeDrawers only while isDrawerOpen reports true. Every other case falls through to
        // super.onBackPressed().
        DrawerLayout drawer = (DrawerLayout) this.findViewCached(ViewIds.drawerLayout);
        if (fragmentManager.getBackStackEntryCount() <= 0) {
            if (!drawer.isDrawerOpen(this.findViewCached(ViewIds.drawerNavigation))) {
                drawer.openDrawer(this.findViewCached(ViewIds.drawerNavigation));
                return;
            }
        } else {
            if (drawer.isDrawerOpen(this.findViewCached(ViewIds.drawerNavigation))) {
                drawer.closeDrawers();
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // While its drawer indicator is enabled, the toggle consumes the home button. Otherwise
        // home acts as back and still reaches super.
        if (Main.getToggle(this).onOptionsItemSelected(item)) {
            return true;
        } else {
            if (item.getItemId() == android.R.id.home) {
                this.onBackPressed();
            }

            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-applied whenever the window regains focus, for example after a dialog closes,
            // based on the fragment currently in main_frag.
            setFullscreen(getSupportFragmentManager().findFragmentById(R.id.main_frag) instanceof HomeFragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        super.onAttachFragment(fragment);
        // Any attached fragment other than HomeFragment leaves fullscreen, including the empty
        // placeholder the drawer inserts.
        setFullscreen(fragment instanceof HomeFragment);
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null result is cached as null as well, so get returns null again and findViewById runs
        // again on the next call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    private void setFullscreen(boolean isFullscreen) {
        Toolbar toolbar;
        if (isFullscreen) {
            toolbar = (Toolbar) this.findViewCached(ViewIds.toolbar);
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }

            // FLAG_LAYOUT_NO_LIMITS lets the layout extend under the system bars.
            // FLAG_KEEP_SCREEN_ON keeps the display awake while the home screen is shown.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Window window = this.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            // Sticky immersive mode: a swipe reveals the bars for a while, and they hide again on
            // their own.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            toolbar = (Toolbar) this.findViewCached(ViewIds.toolbar);
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
            }

            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Window window = this.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            // Clearing every system UI flag brings back the status and navigation bars.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the billing connection together with the activity. onCreate always sets inApp
        // first, so the getter does not throw here.
        this.getInApp().endConnection();
    }

    public final InterstitialAds getAdmobHelper() {

        InterstitialAds admob = this.admobHelper;
        if (admob == null) {
            Intrinsics.throwUninitializedPropertyAccessException("admob");
        }
        return admob;
    }

    public final BillingManager getInApp() {
        BillingManager billing = this.inApp;
        if (billing == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inApp");
        }
        return billing;

    }

    public final PrefsHelper getPref() {
        PrefsHelper prefs = this.pref;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pref");
        }

        return prefs;
    }

    /**
     * An inner class, so it can reach this activity's analytics. It only logs the tap and does not
     * open the drawer itself.
     */
    public final class MenuHandler {
        public void onMenuClick() {
            Main.getAnalytics(Main.this).logContentSelected("Button", "menu");
        }
    }

    /**
     * Companion object exposing the static state of {@link Main}.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The static Companion field is built through this marker-taking constructor, which only
         * delegates to the private one.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final boolean getShowAds() {
            return Main.getShowAds();
        }

        public final void setAdsNoOp(boolean isOff) {
            Main.setAdsNoOp(isOff);
        }

        public final void setShowAds(boolean value) {
            Main.setShowAds(value);
        }
    }
}
