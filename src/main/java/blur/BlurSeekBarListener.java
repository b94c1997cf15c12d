/*
 * Blurs the crop screen's source image when the user releases the seek bar and shows the result in
 * the binding's image view. Each release blurs a fresh copy of the original bitmap, so blur does
 * not build up across releases. A radius of zero shows the original unchanged, and progress
 * changes made while dragging are ignored.
 */
package blur;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.SeekBar;

import com.zallalin.now.library.crop.CropActivity;

import app.base.BaseBindingActivity;

import app.binding.CropBinding;

public final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Bitmap sourceBitmap;
    public final CropActivity cropActivity;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Integer scaling keeps the radius at 25 or less while progress stays within 100, and 25
        // is ScriptIntrinsicBlur's upper limit: 50 gives 12, while 3 gives 0, which skips the
        // blur.
        int progress = seekBar.getProgress() * 25 / 100;
        Bitmap bitmap = this.sourceBitmap;
        // With no source bitmap, the image view is left as it is.
        if (bitmap != null) {
            BaseBindingActivity activity = this.cropActivity;
            boolean isValid = progress > 0;
            if (isValid) {
                // The copy must be mutable because the output allocation is copied back into it.
                Bitmap blurredBitmap = bitmap.copy(bitmap.getConfig(), true);
                Intrinsics.checkNotNullExpressionValue(blurredBitmap, "createBitmap(image)");
                RenderScript rs = RenderScript.create(activity);
                // U8_4 matches bitmaps that use four bytes per pixel, such as ARGB_8888.
                ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                Allocation input = Allocation.createFromBitmap(rs, bitmap);
                Allocation output = Allocation.createFromBitmap(rs, blurredBitmap);
                Allocation allocation = output;
                blur.setRadius(((float) progress) * 1.0f);
                blur.setInput(input);
                blur.forEach(allocation);
                allocation.copyTo(blurredBitmap);
                // The allocations, the script and the context are destroyed after each blur, so
                // every release creates a new RenderScript context.
                input.destroy();
                output.destroy();
                blur.destroy();
                rs.destroy();
                bitmap = blurredBitmap;
            }
            ((CropBinding) activity.getActBinding()).imageView.invalidate();
            ((CropBinding) activity.getActBinding()).imageView.setImageBitmap(bitmap);
        }
    }

    public BlurSeekBarListener(Bitmap bitmap, CropActivity cropActivity) {
        this.sourceBitmap = bitmap;
        this.cropActivity = cropActivity;
    }
}
