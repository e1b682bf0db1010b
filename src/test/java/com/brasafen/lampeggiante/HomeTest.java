/*
 * Checks how the two blinker images on the home screen follow stored preferences. The tests cover
 * the colour drawable, the animation period taken from the custom speed, the swapping of the two
 * fade durations and the stop on pause. They also cover window brightness under the brightness
 * settings. Each test writes the default SharedPreferences before LaunchMain.launch(), so Main
 * reads those values when it is created.
 */
package com.brasafen.lampeggiante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Returns an editor on the default preferences that the app reads; callers use commit() so
     * that the values are stored before launch.
     */
    static SharedPreferences.Editor settings() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    /**
     * Returns the drawable resource id that the image was created from, read through Robolectric's
     * drawable shadow.
     */
    private static int drawable(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void blinkersTakeTheStoredColourAndFadeInTurnUntilLeft() {
        settings().putString("blinker_color", "red").putBoolean("blinker_speed_custom", true)
                .putInt("blinker_speed", 90).commit();
        ActivityController<Main> controller = LaunchMain.launch();
        ImageView first = controller.get().findViewById(ViewIds.blinkerFirst);
        ImageView second = controller.get().findViewById(ViewIds.blinkerSecond);
        assertEquals(R.drawable.blinker_red, drawable(first));
        assertEquals(R.drawable.blinker_red, drawable(second));
        // speed 90 gives period 11: one fades out in 10 periods while the other fades in in 20
        assertEquals(110, first.getAnimation().getDuration());
        assertEquals(220, second.getAnimation().getDuration());
        // 330 ms covers one fade of 110 plus one of 220, after which the two images have swapped
        // durations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(330));
        assertEquals(220, first.getAnimation().getDuration());
        assertEquals(110, second.getAnimation().getDuration());

        // After pause the same animation object stays in place for two seconds, which shows that
        // pausing stops the alternation.
        controller.pause();
        Object last = first.getAnimation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(last, first.getAnimation());
    }

    @Test
    public void unknownColourIsYellowAndSpeedCountsOnlyWhenCustom() {
        // Without blinker_speed_custom the stored speed 90 is ignored, and the 10-period fade of
        // 310 gives a period of 31. Pink is not a known colour, so yellow is used.
        settings().putString("blinker_color", "pink").putInt("blinker_speed", 90).commit();
        ImageView first = LaunchMain.launch().get().findViewById(ViewIds.blinkerFirst);
        assertEquals(R.drawable.blinker_yellow, drawable(first));
        assertEquals(310, first.getAnimation().getDuration());
    }

    private static float brightness(ActivityController<Main> controller) {
        return controller.get().getWindow().getAttributes().screenBrightness;
    }

    @Test
    public void brightnessFollowsTheSettingsAndReturnsToTheSystemWhenLeft() {
        ActivityController<Main> controller = LaunchMain.launch();
        // With no brightness settings stored, the window runs at full brightness 1.0. Pausing
        // resets it to -1, the value that gives control back to the system.
        assertEquals(1.0f, brightness(controller), 0f);
        controller.pause();
        assertEquals(-1.0f, brightness(controller), 0f);

        // With maximum brightness off and the system choice on, resume leaves the override at -1.
        settings().putBoolean("blinker_brightness_max", false)
                .putBoolean("blinker_brightness_custom_system", true).putInt("blinker_brightness_custom_level", 40).commit();
        controller.resume();
        assertEquals(-1.0f, brightness(controller), 0f);

        // Turning the system choice off applies the custom level 40 as 0.4. Pausing and then
        // resuming makes Main read the settings again.
        settings().putBoolean("blinker_brightness_custom_system", false).commit();
        controller.pause().resume();
        assertEquals(0.4f, brightness(controller), 0.001f);
    }
}
