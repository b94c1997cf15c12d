/*
 * Switches the share dialog's text and options panel when the selected format radio button
 * changes.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.RadioGroup;

import com.zallalin.now.R;

public final class FormatRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ShareDialog owner;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int i = ShareDialog.defaultMode;
        ShareDialog owner = this.owner;
        // HTML shows the options and puts the dialog's url in the text field. rad_idea hides the
        // options and shows content, and markdown or plain text shows the options with content.
        // Any other id changes nothing.
        switch (checkedId) {
            case R.id.rad_html:
                owner.getBinding().optionsLayout.setVisibility(View.VISIBLE);
                owner.getBinding().editFirst.setText(owner.getUrl());
                break;
            case R.id.rad_idea:
                owner.getBinding().optionsLayout.setVisibility(View.GONE);
                owner.getBinding().editFirst.setText(owner.content);
                break;
            case R.id.rad_md:
            case R.id.rad_txt:
                owner.getBinding().optionsLayout.setVisibility(View.VISIBLE);
                owner.getBinding().editFirst.setText(owner.content);
                break;
        }
    }

    public FormatRadioListener(ShareDialog owner) {
        this.owner = owner;
    }
}
