/*
 * A ViewModel that writes settings through a SettingRepository and switches the app-wide night
 * mode. applyNightMode sets AppCompat's default night mode and, unless z2 is true, relaunches the
 * package's launcher activity in a new task with the activities above it cleared.
 * applyNightModeDefault forces that relaunch when bit 2 of mask is set.
 */
package com.zallalin.now.modules.settings.vm;

import android.content.Intent;

import application.BaseApplication;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModel;

import app.core.common.modules.settings.data.SettingRepository;

public final class SettingViewModel extends ViewModel {
    public final SettingRepository repository;

    public SettingViewModel(SettingRepository repository) {
        this.repository = repository;
    }

    public final void setCloudBackup(boolean z) {
        // Stores the flag under the key "cloud_backup".
        this.repository.putBoolean("cloud_backup", z);
    }

    public final void applyNightMode(boolean z, boolean z2) {
        // true maps to 2 (MODE_NIGHT_YES) and false maps to 1 (MODE_NIGHT_NO).
        AppCompatDelegate.setDefaultNightMode(z ? 2 : 1);
        if (!z2) {
            BaseApplication.Companion companion = BaseApplication.Companion;
            Intent launchIntentForPackage = companion.getInstance().getPackageManager().getLaunchIntentForPackage(companion.getInstance().getPackageName());
            if (launchIntentForPackage != null) {
                // FLAG_ACTIVITY_CLEAR_TOP drops activities above the launcher one from the stack.
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // NEW_TASK is what lets startActivity be called from a context that is not an
                // Activity.
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            companion.getInstance().startActivity(launchIntentForPackage);
        }
    }

    // Calls applyNightMode, using false for z2 when bit 2 of mask is set
    public static void applyNightModeDefault(SettingViewModel model, boolean z, boolean z2, int mask) {
        // Example: mask 2 with z2 true becomes applyNightMode(z, false), which triggers the
        // relaunch; mask 0 passes z2 through unchanged.
        model.applyNightMode(z, (mask & 2) != 0 ? false : z2);
    }
}
