/*
 * Checks that AppSettings' static setters and getters go through MMKV's default store. Values are
 * written, MMKV is initialized a second time the way a restarted process would do it, and the
 * values are read back two ways: through AppSettings and straight from MMKV.defaultMMKV(). Both
 * ways give the same answers, so the two share one store.
 */
package com.zallalin.now.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hashing.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /** Values written through the static API are read back after the store is opened anew (as after a restart). */
    @Test
    public void settingsSurviveReopeningTheStore() {
        // MMKV has to be initialized with the application before any AppSettings call touches the
        // store.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // putInt takes the value before the key, while putString and putBoolean take the key
        // first.
        AppSettings.putInt(2, "theme_name");            // value first, then key
        AppSettings.putString("webdav_folder", "notes");
        AppSettings.putBoolean("cloud_backup", true);

        MMKV.initialize(RuntimeEnvironment.getApplication());
        AppSettings settings = AppSettings.getInstance();
        assertEquals(2, AppSettings.getInt("theme_name", 0));
        assertEquals("notes", AppSettings.getValue("webdav_folder", ""));
        assertTrue(MMKV.defaultMMKV().getBoolean("cloud_backup", false));
        // a key read with another type than it was written with gives the default, as MMKV does
        assertEquals("", AppSettings.getString("theme_name"));
        // The int is read with default 7 from a key that holds a string, and the assertion expects
        // 7 back.
        assertEquals(7, MMKV.defaultMMKV().getInt("webdav_folder", 7));
        // getInstance hands back the object kept in the public static instance field.
        assertEquals(settings, AppSettings.instance);
    }
}
