/*
 * Provides launch(), which the other tests use to bring Main to a resumed, focused and idle state.
 * It also holds a test that prints what main_frag holds, whether the toolbar is visible and the
 * window brightness after launch.
 */
package com.brasafen.lampeggiante;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app: Main launched under Robolectric as Android launches it (create, start, resume,
 * window focus), then prints what the screen shows. Run with: mvn -B test -Dtest=LaunchMain
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMain {

    static ActivityController<Main> launch() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        // Focus is given after setup(), which runs the lifecycle only up to resume. The idle that
        // follows runs the work posted during launch, so callers see a settled screen.
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void start() {
        Main main = launch().get();
        System.out.println("main_frag: "
                + main.getSupportFragmentManager().findFragmentById(R.id.main_frag).getClass().getSimpleName());
        System.out.println("toolbar: "
                + (main.findViewById(ViewIds.toolbar).getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        System.out.println("window brightness: " + main.getWindow().getAttributes().screenBrightness);
    }
}
