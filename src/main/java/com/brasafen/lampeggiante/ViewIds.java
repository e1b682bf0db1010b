/*
 * Gathers in one place the R.id values of the two blinker images, the menu button, the toolbar,
 * the drawer and its navigation view, so that app code and tests share these constants.
 */
package com.brasafen.lampeggiante;

/**
 * The ids of the views that Main, HomeFragment and BlinkerController look up, in layout/main and
 * layout/frag_home.
 */
public final class ViewIds {
    public static final int blinkerFirst = R.id.blinker_first;
    public static final int blinkerSecond = R.id.blinker_second;
    public static final int menuButton = R.id.menu_button;
    public static final int toolbar = R.id.main_toolbar;
    public static final int drawerLayout = R.id.main_drawer;
    public static final int drawerNavigation = R.id.main_drawer_navigation;

    private ViewIds() {
    }
}
