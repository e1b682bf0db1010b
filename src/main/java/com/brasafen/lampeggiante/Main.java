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

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.m;

import com.google.android.material.navigation.NavigationView;
import com.brasafen.lampeggiante.util.AnalyticsLogger;
import com.brasafen.lampeggiante.util.BillingManager;
import com.brasafen.lampeggiante.util.InterstitialAds;
import com.brasafen.lampeggiante.util.IntentLauncher;
import com.brasafen.lampeggiante.util.PrefsHelper;
import com.brasafen.lampeggiante.util.RateUsDialog;

import e.n.c.i;

import java.util.HashMap;

public final class Main extends androidx.appcompat.app.e_2 {
    /**
     * Static, so every Main instance shares it, and it outlives the finish-and-restart after a
     * purchase for as long as the process lives. It starts as true.
     */
    private static boolean showAds = true;

    public static final Companion Companion = new Companion(null);
    private HashMap viewCache;
    private Fragment currentFragment;
    private androidx.appcompat.app.b_2 toggle;

    private Context context;
    private AnalyticsLogger analytics;
    private IntentLauncher util;
    public BillingManager inApp;

    public InterstitialAds admobHelper;

    /**
     * Preferences container.
     */
    public PrefsHelper pref;

    public static final Context getContext(Main main) {
        Context context = main.context;
        if (context == null) {
            i.n("context");
        }

        return context;
    }

    public static final AnalyticsLogger getAnalytics(Main main) {
        AnalyticsLogger analytics = main.analytics;
        if (analytics == null) {
            i.n("analytics");
        }

        return analytics;
    }

    public static final IntentLauncher getUtil(Main main) {
        IntentLauncher util = main.util;
        if (util == null) {
            i.n("util");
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

    public static final androidx.appcompat.app.b_2 getToggle(Main main) {
        androidx.appcompat.app.b_2 toggle = main.toggle;
        if (toggle == null) {
            i.n("toggle");
        }

        return toggle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);

        this.context = this;
        this.analytics = new AnalyticsLogger(this, "Main");
        this.util = new IntentLauncher(this);
        this.pref = new PrefsHelper(this);
        // Set before anything reads pref; BlinkerController reads its settings through getPref().
        this.pref.setPrefName("default");

        this.inApp = new BillingManager(this);
        new RateUsDialog(this);
        this.admobHelper = new InterstitialAds(this);
        BillingManager inApp = this.inApp;
        if (inApp == null) {
            i.n("inApp");
        }

        // Registered only after admobHelper is assigned, because onBillingReady reads it through
        // getAdmobHelper().
        inApp.setStateListener(new BillingManager.StateListener() {
            @Override
            public void onPurchaseAcknowledged() {
                AlertDialog.Builder builder = new AlertDialog.Builder(Main.getContext(Main.this));
                builder.setIcon(R.drawable.rate_us_icon);
                builder.setTitle(R.string.thanks_for_purchase_title);
                builder.setMessage(R.string.thanks_for_purchase_message);
                builder.setPositiveButton(17039370, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Finishing and relaunching Main makes onCreate run again, so billing
                        // state, drawer and fragments are built anew.
                        Main.this.finish();
                        Main.this.startActivity(new Intent(Main.this.getBaseContext(), Main.class));
                    }
                });
                // Not cancelable, so the button above is the only way out of the dialog and the
                // restart always follows.
                builder.setCancelable(false);
                builder.show();
            }

            @Override
            public void onBillingReady() {
                // Pro owners skip this block: no ad is loaded and the remove-ads entry is left as
                // the layout defines it.
                if (!Main.this.getInApp().isPurchased("versione_pro")) {
                    Main.this.getAdmobHelper().loadAd();
                    NavigationView navigation = (NavigationView) Main.this.findViewCached(ViewIds.drawerNavigation);
                    i.d(navigation, "main_drawer_navigation");
                    MenuItem item = navigation.getMenu().findItem(R.id.nav_remove_ads);
                    i.d(item, "main_drawer_navigation.m…Item(R.id.nav_remove_ads)");
                    item.setVisible(true);
                    Companion.setShowAds(false);
                }

            }
        });

        Toolbar toolbar = (Toolbar) this.findViewCached(ViewIds.toolbar);
        this.D(toolbar);
        androidx.appcompat.app.a_2 actionBar = this.w();
        if (actionBar != null) {
            actionBar.r(true);
            actionBar.u(true);
        }

        // Menu selections only store a fragment in currentFragment. The swap happens later in d()
        // below, and c() shows an interstitial.
        this.toggle = new androidx.appcompat.app.b_2(this, (DrawerLayout) this.findViewCached(ViewIds.drawerLayout), R.string.app_name, R.string.app_name) {
            @Override
            public void d(View drawerView) {
                i.e(drawerView, "drawerView");
                super.d(drawerView);
                // This is null when the callback fires without a pending selection, and then
                // nothing is replaced.
                Fragment fragment = Main.getCurrentFragment(Main.this);
                if (fragment != null) {
                    IntentLauncher.replaceFragment(Main.getUtil(Main.this), fragment, false, null, true, null, true, 0, 0, 214, null);
                }

                // Cleared so that the same selection is never applied twice.
                Main.setCurrentFragment(Main.this, null);
            }

            @Override
            public void c(View drawerView) {
                i.e(drawerView, "drawerView");
                super.c(drawerView);
                // showAd() is called on every invocation of this callback, not once per session.
                Main.this.getAdmobHelper().showAd();
            }
        };
        androidx.appcompat.app.b_2 drawerToggle = this.toggle;
        if (drawerToggle == null) {
            i.n("toggle");
        }
        drawerToggle.k(R.drawable.action_back);
        DrawerLayout drawerLayout = (DrawerLayout) this.findViewCached(ViewIds.drawerLayout);
        drawerToggle = this.toggle;
        if (drawerToggle == null) {
            i.n("toggle");
        }

        drawerLayout.a(drawerToggle);

        // Main drawer.
        ((NavigationView) this.findViewCached(ViewIds.drawerNavigation)).setNavigationItemSelectedListener((NavigationView.c_2) (new NavigationView.c_2() {
            @Override
            public boolean a(MenuItem menuItem) {
                return this.handleMenuItem(menuItem);
            }

            public final boolean handleMenuItem(MenuItem menuItem) {
                i.e(menuItem, "menuItem");
                ((DrawerLayout) Main.this.findViewCached(ViewIds.drawerLayout)).h();
                Fragment fragment;
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        // The content becomes an empty Fragment at once; the HomeFragment below is
                        // applied only later, through currentFragment.
                        IntentLauncher.replaceFragment(Main.getUtil(Main.this), new Fragment(), false, null, false, null, false, 0, 0, 254, null);
                        fragment = new HomeFragment();
                        break;
                    case R.id.nav_remove_ads:
                        Main.getAnalytics(Main.this).logContentSelected("Buy pro", "From Drawer");
                        Main.this.getInApp().launchPurchaseFlow("versione_pro");
                        // Returns before currentFragment is touched, so a fragment queued by an
                        // earlier pick stays pending.
                        return false;

                    case R.id.nav_settings:
                        IntentLauncher.replaceFragment(Main.getUtil(Main.this), new Fragment(), false, null, false, null, false, 0, 0, 254, null);
                        fragment = new SettingsFragment();
                        break;

                    case R.id.nav_help:
                        Main.getUtil(Main.this).sendFeedback();
                        return false;

                    case R.id.nav_exit:
                        Main.this.finish();
                        return true;
                    // Unknown ids return true without queuing a fragment.
                    default:
                        return true;
                }

                // Only nav_home and nav_settings reach this line.
                Main.setCurrentFragment(Main.this, fragment);
                return true;
            }
        }));
        m fragmentManager = o();
        fragmentManager.e(() -> {
            // Re-evaluated on every back-stack change, with the same c0() <= 0 test that
            // onBackPressed uses to pick its branch.
            Main.getToggle(this).j(o().c0() <= 0);
        });
        IntentLauncher launcher = this.util;
        if (launcher == null) {
            i.n("util");
        }
        // This is the initial content; the drawer highlight is set to nav_home right after so the
        // two match.
        IntentLauncher.replaceFragment(launcher, new HomeFragment(), false, null, false, null, false, 0, 0, 254, null);

        ((NavigationView) this.findViewCached(ViewIds.drawerNavigation)).setCheckedItem(R.id.nav_home);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        androidx.appcompat.app.b_2 drawerToggle = this.toggle;
        if (drawerToggle == null) {
            i.n("toggle");
        }

        // Runs after onCreate, so toggle is already assigned here.
        drawerToggle.n();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        i.e(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        androidx.appcompat.app.b_2 drawerToggle = this.toggle;
        if (drawerToggle == null) {
            i.n("toggle");
        }

        drawerToggle.f(newConfig);
    }

    @Override
    public void onBackPressed() {
        m fragmentManager = o();
        i.d(fragmentManager, "supportFragmentManager");
        // When c0() <= 0, back calls M on the navigation view unless D reports true for it.
        // Otherwise back calls h only while D reports true. Every other case falls through to
        // super.onBackPressed().
        if (fragmentManager.c0() <= 0) {
            int drawerId = ViewIds.drawerLayout;
            DrawerLayout drawer = (DrawerLayout) this.findViewCached(drawerId);
            int navigationId = ViewIds.drawerNavigation;
            if (!drawer.D((View) ((NavigationView) this.findViewCached(navigationId)))) {
                ((DrawerLayout) this.findViewCached(drawerId)).M((View) ((NavigationView) this.findViewCached(navigationId)));
                return;
            }
        } else {
            int drawerId = ViewIds.drawerLayout;
            if (((DrawerLayout) this.findViewCached(drawerId)).D((View) ((NavigationView) this.findViewCached(ViewIds.drawerNavigation)))) {
                ((DrawerLayout) this.findViewCached(drawerId)).h();
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        i.e(item, "item");
        androidx.appcompat.app.b_2 drawerToggle = this.toggle;
        if (drawerToggle == null) {
            i.n("toggle");
        }

        // The toggle sees the item first; only items it declines reach the id check below.
        if (drawerToggle.g(item)) {
            return true;
        } else {
            // This id is routed through onBackPressed so it follows the same drawer and back-stack
            // rules, and super still runs afterwards.
            if (item.getItemId() == 16908332) {
                this.onBackPressed();
            }

            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Reapplied each time focus returns, based on whichever fragment currently sits in
            // main_frag.
            setFullscreen(o().X(R.id.main_frag) instanceof HomeFragment);
        }
    }

    @Override
    public void r(Fragment fragment) {
        i.e(fragment, "fragment");
        super.r(fragment);
        // Only a HomeFragment turns fullscreen on; any other fragment turns it off.
        setFullscreen(fragment instanceof HomeFragment);
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Keys are autoboxed view ids. A null result is stored too but reads back as null, so a
        // missing view is looked up again on each call. Entries last as long as the activity,
        // which assumes the content view set in onCreate is never replaced.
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
                toolbar.setVisibility(8);
            }

            // The flags added here must match those cleared in the else branch, or they stay set
            // after leaving the home screen.
            this.getWindow().addFlags(1536);
            this.getWindow().addFlags(128);
            Window window = this.getWindow();
            i.d(window, "window");
            window.getDecorView().setSystemUiVisibility(5894);
        } else {
            toolbar = (Toolbar) this.findViewCached(ViewIds.toolbar);
            if (toolbar != null) {
                toolbar.setVisibility(0);
            }

            this.getWindow().clearFlags(1536);
            this.getWindow().clearFlags(128);
            Window window = this.getWindow();
            i.d(window, "window");
            window.getDecorView().setSystemUiVisibility(0);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BillingManager billing = this.inApp;
        if (billing == null) {
            i.n("inApp");
        }

        billing.endConnection();
    }

    public final InterstitialAds getAdmobHelper() {

        InterstitialAds admob = this.admobHelper;
        if (admob == null) {
            i.n("admob");
        }
        return admob;
    }

    public final BillingManager getInApp() {
        BillingManager billing = this.inApp;
        if (billing == null) {
            i.n("inApp");
        }
        return billing;

    }

    public final PrefsHelper getPref() {
        PrefsHelper prefs = this.pref;
        if (prefs == null) {
            i.n("pref");
        }

        return prefs;
    }

    /**
     * Companion object exposing the static state of {@link Main}.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; it only selects this constructor, which the static
         * Companion field uses.
         */
        public Companion(e.n.c.g_2 marker) {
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
