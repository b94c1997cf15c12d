/*
 * Shows one status text in the base frame under a send title, with the back icon visible.
 * createBinding builds that text view in code and adds it itself, so no layout file is inflated.
 */
package com.zallalin.now.modules.settings.translate;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;

import com.zallalin.now.R;

/**
 * The sending side of the phone-to-phone transfer, opened by TranslateActivity's send button. Its
 * body is not in the repository: the screen shows its title and says so.
 */
public final class TranslateSendActivity extends BaseBindingActivity<ViewBinding> {
    @Override
    public ViewBinding createBinding() {
        TextView text = new TextView(this);
        text.setId(R.id.tv_status);
        text.setText(R.string.translate_send_missing);
        getBaseBinding().frameLayout.addView(text);
        // ViewBinding has only getRoot, so this lambda is a binding whose root is the text view.
        return () -> text;
    }

    @Override
    public void setupView() {
        super.setupView();
        getBaseBinding().backIcon.setVisibility(View.VISIBLE);
        getBaseBinding().subtitleText.setText(R.string.translate_send);
    }
}
