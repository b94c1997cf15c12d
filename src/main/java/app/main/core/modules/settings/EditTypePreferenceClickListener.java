/*
 * Opens a single-choice dialog for the edit type preference when it is clicked. The dialog
 * preselects the stored choice. Its item listener gets the choice labels and a summary callback
 * built from the clicked preference, so a pick can update what the preference shows.
 */
package app.main.core.modules.settings;

import android.content.Context;

import androidx.preference.Preference;

import app.main.core.tool.ConfigKeys;
import app.main.core.tool.TipsTool;
import app.main.core.tool.dialog.SingleChoiceClickListener;
import com.zallalin.now.R;
import com.zallalin.now.modules.settings.SettingsActivity;

public final class EditTypePreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment fragment;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsActivity.SettingsFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        PreferenceSummaryCallback summaryCallback = new PreferenceSummaryCallback(preference);
        // Lazily creates the shared TipsTool so the stored setting can be read.
        if (TipsTool.instance == null) {
            TipsTool.instance = new TipsTool();
        }
        TipsTool tipsTool = TipsTool.instance;
        // The stored int is taken as the index of the checked item in the label array below.
        int checkedItem = tipsTool.getInt(ConfigKeys.EDIT_TYPE);
        // Array order defines what each stored index means: 0 is txt, 1 md and 2 link. Reordering
        // the array changes which label an existing stored value selects.
        String[] stringArray = {context.getString(R.string.txt), context.getString(R.string.md), context.getString(R.string.link)};
        new lIiu4e28I.Iu4e28iL.IL1Iii.lu4e28Li1LL.Lu4e28lLLL.lu4e28Li1LL(context).setTitle(context.getString(R.string.edit_type)).setSingleChoiceItems(stringArray, checkedItem, new SingleChoiceClickListener(summaryCallback, stringArray)).show();
        // Returning true marks the preference click as handled.
        return true;
    }

    public EditTypePreferenceClickListener(SettingsActivity.SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
