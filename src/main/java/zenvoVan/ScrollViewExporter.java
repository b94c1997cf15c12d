/*
 * Exports a note in the format chosen in an int array: the first entry must be positive, and the
 * second entry picks image, PDF or text. For image and PDF, each child of the scroll view is drawn
 * into one tall bitmap. A second bitmap then frames that one with a logo, a QR code, a credit line
 * and today's date. The water_save setting decides which of the two bitmaps is saved. For text,
 * the stored content is written as UTF-8 bytes. Each path hands the file name and the same choice
 * array to a FileExporter call, with a callback that reports the result.
 */
package zenvoVan;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.widget.NotAutoNestedScrollView;

import exporter.FileExporter;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

import application.BaseApplication;

import app.base.BaseActivity;
import callback.Callback2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import app.edit.NoteEditActivity;
import hashing.AppSettings;
import hashing.StringConstants;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import app.common.AppInfo;
import app.common.DateUtils;
import app.common.MarkdownUtils.MarkdownParser;
import app.common.NoteUtils;

public final class ScrollViewExporter implements Callback2<int[]> {

    public final BaseActivity activity;
    /**
     * The raw note text; only the text export uses it.
     */
    public final String content;
    public final String title;
    /**
     * The view whose children are captured for the image and PDF exports.
     */
    public final NotAutoNestedScrollView scrollView;
    public final String encoding;
    /**
     * 1 selects the .md extension for text export; any other value selects .txt.
     */
    public final int textFormat;

    public ScrollViewExporter(String title, NoteEditActivity activity, NotAutoNestedScrollView scrollView, int textFormat, String content, String encoding) {
        this.title = title;
        this.activity = activity;
        this.scrollView = scrollView;
        this.textFormat = textFormat;
        this.content = content;
        this.encoding = encoding;
    }

    @Override
    public void onResult(int[] obj) {
        int[] array = obj;
        Intrinsics.checkNotNullParameter(array, "positive");
        // array[0] must be positive for anything to happen. array[1] picks the format: 0 image, 1
        // PDF, 2 text. Any other value returns without saving.
        if (array[0] > 0) {
            // If the title normalizes to an empty string, the name falls back to the current time
            // as a decimal millisecond count, so the file always has a base name.
            String baseName = MarkdownParser.normalizeForSearch(this.title);
            if (TextUtils.isEmpty(baseName)) {
                baseName = String.valueOf(System.currentTimeMillis());
            }
            switch (array[1]) {
                case 0: { // Image
                    ContentResolver contentResolver = this.activity.getContentResolver();
                    Intrinsics.checkNotNullExpressionValue(contentResolver, "activity.contentResolver");
                    Intrinsics.checkNotNullParameter(this.scrollView, "scrollView");
                    // themeMode 2 gives the dark background with white text; any other mode gives
                    // a white background with black text.
                    int scrollChildColor = Color.parseColor(AppConfig.themeMode != 2 ? "#ffffff" : "#1C1B20");
                    int scrollChildTextColor = Color.parseColor(AppConfig.themeMode != 2 ? "#000000" : "#ffffff");
                    Context context = this.scrollView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "scrollView.context");
                    // The height starts at minus 300 dp, so the bitmap is 300 dp shorter than the
                    // children together. The children must total more than 300 dp, or createBitmap
                    // gets a height of zero or less and throws.
                    int childTotalHeight = 0 - (int) NoteUtils.dpToPx(context, 300);

                    int childCount = this.scrollView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        childTotalHeight += this.scrollView.getChildAt(i).getHeight();
                        // RGB_565 has no alpha channel, so each child gets the opaque theme
                        // background before it is captured. The loop further down sets the
                        // backgrounds back to transparent.
                        this.scrollView.getChildAt(i).setBackgroundColor(scrollChildColor);
                    }

                    // 创建子View内容的 Bitmap
                    Bitmap bitmap2 = Bitmap.createBitmap(this.scrollView.getWidth(), childTotalHeight, Bitmap.Config.RGB_565);
                    Canvas canvas2 = new Canvas(bitmap2);
                    canvas2.drawColor(scrollChildColor); // 背景色

                    // 将子View的内容绘制到指定 Bitmap 上
                    float childTop = 0f; // 子View顶部位置
                    int childCount2 = this.scrollView.getChildCount();
                    for (int i = 0; i < childCount2; i++) {
                        Bitmap captureBitmap = FileExporter.captureView(this.scrollView.getChildAt(i));
                        // Each capture is centred across the scroll view's width and placed below
                        // the previous child. For example, a capture 1000 px wide in a 1080 px
                        // view is drawn at x 40.
                        canvas2.drawBitmap(captureBitmap, (this.scrollView.getWidth() - captureBitmap.getWidth()) / 2f, childTop, null);
                        childTop += this.scrollView.getChildAt(i).getHeight();
                    }

                    Bitmap smallLogoBitmap = BitmapFactory.decodeResource(this.scrollView.getContext().getResources(), R.mipmap.small_logo);
                    Bitmap qrCodeBitmap = BitmapFactory.decodeResource(this.scrollView.getContext().getResources(), R.mipmap.img_qrcode);

                    float margin = NoteUtils.dpToPx(BaseApplication.Companion.getContext(), 10);
                    float padding = NoteUtils.dpToPx(BaseApplication.Companion.getContext(), 15);
                    float logoBottomMargin = NoteUtils.dpToPx(BaseApplication.Companion.getContext(), 20);
                    float dateTextSize = NoteUtils.dpToPx(BaseApplication.Companion.getContext(), 25);
                    float logoPadding = NoteUtils.dpToPx(BaseApplication.Companion.getContext(), 30);
                    float smallLogoSmallPadiing = NoteUtils.dpToPx(BaseApplication.Companion.getContext(), 50);
                    // The framed image is 20 dp wider than the view. It is taller than the content
                    // by 50 dp plus the logo height: for a 2000 px content bitmap and a 100 px
                    // logo, that is 2100 px plus 50 dp.
                    int newWidth = this.scrollView.getWidth() + (int) logoBottomMargin; // 调整新图的宽度
                    int newScrollHeight = bitmap2.getHeight() + (int) smallLogoSmallPadiing + smallLogoBitmap.getHeight(); // 调整新图的高度

                    // 创建新的 Bitmap 对象，大小包含标识区域
                    Bitmap combinedBitmap = Bitmap.createBitmap(newWidth, newScrollHeight, Bitmap.Config.RGB_565);
                    Intrinsics.checkNotNullExpressionValue(combinedBitmap, "createBitmap(\n          \u2026fig.RGB_565\n            )");
                    Canvas combinedCanvas = new Canvas(combinedBitmap);
                    combinedCanvas.drawColor(scrollChildColor); // 设置背景色
                    // The logo and the QR code both sit 30 dp from the top. The QR code is aligned
                    // against the view's width, not the wider frame, so its right edge lands 15 dp
                    // plus the extra 20 dp, that is 35 dp, from the frame's right edge.
                    combinedCanvas.drawBitmap(smallLogoBitmap, padding, 0f + logoPadding, null);
                    combinedCanvas.drawBitmap(qrCodeBitmap, ((this.scrollView.getWidth() - qrCodeBitmap.getWidth()) - padding), 0f + logoPadding, null);

                    // 在标识旁添加文字
                    Paint textPaint = new Paint();
                    textPaint.setAntiAlias(true);
                    textPaint.setStyle(Paint.Style.FILL);
                    textPaint.setStrokeWidth(12f);
                    // setTextSize is in pixels, so the text keeps a size of 30 px on every screen
                    // density.
                    textPaint.setTextSize(30f);
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setColor(scrollChildTextColor);
                    // Both lines start 30 dp to the right of the logo. The credit line's baseline
                    // is level with the logo's bottom, and the date's baseline is 25 dp lower.
                    combinedCanvas.drawText("Powered by " + AppInfo.Helper.getName(), smallLogoBitmap.getWidth() + logoPadding, (smallLogoBitmap.getHeight() + 0f), textPaint);
                    combinedCanvas.drawText(DateUtils.Formats.formatSlashDate(System.currentTimeMillis()), smallLogoBitmap.getWidth() + logoPadding, (smallLogoBitmap.getHeight() + dateTextSize), textPaint);
                    // With a 10 dp left offset in a frame 20 dp wider, the content has 10 dp on
                    // each side. It starts 30 dp below the logo, and because the frame adds 50 dp,
                    // a 20 dp band is left at the bottom.
                    combinedCanvas.drawBitmap(bitmap2, 0f + margin, 0f + smallLogoBitmap.getHeight() + logoPadding, null);
                    Bitmap resultBitmap;
                    int childCount3 = this.scrollView.getChildCount();

                    // This runs only after every child has been captured, so the opaque
                    // backgrounds show up in the capture but not on screen afterwards.
                    for (int i = 0; i < childCount3; i++) {
                        this.scrollView.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                    }

                    // The settings singleton is created on first use, before getBoolean reads from
                    // it.
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    String content = BaseApplication.watermark;
                    // water_save 开启时保存不带标识的图片
                    resultBitmap = AppSettings.getBoolean("water_save", StringsKt.contains(content, StringConstants.StringMatchers.getSeparatorA(), false))
                            ? bitmap2
                            : combinedBitmap;
                    // The image is always saved under the base name with a .jpg extension,
                    // whatever bitmap was chosen.
                    String fileName = baseName + ".jpg";
                    SaveResultListener listener = new SaveResultListener(this.activity, array);
                    Intrinsics.checkNotNullParameter(fileName, "fileName");
                    // Saving runs on a background thread; the listener receives the same choice
                    // array so it can act on the export mode.
                    FileExporter.saveImage(contentResolver, fileName, resultBitmap, listener);
                    return;
                }
                case 1: { // PDF
                    // The PDF path builds both bitmaps exactly like the image path, with the same
                    // sizes, colours and positions; only the choice test and the save call differ.
                    Intrinsics.checkNotNullParameter(this.scrollView, "scrollView");
                    float smallLogoMargin = NoteUtils.dpToPx(BaseApplication.Companion.getContext(), 10);
                    float padding = NoteUtils.dpToPx(BaseApplication.Companion.getContext(), 15);
                    float logoBottomMargin = NoteUtils.dpToPx(BaseApplication.Companion.getContext(), 20);
                    float dateTextSize = NoteUtils.dpToPx(BaseApplication.Companion.getContext(), 25);
                    float logoPadding = NoteUtils.dpToPx(BaseApplication.Companion.getContext(), 30);
                    float smallLogoSmallPadiing = NoteUtils.dpToPx(BaseApplication.Companion.getContext(), 50);
                    int pdfScrollChildColor = Color.parseColor(AppConfig.themeMode != 2 ? "#ffffff" : "#1C1B20");
                    int pdfScrollChildTextColor = Color.parseColor(AppConfig.themeMode != 2 ? "#000000" : "#ffffff");

                    Context pdfContext = this.scrollView.getContext();
                    Intrinsics.checkNotNullExpressionValue(pdfContext, "scrollView.context");
                    // The same rule as in the image path applies: the children must total more
                    // than 300 dp, or createBitmap throws.
                    int pdfChildTotalHeight = 0 - (int) NoteUtils.dpToPx(pdfContext, 300);

                    int pdfChildCount = this.scrollView.getChildCount();
                    for (int i = 0; i < pdfChildCount; i++) {
                        pdfChildTotalHeight += this.scrollView.getChildAt(i).getHeight();
                        this.scrollView.getChildAt(i).setBackgroundColor(pdfScrollChildColor);
                    }

                    // 创建子View内容的 Bitmap
                    Bitmap pdfScrollBitmap = Bitmap.createBitmap(this.scrollView.getWidth(), pdfChildTotalHeight, Bitmap.Config.RGB_565);
                    Canvas pdfScrollCanvas = new Canvas(pdfScrollBitmap);
                    pdfScrollCanvas.drawColor(pdfScrollChildColor); // 背景色

                    // 将子View的内容绘制到指定 Bitmap 上
                    float pdfScrollChildTop = 0f; // 子View顶部位置
                    int pdfScrollChildCount = this.scrollView.getChildCount();
                    for (int i = 0; i < pdfScrollChildCount; i++) {
                        Bitmap pdfBitmap = FileExporter.captureView(this.scrollView.getChildAt(i));
                        pdfScrollCanvas.drawBitmap(pdfBitmap, (this.scrollView.getWidth() - pdfBitmap.getWidth()) / 2f, pdfScrollChildTop, null);
                        pdfScrollChildTop += this.scrollView.getChildAt(i).getHeight();
                    }

                    Bitmap pdfSmallLogoBitmap = BitmapFactory.decodeResource(this.scrollView.getContext().getResources(), R.mipmap.small_logo);
                    Bitmap pdfQrCodeBitmap = BitmapFactory.decodeResource(this.scrollView.getContext().getResources(), R.mipmap.img_qrcode);
                    // Despite its name, this is the frame width: the view's width plus 20 dp. The
                    // next value is the frame height: the content height plus 50 dp plus the logo
                    // height.
                    int pdfLogoBottomMargin = this.scrollView.getWidth() + (int) logoBottomMargin; // 调整新图的宽度
                    int pdfSmallLogoSmallPadiing = pdfScrollBitmap.getHeight() + (int) smallLogoSmallPadiing + pdfSmallLogoBitmap.getHeight(); // 调整新图的高度 包含标识和文字区域大小


                    Bitmap pdfCombinedBitmap = Bitmap.createBitmap(pdfLogoBottomMargin, pdfSmallLogoSmallPadiing, Bitmap.Config.RGB_565);
                    Intrinsics.checkNotNullExpressionValue(pdfCombinedBitmap, "createBitmap(\n          \u2026fig.RGB_565\n            )");
                    Canvas pdfCombinedCanvas = new Canvas(pdfCombinedBitmap);
                    pdfCombinedCanvas.drawColor(pdfScrollChildColor); // 设置背景色

                    pdfCombinedCanvas.drawBitmap(pdfSmallLogoBitmap, padding, 0f + logoPadding, null);
                    pdfCombinedCanvas.drawBitmap(pdfQrCodeBitmap, ((this.scrollView.getWidth() - pdfQrCodeBitmap.getWidth()) - padding), 0f + logoPadding, null);

                    // 在标识旁添加文字
                    Paint pdfTextPaint = new Paint();
                    pdfTextPaint.setAntiAlias(true);
                    pdfTextPaint.setStyle(Paint.Style.FILL);
                    pdfTextPaint.setStrokeWidth(12f);
                    pdfTextPaint.setTextSize(30f);
                    pdfTextPaint.setTextAlign(Paint.Align.LEFT);
                    pdfTextPaint.setColor(pdfScrollChildTextColor);

                    pdfCombinedCanvas.drawText(DateUtils.Formats.formatSlashDate(System.currentTimeMillis()), pdfSmallLogoBitmap.getWidth() + logoPadding, (pdfSmallLogoBitmap.getHeight() + dateTextSize), pdfTextPaint);
                    // Drawing the date before the credit line changes nothing, because the two
                    // lines sit at different baselines and do not overlap.
                    pdfCombinedCanvas.drawText("Powered by " + AppInfo.Helper.getName(), pdfSmallLogoBitmap.getWidth() + logoPadding, (pdfSmallLogoBitmap.getHeight() + 0f), pdfTextPaint);
                    pdfCombinedCanvas.drawBitmap(pdfScrollBitmap, 0f + smallLogoMargin, pdfSmallLogoBitmap.getHeight() + logoPadding, null);

                    int pdfChildCounts = this.scrollView.getChildCount();
                    for (int i = 0; i < pdfChildCounts; i++) {
                        // The backgrounds are reset only after every capture, just as in the image
                        // path.
                        this.scrollView.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                    }

                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    // The PDF gets one page: either the framed bitmap or the bare content bitmap.
                    ArrayList<Bitmap> pdfArr = new ArrayList<>();
                    String watermark = BaseApplication.watermark;
                    // The default is true when removing separator A from the watermark changes its
                    // length. When water_save is true the bare content bitmap is saved; otherwise
                    // the framed one is.
                    if (!AppSettings.getBoolean("water_save", (StringsKt.replace(watermark, StringConstants.StringMatchers.getSeparatorA(), "", false).length() != BaseApplication.watermark.length()))) {

                        pdfArr.add(pdfCombinedBitmap);
                    } else {
                        pdfArr.add(pdfScrollBitmap);
                    }
                    String pdfFileName = baseName + ".pdf";
                    // SaveResultCallback2 gets the whole choice array, and it also shares the PDF
                    // when array[0] is 2 and the save returned a Uri.
                    SaveResultCallback2 pdfCallback = new SaveResultCallback2(this.activity, array);
                    Intrinsics.checkNotNullParameter(this.activity, "context");
                    Intrinsics.checkNotNullParameter(pdfFileName, "fileName");
                    FileExporter.savePdf(this.activity, pdfArr, pdfFileName, pdfCallback);
                    return;
                }
                case 2: { // 文本
                    // 1 表示 Markdown
                    String formatEXT = new StringBuilder(baseName).append(this.textFormat == 1 ? ".md" : ".txt").toString();

                    Charset charset = Charsets.UTF_8;
                    String content2 = this.content;
                    // The content is always encoded as UTF-8, whatever the encoding field holds.
                    ByteArrayInputStream stream2 = new ByteArrayInputStream(content2.getBytes(charset));
                    // The whole choice array goes to the callback here as well, just as in the
                    // image and PDF paths.
                    FileExporter.saveFile(this.activity, stream2, formatEXT, new SaveResultCallback(this.activity, array));
                    return;
                }
            }
        }
    }
}
