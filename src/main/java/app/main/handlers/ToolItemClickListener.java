package app.main.handlers;

import android.content.Intent;
import android.view.View;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.modules.main.MainActivity;
import com.zallalin.now.modules.main.settings.TagManagerActivity;
import com.zallalin.now.modules.main.time.TimesFragment;

import hashing.AppSettings;

import kotlin.jvm.internal.Intrinsics;

import app.util.ClipboardUtilsKt;

public final class ToolItemClickListener implements View.OnClickListener {
    
    public final int index;
    public final MainActivity activity;
    
    public ToolItemClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        int index = this.index;
        MainActivity activity = this.activity;
        switch (index) {
            case 0:
                boolean flag = MainActivity.FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, TagManagerActivity.class));
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                return;
            case 1:
                boolean flag2 = MainActivity.FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                // Toggle between theme 2 and theme 0, and reset the super theme.
                boolean isDarkMode = AppConfig.themeMode == 2;
                
                // With themeMode 2 the result is 0; with 0, or any other stored value such as 1,
                // the result is 2.
                int themeMode = isDarkMode ? 0 : 2;
                AppConfig.themeMode = themeMode;
                
                // AppSettings.instance is created lazily before each write, so neither put depends
                // on earlier setup.
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                // putInt takes the value first and the key second, so this saves themeMode under
                // "theme_name".
                AppSettings.putInt(themeMode, "theme_name");
                
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                Intrinsics.checkNotNull(AppSettings.instance);
                AppSettings.putInt(0, "super_theme");
                
                // !isDarkMode is true exactly when the new mode is 2, so the night flag follows
                // the value just stored.
                ClipboardUtilsKt.applyNightMode(activity, !isDarkMode, true);
                return;
            default:
                boolean flag3 = MainActivity.FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                TimesFragment.Companion companion = TimesFragment.Companion;
                TimesFragment newInstance = new TimesFragment();
                companion.getClass();
                
                activity.switchFragment(newInstance);
                
                // The drawer closes only in this branch; the other two branches leave it as it
                // was.
                activity.createBinding().drawer.closeDrawers();
        }
    }
}
