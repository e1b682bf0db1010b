/*
 * Runs a two-image blinker on the home fragment from a Handler loop. The constructor reads
 * preferences once. It sets both images to the chosen color drawable and derives period, the base
 * time unit in milliseconds. Each run of blinkRunnable cross-fades the images through
 * advanceBlink, flips lit and reposts itself after 30 * period ms, so the 10- and 20-period fades
 * fit inside one tick. start() posts the loop and stop() removes its pending post.
 */
package com.brasafen.lampeggiante;

import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/**
 * Alternately fades the two blinker images of the home fragment.
 */
public final class BlinkerController {

    /**
     * The no-argument Handler uses the Looper of the thread that builds this controller, so every
     * tick runs on that thread.
     */
    private final Handler handler = new Handler();
    private boolean lit;
    private final HomeFragment fragment;
    private final int period;
    private final Runnable blinkRunnable;

    public BlinkerController(HomeFragment frag) {
        fragment = frag;
        ((ImageView) fragment.findCachedView(ViewIds.blinkerFirst)).setImageResource(getBlinkerDrawable());
        ((ImageView) fragment.findCachedView(ViewIds.blinkerSecond)).setImageResource(getBlinkerDrawable());
        // A custom speed maps higher settings to shorter periods: speed 70 gives 101 - 70 = 31,
        // and speed 100 gives 1, a 30 ms tick. Without a custom speed the period is 31, a 930 ms
        // tick.
        period = fragment.getMain().getPref().getBoolean("blinker_speed_custom", false)
                ? 101 - fragment.getMain().getPref().getInt("blinker_speed", 70)
                : 31;
        blinkRunnable = new Runnable() {
            @Override
            public void run() {
                // Passes lit before flipping it. lit starts false, so the first tick fades the
                // first image out and the second image in.
                advanceBlink(lit);
                lit = !lit;
                handler.postDelayed(this, 30 * period);
            }
        };
    }

    private int getBlinkerDrawable() {

        String blinkerColor = fragment.getMain().getPref().getString("blinker_color", "yellow");

        // Any color name not listed falls through to yellow.
        switch (blinkerColor) {
            case "red":
                return R.drawable.blinker_red;
            case "green":
                return R.drawable.blinker_green;
            case "blue":
                return R.drawable.blinker_blue;
            case "violet":
                return R.drawable.blinker_violet;
            case "yellow":
            default:
                return R.drawable.blinker_yellow;
        }

    }

    private void advanceBlink(boolean lit) {
        final AlphaAnimation animation;
        final AlphaAnimation animation2;

        if (lit) {
            animation = new AlphaAnimation(0, 1);
            // With period 31 the fade-in takes 620 ms and the fade-out 310 ms. setFillAfter keeps
            // the final alpha until the next tick starts new animations.
            animation.setDuration(20 * period);
            animation.setFillAfter(true);
            ((ImageView) fragment.findCachedView(ViewIds.blinkerFirst)).startAnimation(animation);

            animation2 = new AlphaAnimation(1, 0);
            animation2.setDuration(10 * period);
        } else {
            animation = new AlphaAnimation(1, 0);
            animation.setDuration(10 * period);
            animation.setFillAfter(true);
            ((ImageView) fragment.findCachedView(ViewIds.blinkerFirst)).startAnimation(animation);

            animation2 = new AlphaAnimation(0, 1);
            animation2.setDuration(20 * period);
        }

        animation2.setFillAfter(true);
        ((ImageView) fragment.findCachedView(ViewIds.blinkerSecond)).startAnimation(animation2);
    }

    public final void start() {
        handler.post(blinkRunnable);
    }

    public final void stop() {
        handler.removeCallbacks(blinkRunnable);
    }
}
