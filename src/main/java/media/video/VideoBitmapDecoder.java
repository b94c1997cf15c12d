/*
 * Decodes one still frame of a video into a Bitmap with MediaMetadataRetriever. The
 * DataSourceSetter chosen at construction feeds the input to a new retriever; its three variants
 * take an asset descriptor, a parcel descriptor or a byte buffer. ILil reads the frame time, frame
 * option and downsample strategy from the options. extractFrame then tries a scaled frame on API
 * 27 and up before falling back to a full-size frame. The retriever is released on every path, and
 * the bitmap is passed with the pool to Ll1.Iu4e28L_2.I丨L.
 */
package media.video;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

import Ll1.ILL_2;
import Ll1.Lu4e28lLLL;
import app.util.crypto.Prefs;

public final class VideoBitmapDecoder<T> implements Li1l.Llu4e281_2<T, Bitmap> {
    /**
     * Option for the frame time, with a default of -1, which ILil accepts. Its digest writer adds
     * the key bytes and then the 8-byte big-endian value. It reuses one buffer under a lock so
     * concurrent key builds cannot mix their bytes.
     */
    public static final Li1l.Lu4e281u4e281u4e28I_2<Long> TARGET_FRAME = new Li1l.Lu4e281u4e281u4e28I_2<>("com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.TargetFrame", -1L, new Li1l.Lu4e281u4e281u4e28I_2.ILil_2() {
        public final ByteBuffer buffer = ByteBuffer.allocate(Long.SIZE / 8);

        @Override
        public final void IL1Iii(byte[] keyBytes, Object obj, MessageDigest messageDigest) {
            Long value = (Long) obj;
            messageDigest.update(keyBytes);
            synchronized (this.buffer) {
                ((Buffer) this.buffer).position(0);
                messageDigest.update(this.buffer.putLong(value.longValue()).array());
            }
        }
    });
    /**
     * Option for the retriever's frame flag, with a default of 2. A null value adds nothing to the
     * digest, whereas the frame-time writer always writes.
     */
    public static final Li1l.Lu4e281u4e281u4e28I_2<Integer> FRAME_OPTION = new Li1l.Lu4e281u4e281u4e28I_2<>("com.bumptech.glide.load.resource.bitmap.VideoBitmapDecode.FrameOption", 2, new Li1l.Lu4e281u4e281u4e28I_2.ILil_2() {
        public final ByteBuffer buffer = ByteBuffer.allocate(4);

        @Override
        public final void IL1Iii(byte[] keyBytes, Object obj, MessageDigest messageDigest) {
            Integer num = (Integer) obj;
            if (num != null) {
                messageDigest.update(keyBytes);
                synchronized (this.buffer) {
                    ((Buffer) this.buffer).position(0);
                    messageDigest.update(this.buffer.putInt(num.intValue()).array());
                }
            }
        }
    });
    public static final NoOptions NO_OPTIONS;
    public final u4e28IL1iu4e28LI.I1I_2 bitmapPool;
    public final DataSourceSetter<T> dataSourceSetter;
    public final NoOptions options;

    public static final class NoOptions {
    }

    public interface DataSourceSetter<T> {
        void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, T t);
    }

    static {
        NoOptions noOptions = new NoOptions();
        NO_OPTIONS = noOptions;
    }

    @Override
    public final boolean IL1Iii(T data, Li1l.u4e28il_2 options) {
        // Accepts every input without looking at it.
        return true;
    }

    public static final class AssetFileDescriptorSetter implements DataSourceSetter {
        @Override
        public final void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
            AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
            // Passing the offset and length limits the retriever to the descriptor's slice of the
            // underlying file.
            mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
        }
    }

    public static final class ParcelFileDescriptorSetter implements DataSourceSetter {
        @Override
        public final void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
            mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor) obj).getFileDescriptor());
        }
    }

    public static final class ByteBufferSetter implements DataSourceSetter {
        @Override
        public final void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
            mediaMetadataRetriever.setDataSource(new Lu4e28lLLL((ByteBuffer) obj));
        }
    }

    public VideoBitmapDecoder(u4e28IL1iu4e28LI.I1I_2 bitmapPool, DataSourceSetter<T> dataSourceSetter) {
        NoOptions noOptions = NO_OPTIONS;
        this.bitmapPool = bitmapPool;
        this.dataSourceSetter = dataSourceSetter;
        this.options = noOptions;
    }

    @Override
    public final LLu4e28.llliI_2<Bitmap> ILil(T data, int width, int height, Li1l.u4e28il_2 decodeOptions) throws IOException {
        // Only -1 or values of 0 and up are accepted. For example, -5 throws
        // IllegalArgumentException, while -1 and 0 pass.
        long longValue = ((Long) decodeOptions.I1I(TARGET_FRAME)).longValue();
        if (longValue < 0 && longValue != -1) {
            throw new IllegalArgumentException(Prefs.concatLong("Requested frame must be non-negative, or DEFAULT_FRAME, given: ", longValue));
        }
        Integer num = (Integer) decodeOptions.I1I(FRAME_OPTION);
        // A missing frame option falls back to 2, and a missing strategy falls back to ILL_2.Ilil.
        if (num == null) {
            num = 2;
        }
        ILL_2 downsampleStrategy = (ILL_2) decodeOptions.I1I(ILL_2.l丨Li1LL);
        if (downsampleStrategy == null) {
            downsampleStrategy = ILL_2.Ilil;
        }
        this.options.getClass();
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            this.dataSourceSetter.setDataSource(mediaMetadataRetriever, data);
            bitmap = extractFrame(mediaMetadataRetriever, longValue, num.intValue(), width, height, downsampleStrategy);
        } catch (RuntimeException e) {
            throw new IOException(e);
        } finally {
            mediaMetadataRetriever.release();
        }
        return Ll1.Iu4e28L_2.I丨L(bitmap, this.bitmapPool);
    }

    public static Bitmap extractFrame(MediaMetadataRetriever mediaMetadataRetriever, long frameTime, int frameOption, int targetWidth, int targetHeight, ILL_2 downsampleStrategy) {
        Bitmap frameAtTime;
        // Scaling is attempted only on API 27 and later, only when neither target size is
        // Integer.MIN_VALUE, and only when the strategy is not ILL_2.I丨L. Otherwise the unscaled
        // frame is fetched below.
        if (Build.VERSION.SDK_INT >= 27 && targetWidth != Integer.MIN_VALUE && targetHeight != Integer.MIN_VALUE && downsampleStrategy != ILL_2.I丨L) {
            try {
                // Keys 18, 19 and 24 are MediaMetadataRetriever's video width, height and
                // rotation. A missing or non-numeric value makes parseInt throw, and the catch
                // below turns that into the fallback.
                int videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(18));
                int videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(19));
                int rotation = Integer.parseInt(mediaMetadataRetriever.extractMetadata(24));
                // swap dimensions for rotated video
                if (rotation == 90 || rotation == 270) {
                    int swap = videoHeight;
                    videoHeight = videoWidth;
                    videoWidth = swap;
                }
                // The strategy turns source and target sizes into one scale factor. For example, a
                // 1920x1080 video rotated 90 becomes 1080x1920, and a scale of 0.25 requests a
                // 270x480 frame after rounding.
                float scale = downsampleStrategy.ILil(videoWidth, videoHeight, targetWidth, targetHeight);
                frameAtTime = mediaMetadataRetriever.getScaledFrameAtTime(frameTime, frameOption, Math.round(videoWidth * scale), Math.round(scale * videoHeight));
            } catch (Throwable th) {
                // Any failure here is logged at debug level only when that tag is loggable. The
                // frame is then set to null so the full-size call runs.
                if (Log.isLoggable("VideoDecoder", 3)) {
                    Log.d("VideoDecoder", "Exception trying to decode frame on oreo+", th);
                }
                frameAtTime = null;
            }
        } else {
            frameAtTime = null;
        }
        // A null scaled frame falls back to getFrameAtTime with the same time and option. This
        // covers both a caught error and a null returned by getScaledFrameAtTime.
        return frameAtTime == null ? mediaMetadataRetriever.getFrameAtTime(frameTime, frameOption) : frameAtTime;
    }
}
