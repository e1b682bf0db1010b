/*
 * Overrides the screen brightness of one activity's window by rewriting its layout attributes:
 * back to the system value, to full, or to a percentage. setAttributes applies each change, which
 * affects only that window.
 */
package com.brasafen.lampeggiante.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

public final class BrightnessController {


    private final Activity activity;

    public BrightnessController(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }


    //  Reset brightness to system one
    public final void resetBrightness() {
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        // No override, so the system brightness applies again.
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        this.activity.getWindow().setAttributes(layoutParams);
    }

    //  Set brightness to screen max manually.
    public final void setMaxBrightness() {
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        this.activity.getWindow().setAttributes(layoutParams);
    }

    //  Set brightness to screen manually.
    public final void setBrightness(int brightness) {
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        // Scales a percentage to the 0.0–1.0 range; for example 40 becomes 0.4f, and the float
        // cast stops integer division from turning it into 0.
        layoutParams.screenBrightness = ((float) brightness) / 100;
        this.activity.getWindow().setAttributes(layoutParams);
    }

}
