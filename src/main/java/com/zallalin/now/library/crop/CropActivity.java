/*
 * Hosts an image crop screen inside the base activity's frame. createBinding inflates the crop
 * layout into the base frame layout. setupView then takes the image and overlay views from the
 * UCropView, enables scaling but not rotation, shows a dimmed rectangular frame, and loads the
 * input Uri from the intent. Optional extras set a target aspect ratio and a maximum result size.
 * The three view fields are filled in setupView and read through getters that throw while a field
 * is still null. A load failure stores the error with result code 96 and finishes the activity,
 * and a successful load fades the crop view in.
 */
package com.zallalin.now.library.crop;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.kevin.crop.view.GestureCropImageView;
import com.kevin.crop.view.OverlayView;
import com.kevin.crop.view.TransformImageView;
import com.kevin.crop.view.UCropView;
import com.zallalin.now.R;

import app.adapter.ActionClickListener3;
import app.base.BaseBindingActivity;
import app.binding.CropBinding;
import util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CropActivity extends BaseBindingActivity<CropBinding> {
    public static final int DEFAULT_CODE = 0;

    public OverlayView overlayView;
    public UCropView uCropView;
    public GestureCropImageView cropImageView;
    /**
     * Destination Uri taken from the OutputUri extra. setupView treats it being absent as an
     * error.
     */
    public Uri outputUri;

    /**
     * Returns the image view set in setupView, or throws an uninitialized-property exception
     * naming mGestureCropImageView if called earlier. The throw null after it is never reached.
     * The two getters below follow the same pattern.
     */
    public final GestureCropImageView getCropImageView() {
        GestureCropImageView gestureCropImageView = cropImageView;
        if (gestureCropImageView != null) {
            return gestureCropImageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
        throw null;
    }

    public final OverlayView getOverlayView() {
        OverlayView view = overlayView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mOverlayView");
        throw null;
    }

    public final UCropView getUCropView() {
        UCropView view = uCropView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mUCropView");
        throw null;
    }

    @Override
    public CropBinding createBinding() {
        LayoutInflater layoutInflater = getLayoutInflater();
        ViewGroup container = getBaseBinding().frameLayout;
        int layoutId = R.layout.activity_weichat_crop;
        // Inflated with attachToRoot false and then added by hand, so rootView is the layout's own
        // root rather than the container.
        View rootView = layoutInflater.inflate(layoutId, container, false);
        container.addView(rootView);
        int viewId = R.id.weixin_act_ucrop;
        UCropView uCropView = (UCropView) rootView.findViewById(viewId);
        // Only the UCropView is required. The blur seek bar, blur image and blur container go into
        // the binding as found, so they may be null there.
        if (uCropView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.weixin_act_ucrop)));
        }
        // The cast needs the layout's root to be a FrameLayout, or it throws ClassCastException.
        CropBinding binding = new CropBinding((FrameLayout) rootView, rootView.findViewById(R.id.blur_seekbar), rootView.findViewById(R.id.img_blur), rootView.findViewById(R.id.blur_container), uCropView);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, …ng.frameLayoutBase, true)");
        return binding;
    }

    @Override
    public void setupView() {
        super.setupView();

        // All three fields must be assigned before the getter calls below, because each getter
        // throws while its field is null.
        uCropView = getActBinding().cropView;
        cropImageView = getUCropView().getCropImageView();
        overlayView = getUCropView().getOverlayView();

        getCropImageView().setScaleEnabled(true);
        getCropImageView().setRotateEnabled(false);
        getOverlayView().setDimmedColor(Color.parseColor("#AA000000"));
        getOverlayView().setOvalDimmedLayer(false);
        getOverlayView().setShowCropFrame(true);
        getOverlayView().setShowCropGrid(false);

        getBaseBinding().titleText.setText(getString(R.string.crop));
        getBaseBinding().backIcon.setVisibility(View.VISIBLE);
        getCropImageView().setTransformImageListener(transformImageListener);

        getBaseBinding().menuIcon.setVisibility(View.VISIBLE);
        getBaseBinding().menuIcon.setImageResource(R.drawable.draw_ok);
        getBaseBinding().menuIcon.setOnClickListener(new ActionClickListener3(new Ref.IntRef(), -1, this));

        final Intent intent = getIntent();
        Uri uri = (Uri) intent.getParcelableExtra("com.zallalin.now.InputUri");
        outputUri = (Uri) intent.getParcelableExtra("com.zallalin.now.OutputUri");
        try {
            // A missing input or output Uri is raised as an exception so that it takes the same
            // error path as a failed setImageUri.
            if (uri == null || outputUri == null) {
                throw new NullPointerException("Both input and output Uri must be specified");
            }

            getCropImageView().setImageUri(uri);

        } catch (Exception e) {
            handleCropError(e);
            // finish() does not end this method, so the aspect ratio and size extras below are
            // still read after an error.
            finish();
        }

        // The ratio extras are read only when AspectRatioSet is true. With X 16 and Y 9 the target
        // is 16/9, about 1.78, while a zero or negative side sets 0.
        if (intent.getBooleanExtra("com.zallalin.now.AspectRatioSet", false)) {
            float aspectRatioX = intent.getFloatExtra("com.zallalin.now.AspectRatioX", 0.0f);
            float aspectRatioY = intent.getFloatExtra("com.zallalin.now.AspectRatioY", 0.0f);
            if (aspectRatioX > 0.0f && aspectRatioY > 0.0f) {
                getCropImageView().setTargetAspectRatio(aspectRatioX / aspectRatioY);
            } else {
                getCropImageView().setTargetAspectRatio(0.0f);
            }
        }

        if (intent.getBooleanExtra("com.zallalin.now.MaxSizeSet", false)) {
            int maxSizeX = intent.getIntExtra("com.zallalin.now.MaxSizeX", 0);
            int maxSizeY = intent.getIntExtra("com.zallalin.now.MaxSizeY", 0);
            // Both sides must be positive. Otherwise neither limit is set, a toast reports it, and
            // the image view's limits stay unchanged.
            if (maxSizeX > 0 && maxSizeY > 0) {
                getCropImageView().setMaxResultImageSizeX(maxSizeX);
                getCropImageView().setMaxResultImageSizeY(maxSizeY);
            } else {
                ToastUtils.show("EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
            }
        }
    }

    /**
     * Rotation and scale callbacks are ignored; only the outcome of the image load is acted on.
     */
    public final TransformImageView.TransformImageListener transformImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float f) {
        }

        @Override
        public void onScale(float f) {
        }

        @Override
        public void onLoadFailure(Exception e) {
            // A failed load uses the same error result as a missing Uri, then closes the screen.
            handleCropError(e);
            finish();
        }

        @Override
        public void onLoadComplete() {
            // On success the crop view fades in, and the listener makes it visible when the
            // animation starts.
            Animation loadAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ucrop_fade_in);
            loadAnimation.setAnimationListener(new FadeInAnimationListener(CropActivity.this));
            getUCropView().startAnimation(loadAnimation);
        }
    };

    /**
     * Sets result code 96 with the Throwable under the Error extra. It does not finish the
     * activity, so each caller here follows it with finish().
     */
    public final void handleCropError(Throwable error) {
        setResult(96, new Intent().putExtra("com.zallalin.now.Error", error));
    }

    /**
     * Ignores its argument and always resets the menu icon to the same drawable.
     */
    public void updateIcons(int i) {
        getBaseBinding().menuIcon.setImageResource(R.drawable.draw_ok);
    }
}
