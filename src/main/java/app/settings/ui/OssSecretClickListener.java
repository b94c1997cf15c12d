/*
 * On a click of the secret preference, opens a dialog with one text field for editing the value
 * passed at construction. The Save button hands the field to a PreferenceValueSaver bound to the
 * clicked preference and the host fragment. After the dialog is built, a DelayedFocusTask is
 * posted on its content view to run 200 ms later.
 */
package app.settings.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;
import androidx.preference.Preference;

import com.zallalin.now.R;
import com.zallalin.now.modules.settings.PhotoLinkActivity;

import app.edit.action.SaveFieldClickListener;
import app.ui.item.DialogHandle;

public final class OssSecretClickListener implements Preference.OnPreferenceClickListener {
    public final PhotoLinkActivity.PhotoLinkPrefsFragment host;
    public final Preference preference;
    public final String value;

    public OssSecretClickListener(PhotoLinkActivity.PhotoLinkPrefsFragment photoLinkPrefsFragment, Preference preference, String str) {
        this.host = photoLinkPrefsFragment;
        this.preference = preference;
        this.value = str;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        PhotoLinkActivity.PhotoLinkPrefsFragment host = this.host;
        Preference preference2 = this.preference;
        String value = this.value;
        int index = PhotoLinkActivity.PhotoLinkPrefsFragment.defaultIndex;
        Context context = lIiu4e28I.lu4e28Li1LL.IL1Iii.IL1Iii.IL1Iii.ili丨11(host, "this$0", preference2, "$osssecret", value, "$oss_secret", preference, "it", "requireContext()");
        // The title comes from the preference given at construction. String.valueOf turns a null
        // into the text "null" rather than throwing.
        String title = String.valueOf(preference2.I11li1);
        // When the helper check of the clicked preference against the not_setting text holds, the
        // field starts empty. Otherwise it starts with the stored value, which also becomes the
        // hint.
        String name = lIiu4e28I.lu4e28Li1LL.IL1Iii.IL1Iii.IL1Iii.iiIIi丨11(preference, host.LI丨l(R.string.not_setting)) ? "" : value;
        PreferenceValueSaver saver = new PreferenceValueSaver(preference, host);
        View inflate = LayoutInflater.from(context).inflate(R.layout.ly_edit_field, null);
        EditText editText = (EditText) inflate.findViewById(R.id.field);
        editText.setText(name);
        editText.setHint(name);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        lIiu4e28I.Iu4e28iL.IL1Iii.lu4e28Li1LL.Lu4e28lLLL.lu4e28Li1LL builder = new lIiu4e28I.Iu4e28iL.IL1Iii.lu4e28Li1LL.Lu4e28lLLL.lu4e28Li1LL(context);
        AlertController.AlertParams params = builder.IL1Iii_4;
        params.I丨iL = title;
        params.L11丨丨丨1 = inflate;
        builder.lI丨lii(context.getString(R.string.save), new SaveFieldClickListener(saver, editText));
        ((DialogHandle) lIiu4e28I.lu4e28Li1LL.IL1Iii.IL1Iii.IL1Iii.丨i1丨1i(builder, context.getString(R.string.cancel), host)).contentView.postDelayed(new DelayedFocusTask(host), 200L);
        // Returning true tells the preference framework that the click is handled.
        return true;
    }
}
