/*
 * Loading indicator shown as a dialog. The constructor builds the view and the rotation animation
 * once. Each show call sets how the dialog can be cancelled, sets or hides the hint, starts the
 * spin and shows the dialog. Cancel and dismiss stop the spin again so it does not keep running on
 * a hidden view.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalin.now.R;

public final class LoadingDialog extends Dialog {

    public final ImageView loadingView;
    public final TextView hintView;
    public final Animation rotateAnimation;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        setContentView(R.layout.dialog_loading);
        this.loadingView = (ImageView) findViewById(R.id.iv_loading);
        this.hintView = (TextView) findViewById(R.id.tv_hint);
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_dialog);
        this.rotateAnimation = loadAnimation;
    }

    public final void showWithHint(String hintText, boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        // An empty or null hint hides the text view entirely (GONE, 8) instead of leaving an empty
        // line.
        if (!TextUtils.isEmpty(hintText)) {
            this.hintView.setText(hintText);
            this.hintView.setVisibility(0);
        } else {
            this.hintView.setVisibility(8);
        }
        this.loadingView.startAnimation(this.rotateAnimation);
        show();
    }

    /**
     * The V2 editor's call (an upload in progress): like showWithHint, with touching outside
     * closing the dialog too when cancelOnTouchOutside is true (and the dialog is cancelable).
     */
    public final void showLoading(String hintText, boolean cancelable, boolean cancelOnTouchOutside) {
        showWithHint(hintText, cancelable);
        // This must come after showWithHint, which has just forced it to false. For example,
        // cancelable false with cancelOnTouchOutside true still gives false.
        setCanceledOnTouchOutside(cancelable && cancelOnTouchOutside);
    }

    @Override
    public final void cancel() {
        super.cancel();
        this.rotateAnimation.cancel();
        this.loadingView.clearAnimation();
    }

    @Override
    public final void dismiss() {
        // This is the same cleanup as cancel, for closes that do not go through cancel.
        super.dismiss();
        this.rotateAnimation.cancel();
        this.loadingView.clearAnimation();
    }
}
