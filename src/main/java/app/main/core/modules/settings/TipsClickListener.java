/*
 * Click handler that starts a tips manager activity from the fragment. It reads the stored tips
 * mode at click time rather than when the listener is built, so a mode change takes effect on the
 * next tap without rebuilding the listener.
 */
package app.main.core.modules.settings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.main.core.tool.ConfigKeys;
import app.main.core.tool.TipsTool;
import com.zallalin.now.modules.settings.TipsManagerActivity;
import com.zallalin.now.modules.settings.TipsTreeManagerActivity;

public final class TipsClickListener implements View.OnClickListener {
    public final SettingsHomeFragment fragment;

    @Override
    public final void onClick(View view) {
        SettingsHomeFragment fragment = this.fragment;
        // Lazily creates the shared TipsTool before the mode is read from it.
        if (TipsTool.instance == null) {
            TipsTool.instance = new TipsTool();
        }
        TipsTool tipsTool = TipsTool.instance;
        int tipsMode = tipsTool.getInt(ConfigKeys.TIPS_MODE);
        // requireContext throws if the fragment is no longer attached when the click arrives.
        Context context = fragment.requireContext();
        // Mode 1 opens the tree view of the tips, any other mode the plain list
        context.startActivity(tipsMode == 1 ? new Intent(context, TipsTreeManagerActivity.class)
                : new Intent(context, TipsManagerActivity.class));
    }

    public TipsClickListener(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
}
