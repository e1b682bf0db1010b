/*
 * Checks how PrefsHelper picks its file from setPrefName(). The name default writes to the default
 * shared preferences, and a plain name writes to the file of that name. A name that starts with
 * three dots becomes the package name, a dot and the rest, so ...cfg maps to
 * com.brasafen.lampeggiante.cfg. Reads use the same file, and a missing key returns the given
 * default.
 */
package com.brasafen.lampeggiante;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.brasafen.lampeggiante.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void storesInTheDefaultANamedOrAPackageNamedFile() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = new PrefsHelper(context);
        prefs.setPrefName("default");
        prefs.putInt("blinker_speed", 42);
        assertEquals(42, PreferenceManager.getDefaultSharedPreferences(context).getInt("blinker_speed", 0));

        prefs.setPrefName("cfg");
        prefs.putBoolean("flag", true);
        assertEquals(true, context.getSharedPreferences("cfg", 0).getBoolean("flag", false));

        prefs.setPrefName("...cfg");
        prefs.putLong("time", 7L);
        assertEquals(7L, context.getSharedPreferences("com.brasafen.lampeggiante.cfg", 0).getLong("time", 0));
        assertEquals(7L, prefs.getLong("time", 0));
        assertEquals("none", prefs.getString("missing", "none"));
    }
}
