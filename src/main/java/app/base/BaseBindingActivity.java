/*
 * Gives activities a shared header and toolbar layout with the subclass's own view binding inside
 * it. onCreate inflates act_base and looks up each toolbar view by hand, building a HeaderBinding2
 * from them. It then sets that layout as the content view, asks the subclass for its binding
 * through createBinding, and calls setupView. For most classes setupView wires the back icon to
 * onClick and attaches the float-copy controller, whose start and end callbacks call
 * onStateChanged. A class named CropActivity skips both and may instead get onReady, depending on
 * login settings. Both getters throw if read before onCreate has assigned their field.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.HeaderBinding2;

import com.zallalin.now.AppConfig;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import outline.StartEndCallback;

import androidx.viewbinding.ViewBinding;

/**
 * T is the subclass's own view binding, built only after the shared header exists.
 */
public abstract class BaseBindingActivity<T extends ViewBinding> extends BaseActivity implements View.OnClickListener {
    public HeaderBinding2 baseBinding;
    public T actBinding;

    /**
     * Called once from onCreate, after baseBinding is set and the shared layout is the content
     * view; its result becomes actBinding before setupView runs.
     */
    public abstract T createBinding();

    public void setupView() {
        // The class is matched by simple name, so a subclass named CropActivity in any package
        // gets no back-button listener and no float-copy attachment.
        if (!getClass().getSimpleName().equals("CropActivity")) {
            getBaseBinding().backIcon.setOnClickListener(this);
            HeaderBinding2 binding = getBaseBinding();
            // The controller decides when these fire; start maps to onStateChanged(true) and end
            // maps to onStateChanged(false).
            AppConfig.FloatCopyController.attach(this, binding.rootLayout, new StartEndCallback() {
                @Override
                public final void onStart() {
                    onStateChanged(true);
                }

                @Override
                public final void onEnd() {
                    onStateChanged(false);
                }
            });
        } else {
            // Reached only for CropActivity. With loginMode 0, onReady always runs; with any other
            // mode it runs only when loginFlag is 1.
            if (AppConfig.loginMode == 0) {
                int loginFlag = AppConfig.defaultLoginFlag;
            } else {
                int loginFlag = AppConfig.loginFlag;
                if (loginFlag != 1 && loginFlag != 1) return;
            }
            onReady();
        }
    }

    /**
     * Does nothing by default; the base class calls it only from the CropActivity branch of
     * setupView.
     */
    public void onReady() {
    }

    /**
     * The base version ignores enabled, so both start and end make the status bar transparent and
     * clear the frame's background. Subclasses can override it to react to the flag.
     */
    public void onStateChanged(boolean enabled) {
        setTransparentStatusBar();
        getBaseBinding().frameLayout.setBackgroundResource(com.zallalin.now.R.color.transparent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        final View root = inflater.inflate(com.zallalin.now.R.layout.act_base, null, false);
        // Bind the shared toolbar layout by hand; id tracks the view being looked up for the error message.
        int id = com.zallalin.now.R.id.content;
        FrameLayout content = (FrameLayout) ViewBindings.findChildViewById(root, com.zallalin.now.R.id.content);
        if (content != null) {
            id = com.zallalin.now.R.id.tb_back;
            ImageView tbBack = (ImageView) ViewBindings.findChildViewById(root, com.zallalin.now.R.id.tb_back);
            if (tbBack != null) {
                id = com.zallalin.now.R.id.tb_ltv1;
                TextView tbLtv1 = (TextView) ViewBindings.findChildViewById(root, com.zallalin.now.R.id.tb_ltv1);
                if (tbLtv1 != null) {
                    id = com.zallalin.now.R.id.tb_ltv2;
                    TextView tbLtv2 = (TextView) ViewBindings.findChildViewById(root, com.zallalin.now.R.id.tb_ltv2);
                    if (tbLtv2 != null) {
                        id = com.zallalin.now.R.id.tb_rimg1;
                        ImageView tbRimg1 = (ImageView) ViewBindings.findChildViewById(root, com.zallalin.now.R.id.tb_rimg1);
                        if (tbRimg1 != null) {
                            id = com.zallalin.now.R.id.tb_rimg2;
                            ImageView tbRimg2 = (ImageView) ViewBindings.findChildViewById(root, com.zallalin.now.R.id.tb_rimg2);
                            if (tbRimg2 != null) {
                                id = com.zallalin.now.R.id.tb_rimg3;
                                ImageView tbRimg3 = (ImageView) ViewBindings.findChildViewById(root, com.zallalin.now.R.id.tb_rimg3);
                                if (tbRimg3 != null) {
                                    id = com.zallalin.now.R.id.tb_rimg4;
                                    ImageView tbRimg4 = (ImageView) ViewBindings.findChildViewById(root, com.zallalin.now.R.id.tb_rimg4);
                                    if (tbRimg4 != null) {
                                        id = com.zallalin.now.R.id.tb_rimg5;
                                        ImageView tbRimg5 = (ImageView) ViewBindings.findChildViewById(root, com.zallalin.now.R.id.tb_rimg5);
                                        if (tbRimg5 != null) {
                                            id = com.zallalin.now.R.id.tb_rtv1;
                                            TextView tbRtv1 = (TextView) ViewBindings.findChildViewById(root, com.zallalin.now.R.id.tb_rtv1);
                                            if (tbRtv1 != null) {
                                                id = com.zallalin.now.R.id.tb_title;
                                                TextView tbTitle = (TextView) ViewBindings.findChildViewById(root, com.zallalin.now.R.id.tb_title);
                                                if (tbTitle != null) {
                                                    id = com.zallalin.now.R.id.toolbar;
                                                    RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(root, com.zallalin.now.R.id.toolbar);
                                                    if (toolbar != null) {
                                                        // tb_ltv2 and tb_rimg3 to tb_rimg5 must exist or
                                                        // onCreate throws, yet they are not passed into
                                                        // HeaderBinding2; the root must also be a
                                                        // LinearLayout for this cast.
                                                        this.baseBinding = new HeaderBinding2((LinearLayout) root, content, tbBack, tbLtv1, tbRimg1, tbRimg2, tbRtv1, tbTitle, toolbar);
                                                        setContentView(getBaseBinding().rootLayout);
                                                        actBinding = createBinding();
                                                        setupView();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. id then names the first missing view; for example,
        // if tb_title is absent, the message names tb_title, because id was set just before that
        // lookup.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Throws instead of returning null while actBinding is unset, that is, before onCreate assigns
     * it or when createBinding returned null.
     */
    public final T getActBinding() {
        T t = this.actBinding;
        if (t != null) {
            return t;
        }
        Intrinsics.throwUninitializedPropertyAccessException("actVb");
        throw null;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the header's back icon finishes the activity; a subclass that overrides onClick
        // keeps this only by calling super.
        if (Intrinsics.areEqual(view, getBaseBinding().backIcon)) finish();
    }

    /**
     * Throws while baseBinding is unset, which holds until onCreate has found every toolbar view.
     */
    public final HeaderBinding2 getBaseBinding() {
        HeaderBinding2 headerBinding2 = this.baseBinding;
        if (headerBinding2 != null) {
            return headerBinding2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("baseVb");
        throw null;
    }
}
