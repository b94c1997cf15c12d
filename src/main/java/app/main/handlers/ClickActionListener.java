/*
 * Click handler whose effect depends on the action code given at construction. Code 0 stores true
 * under the "tts_show" key in AppSettings, creating the AppSettings singleton first if needed; any
 * other code does nothing.
 */
package app.main.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;


import com.zallalin.now.modules.main.MianActivity;

import hashing.AppSettings;

import kotlin.jvm.internal.Intrinsics;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;

    public ClickActionListener(int action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                int i = MianActivity.stability;
                if (AppSettings.instance == null) {
                    // The shared AppSettings instance is created here if absent, so it exists
                    // before the static write below is made.
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                AppSettings.putBoolean("tts_show", true);
                return;
            default:
                int i2 = MianActivity.stability;
                return;
        }
    }
}
