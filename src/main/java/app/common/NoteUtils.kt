/*
 * Groups stateless helpers for the note app's screens. It decodes imported text using a byte order
 * mark, a detected charset or a given charset, and it routes a note to an editor, a browser or a
 * web screen by its action code. It also checks whether a web page was saved as an .mht file and
 * loads drawable or bitmap backgrounds. Tree and list views are rendered into shareable bitmaps
 * with an optional header. The capture helpers and the launcher read the process-wide AppSettings
 * and AppConfig, and each creates AppSettings.instance first if it is still null.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import application.BaseApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.modules.edit.EditActivity
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.edit.OutLineEditActivity
import com.zallalin.now.modules.main.settings.SelectThemeActivity
import com.zallalin.now.modules.web.WebDetailActivity
import com.zallalin.now.widget.treeview.GysoTreeView
import app.common.ImageUtils
import hashing.AppSettings
import hashing.StringConstants
import java.io.BufferedInputStream
import java.io.Serializable
import java.nio.charset.Charset
import java.util.regex.Pattern
import org.mozilla.universalchardet.UniversalDetector
import views.ViewUtils
import util.ToastUtils

object NoteUtils {
    /**
     * Returns the decoded text paired with the name of the charset that was used. The BOM bytes
     * are removed from the text. A charset name found in a BOM overrides str.
     */
    fun decodeText(str: String, bArr: ByteArray): Pair<String, String> {
        // A byte order mark decides the charset; without one the given charset is used
        return if (bArr.size >= 4 && bArr[0].toInt() == 0 && bArr[1].toInt() == 0 && bArr[2].toInt() == -2 && bArr[3].toInt() == -1) {
            Pair(String(bArr, 4, bArr.size - 4, Charset.forName("UTF-32BE")), "UTF-32BE")
        } else if (bArr.size >= 4 && bArr[0].toInt() == -1 && bArr[1].toInt() == -2 && bArr[2].toInt() == 0 && bArr[3].toInt() == 0) {
            Pair(String(bArr, 4, bArr.size - 4, Charset.forName("UTF-32LE")), "UTF-32LE")
        } else if (bArr.size >= 3 && bArr[0].toInt() == -17 && bArr[1].toInt() == -69 && bArr[2].toInt() == -65) {
            Pair(String(bArr, 3, bArr.size - 3, Charsets.UTF_8), "UTF-8")
        } else if (bArr.size >= 2 && bArr[0].toInt() == -2 && bArr[1].toInt() == -1) {
            Pair(String(bArr, 2, bArr.size - 2, Charsets.UTF_16BE), "UTF-16BE")
        } else if (bArr.size >= 2 && bArr[0].toInt() == -1 && bArr[1].toInt() == -2) {
            Pair(String(bArr, 2, bArr.size - 2, Charsets.UTF_16LE), "UTF-16LE")
        } else {
            // Charset.forName throws for an unknown or malformed name, and only this fallback can
            // throw that way. An empty array with any valid str gives an empty string.
            Pair(String(bArr, Charset.forName(str)), str)
        }
    }

    /**
     * Loads drawable resource i into view, center-cropped. The requested size is the full screen
     * size, except on SelectThemeActivity, which asks for a small fixed-width thumbnail.
     */
    fun loadImageInto(i: Int, activity: Activity, view: View) {
        val options = RequestOptions().centerCrop()
        val dimens = if (activity is SelectThemeActivity) {
            val screenSize = ViewUtils.getScreenSize(activity)
            // The multiplication runs before the integer division to keep precision. Example: a
            // 1080x2340 screen gives 1080*120/2340 = 55, so the request is 120 by 55.
            intArrayOf(120, screenSize[0] * 120 / screenSize[1])
        } else {
            ViewUtils.getScreenSize(activity)
        }
        // Glide is bound to the application context, so the load is not tied to the activity's
        // lifecycle.
        Glide.with(BaseApplication.getAppContext())
            .load(i)
            .override(dimens[0], dimens[1])
            .apply(options)
            .into(DrawableViewTarget(view))
    }

    /**
     * Feeds the whole stream at uri to a UniversalDetector and returns the charset name it
     * detects. It falls back to UTF-8 when nothing is detected, when the stream cannot be opened
     * (null) or when any exception occurs.
     */
    fun detectCharset(context: Context, uri: Uri): String {
        val defaultEncoding = "UTF-8"
        val uiversalDetector = UniversalDetector(null)
        try {
            context.getContentResolver().openInputStream(uri)?.use { inputStream ->
                BufferedInputStream(inputStream).use { bufferedInputStream ->
                    val byteStrem = ByteArray(4096)
                    while (true) {
                        val read = bufferedInputStream.read(byteStrem)
                        // A read of -1 marks the end of the stream, and the loop also stops on a
                        // read of 0. Each chunk of up to 4096 bytes is passed to the detector with
                        // its real length.
                        if (read <= 0) {
                            break
                        }
                        uiversalDetector.handleData(byteStrem, 0, read)
                    }
                }
            }
            // dataEnd must come before detectedCharset is read, because the detector only settles
            // its answer once input is finished. Calling reset afterwards clears the detector's
            // state.
            uiversalDetector.dataEnd()
            val detectedEncoding = uiversalDetector.detectedCharset
            uiversalDetector.reset()
            return detectedEncoding ?: defaultEncoding
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultEncoding
    }

    /**
     * Reads every byte at uri into memory and decodes it with decodeText, so a BOM overrides
     * charsetName. Any failure, including an unknown charsetName, is printed and gives an empty
     * string. A null stream also gives an empty string.
     */
    fun readTextFromUri(context: Context, uri: Uri, charsetName: String): String {
        val stringBuilder = StringBuilder()
        try {
            context.getContentResolver().openInputStream(uri)?.use { inputStream ->
                val decodeText = decodeText(charsetName, inputStream.readBytes())
                stringBuilder.append(decodeText.first)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return stringBuilder.toString()
    }

    /**
     * Opens the screen for a note according to data.action. Action 4 opens the outline editor and
     * 3 opens the mind-map editor. Action 2 opens a link either in an external viewer or in the
     * in-app web screen. Any other value opens the plain editor.
     */
    @JvmStatic
    fun openNoteByAction(context: Context, data: KNoteBean) {
        if (data.action == 4) {
            val pairs = arrayOf<Pair<String, Any>>(Pair("bean", data))
            val intent = Intent(context, OutLineEditActivity::class.java)
            // Each extra is added with the putExtra overload that matches its runtime type. A
            // value that is none of String, Boolean, Int or Serializable is dropped without error.
            // The same loop is repeated in every branch below.
            pairs.forEach {
                if (it.second is String) {
                    intent.putExtra(it.first, it.second as String)
                } else if (it.second is Boolean) {
                    intent.putExtra(it.first, it.second as Boolean)
                } else if (it.second is Int) {
                    intent.putExtra(it.first, it.second as Int)
                } else if (it.second is Serializable) {
                    intent.putExtra(it.first, it.second as Serializable)
                }
            }
            context.startActivity(intent)
            // overridePendingTransition exists only on Activity, so a non-activity context starts
            // the screen with the default animation.
            if (context is Activity) {
                context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
        }else if (data.action == 3){
            val pairs = arrayOf<Pair<String, Any>>(Pair("bean", data))
            val intent = Intent(context, MindMapEditActivity::class.java)
            pairs.forEach {
                if (it.second is String) {
                    intent.putExtra(it.first, it.second as String)
                } else if (it.second is Boolean) {
                    intent.putExtra(it.first, it.second as Boolean)
                } else if (it.second is Int) {
                    intent.putExtra(it.first, it.second as Int)
                } else if (it.second is Serializable) {
                    intent.putExtra(it.first, it.second as Serializable)
                }
            }
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
        } else if (data.action == 2) {
            if (AppSettings.instance == null) {
                AppSettings.instance = AppSettings()
            }
            // When the "system_brower" setting is on, data.content is parsed as a URI and sent as
            // a generic VIEW intent, so the system chooses the handler. This path plays no slide
            // animation.
            if (AppSettings.getBoolean("system_brower", false)) {
                val intent2 = Intent()
                intent2.setAction("android.intent.action.VIEW")
                intent2.setData(Uri.parse(data.content))
                context.startActivity(intent2)
            } else {
                val pairs = arrayOf<Pair<String, Any>>(Pair("bean", data))
                val intent = Intent(context, WebDetailActivity::class.java)
                pairs.forEach {
                    if (it.second is String) {
                        intent.putExtra(it.first, it.second as String)
                    } else if (it.second is Boolean) {
                        intent.putExtra(it.first, it.second as Boolean)
                    } else if (it.second is Int) {
                        intent.putExtra(it.first, it.second as Int)
                    } else if (it.second is Serializable) {
                        intent.putExtra(it.first, it.second as Serializable)
                    }
                }
                context.startActivity(intent)
                if (context is Activity) {
                    context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                }
            }
        } else {
            // This fallback also handles actions 0, 1 and any unknown or negative code.
            val pairs = arrayOf<Pair<String, Any>>(Pair("bean", data))
            val intent = Intent(context, EditActivity::class.java)
            pairs.forEach {
                if (it.second is String) {
                    intent.putExtra(it.first, it.second as String)
                } else if (it.second is Boolean) {
                    intent.putExtra(it.first, it.second as Boolean)
                } else if (it.second is Int) {
                    intent.putExtra(it.first, it.second as Int)
                } else if (it.second is Serializable) {
                    intent.putExtra(it.first, it.second as Serializable)
                }
            }
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
        }
    }

    /**
     * Returns true if a saved .mht for the page exists. It checks two file names under
     * filesDir/html, built from the title in two different ways. It also accepts url itself when
     * url is an existing local path.
     */
    fun hasSavedMht(context: Activity, title: String, url: String): Boolean {
        val stringBuilder = StringBuilder()
        stringBuilder.append(context.getFilesDir().getPath())
        stringBuilder.append("/html/")
        stringBuilder.append(MarkdownUtils.MarkdownParser.normalizeForSearch(title))
        stringBuilder.append(".mht")
        val stringBuilder2 = StringBuilder()
        stringBuilder2.append(context.getFilesDir().getPath())
        stringBuilder2.append("/html/")
        // The character class lists ASCII and full-width punctuation. Matches are deleted, not
        // replaced. Example: the title "A: B!" becomes "A B", so the checked file is html/A B.mht.
        val compile = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]")
        val matcher = compile.matcher(title)
        // The trim predicate drops every character up to the space character from both ends,
        // control characters included.
        stringBuilder2.append(matcher.replaceAll("").trim { it <= ' ' })
        stringBuilder2.append(".mht")
        val string = stringBuilder2.toString()
        if (java.io.File(stringBuilder.toString()).exists() || java.io.File(string).exists()) {
            return true
        }
        // Any url beginning with "http", "https" included, is never treated as a file path.
        if (!url.startsWith("http") && java.io.File(url).exists()) {
            return true
        }
        return false
    }
    /**
     * The array has 18 slots and all of them are filled, so no entry is null even though the type
     * allows it. Index n holds the resource tip n.
     */
    fun getTipStrings(context: Context): Array<String?> {
        val tipStrings = arrayOfNulls<String>(18)

        tipStrings[0] = context.getString(R.string.tip0)
        tipStrings[1] = context.getString(R.string.tip1)
        tipStrings[2] = context.getString(R.string.tip2)
        tipStrings[3] = context.getString(R.string.tip3)
        tipStrings[4] = context.getString(R.string.tip4)
        tipStrings[5] = context.getString(R.string.tip5)
        tipStrings[6] = context.getString(R.string.tip6)
        tipStrings[7] = context.getString(R.string.tip7)
        tipStrings[8] = context.getString(R.string.tip8)
        tipStrings[9] = context.getString(R.string.tip9)
        tipStrings[10] = context.getString(R.string.tip10)
        tipStrings[11] = context.getString(R.string.tip11)
        tipStrings[12] = context.getString(R.string.tip12)
        tipStrings[13] = context.getString(R.string.tip13)
        tipStrings[14] = context.getString(R.string.tip14)
        tipStrings[15] = context.getString(R.string.tip15)
        tipStrings[16] = context.getString(R.string.tip16)
        tipStrings[17] = context.getString(R.string.tip17)

        return tipStrings
    }
    /**
     * Renders treeView into an RGB_565 bitmap the size of the view. It then builds a larger copy
     * with the app icon, QR code, today's date and a "Powered by" line above the tree. Both
     * bitmaps are made, but the returned list holds only one of them.
     */
    fun captureTreeView(treeView: GysoTreeView): java.util.ArrayList<Bitmap> {
        val bg_color: Int
        val font_color: Int
        // themeMode 2 selects the dark palette, with a dark background and white text. Any other
        // mode uses white with black text.
        if (AppConfig.themeMode == 2) {
            bg_color = Color.parseColor("#314047")
        } else {
            bg_color = Color.parseColor("#ffffff")
        }
        if (AppConfig.themeMode == 2) {
            font_color = Color.parseColor("#ffffff")
        } else {
            font_color = Color.parseColor("#000000")
        }
        // The view must already be laid out. A zero width or height makes Bitmap.createBitmap
        // throw.
        val mHeight = treeView.getHeight()
        // The background is set before draw so the tree is drawn over the theme color. It is reset
        // to transparent once the capture is done.
        treeView.setBackgroundColor(bg_color)
        val bitmap = Bitmap.createBitmap(
            treeView.getWidth()//宽度
            , mHeight
            , Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(bg_color)
        treeView.draw(canvas)
        val app_icon: Bitmap = BitmapFactory.decodeResource(treeView.getContext().getResources(), R.mipmap.small_logo)
        val qrcode: Bitmap = BitmapFactory.decodeResource(treeView.getContext().getResources(), R.mipmap.img_qrcode)
        val _10 = dpToPx(BaseApplication.getAppContext(), 10)
        val _15 = dpToPx(BaseApplication.getAppContext(), 15)
        val _20 = dpToPx(BaseApplication.getAppContext(), 20)
        val _25 = dpToPx(BaseApplication.getAppContext(), 25)
        val _30 = dpToPx(BaseApplication.getAppContext(), 30);
        val _50 = dpToPx(BaseApplication.getAppContext(), 50);
        // At density 2 with a 96px icon, the output is 40px wider and 196px taller than the tree.
        // The tree is drawn at (20, 156), which leaves a 40px bottom margin.
        val newBitmap = Bitmap.createBitmap(
            (treeView.getWidth() + _20).toInt(),
            bitmap.getHeight() + (app_icon.getHeight() + _50).toInt(),
            Bitmap.Config.RGB_565
        )
        val newCanvas = Canvas(newBitmap)
        newCanvas.drawColor(bg_color)
        newCanvas.drawBitmap(app_icon, _15, _30, null)
        newCanvas.drawBitmap(qrcode, treeView.getWidth() - qrcode.getWidth() - _15, _30, null)

        // 创建画笔
        val mShadowedText = Paint()
        mShadowedText.setAntiAlias(true)
        mShadowedText.setStyle(Paint.Style.FILL)
        mShadowedText.setStrokeWidth(12f)
        // The text size and stroke are raw pixels, not scaled by dpToPx, so the header text looks
        // smaller on denser screens.
        mShadowedText.setTextSize(30f)
        mShadowedText.setTextAlign(Paint.Align.LEFT)
        mShadowedText.setColor(font_color)
        newCanvas.drawText(
            DateUtils.Formats.formatSlashDate(System.currentTimeMillis()),
            app_icon.getWidth() + _30, app_icon.getHeight() + _25, mShadowedText
        )
        // This line's baseline is the icon height, and the date line sits 25dp below it.
        newCanvas.drawText(
            "Powered by " + AppInfo.Helper.getAppName(),
            app_icon.getWidth() + _30, app_icon.getHeight() + 0f, mShadowedText
        )
        newCanvas.drawBitmap(bitmap, _10, app_icon.getHeight() + _30, null)
        treeView.setBackgroundColor(Color.TRANSPARENT)
        if (AppSettings.instance == null) {
            AppSettings.instance = AppSettings()
        }
        // When "water_save" has never been saved, it defaults to true only if
        // BaseApplication.channel contains the default channel name, with a case-sensitive match.
        val waterSave = AppSettings.instance!!.getBoolean(
            "water_save",
            BaseApplication.channel.contains(StringConstants.getDefaultChannel(), false)
        )
        val arrayList = java.util.ArrayList<Bitmap>()
        // When water_save is on, the bare capture without the header is returned.
        arrayList.add(if (!waterSave) newBitmap else bitmap)
        return arrayList
    }
    /**
     * Produces one shareable bitmap of a RecyclerView. With an adapter, every item is bound and
     * rendered off-screen, including items that are not visible, and the results are stacked.
     * Without one, only what the view currently shows is drawn. The header layout matches
     * captureTreeView, but the margins differ.
     */
    fun captureRecyclerView(recycler: RecyclerView): java.util.ArrayList<Bitmap> {
        var bitmap: Bitmap
        val bg_color: Int
        val font_color: Int
        if (AppConfig.themeMode == 2) {
            bg_color = Color.parseColor("#314047")
        } else {
            bg_color = Color.parseColor("#ffffff")
        }
        if (AppConfig.themeMode == 2) {
            font_color = Color.parseColor("#ffffff")
        } else {
            font_color = Color.parseColor("#000000")
        }

        if (recycler.getAdapter() != null) {
            @Suppress("UNCHECKED_CAST")
            val bitmapDrawable = recycler.getAdapter() as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val itemCount = bitmapDrawable.getItemCount()
            val paint = Paint()
            // LruCache counts entries here because sizeOf is not overridden. The limit is
            // maxMemory/1024/8, for example 32768 items for a 256 MB heap. An entry evicted past
            // that limit is skipped when drawing.
            val cacheSize: Int = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
            val bitmapCache = LruCache<String, Bitmap>(cacheSize)
            var i2 = 0
            // Each position gets a fresh ViewHolder that is bound, measured and laid out by hand.
            // No holder is reused or returned to the RecyclerView's pool.
            for (i in 0 until itemCount) {
                val holder: RecyclerView.ViewHolder =
                    bitmapDrawable.createViewHolder(recycler, bitmapDrawable.getItemViewType(i))
                bitmapDrawable.onBindViewHolder(holder, i)
                // Each item is forced to the RecyclerView's exact width and can grow to its
                // natural height.
                holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                holder.itemView.layout(
                    0,
                    0,
                    holder.itemView.getMeasuredWidth(),
                    holder.itemView.getMeasuredHeight()
                )
                holder.itemView.setDrawingCacheEnabled(true)
                holder.itemView.buildDrawingCache()
                val drawingCache: Bitmap? = holder.itemView.getDrawingCache()
                if (drawingCache != null) {
                    bitmapCache.put(i.toString(), drawingCache)
                }
                // The total sums the measured height of every item, even ones whose drawing cache
                // was null.
                i2 += holder.itemView.getMeasuredHeight()
            }
            // Using maxOf keeps the height at 1 or more, so an empty adapter still yields a valid
            // 1px-high bitmap. ARGB_8888 is used here, while the other bitmaps use RGB_565.
            bitmap = Bitmap.createBitmap(recycler.getWidth(), maxOf(i2, 1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(bg_color)
            var top = 0
            for (i4 in 0 until itemCount) {
                // An item whose cache was not stored is skipped. Each cached
                // bitmap is recycled right after it is drawn, so it cannot be used again.
                val bitmap2: Bitmap = bitmapCache.get(i4.toString()) ?: continue
                canvas.drawBitmap(bitmap2, 0f, top.toFloat(), paint)
                // The top edge advances only for drawn items, so skipped items leave empty
                // background at the bottom instead of gaps between items.
                top += bitmap2.getHeight()
                bitmap2.recycle()
            }
        } else {
            // Without an adapter, only the on-screen contents are captured, at the view's current
            // size.
            bitmap = Bitmap.createBitmap(
                recycler.getWidth(),
                recycler.getHeight(), Bitmap.Config.RGB_565
            )
            val canvas: Canvas = Canvas(bitmap)
            canvas.drawColor(bg_color)
            recycler.draw(canvas)
        }
        // This background is set after the content was drawn, and it is cleared to transparent
        // again below.
        recycler.setBackgroundColor(bg_color)
        val app_icon: Bitmap = BitmapFactory.decodeResource(recycler.getContext().getResources(), R.mipmap.small_logo)
        val qrcode: Bitmap = BitmapFactory.decodeResource(recycler.getContext().getResources(), R.mipmap.img_qrcode)
        val _15 = dpToPx(BaseApplication.getAppContext(), 15);
        val _20 = dpToPx(BaseApplication.getAppContext(), 20)
        val _25 = dpToPx(BaseApplication.getAppContext(), 25)
        val _30 = dpToPx(BaseApplication.getAppContext(), 30)
        val _50 = dpToPx(BaseApplication.getAppContext(), 50);
        // Example at density 3 with width 1080: the output is 1170 wide. The content drawn at x=60
        // ends at 1140, leaving a 30px right margin.
        val newBitmap = Bitmap.createBitmap(
            (recycler.getWidth() + _30).toInt(),
            bitmap.getHeight() + (app_icon.getHeight() + _50).toInt(),
            Bitmap.Config.RGB_565
        )
        val newCanvas = Canvas(newBitmap)
        newCanvas.drawColor(bg_color)
        newCanvas.drawBitmap(app_icon, _15, _30, null)
        // The QR code sits flush with the RecyclerView's width, with no inset, unlike the 15dp
        // inset in captureTreeView.
        newCanvas.drawBitmap(qrcode, recycler.getWidth() - qrcode.getWidth() - 0f, _30, null)

        // 创建画笔
        val mShadowedText = Paint()
        mShadowedText.setAntiAlias(true)
        mShadowedText.setStyle(Paint.Style.FILL)
        mShadowedText.setStrokeWidth(12f)
        mShadowedText.setTextSize(30f)
        mShadowedText.setTextAlign(Paint.Align.LEFT)
        mShadowedText.setColor(font_color)
        newCanvas.drawText(
            DateUtils.Formats.formatSlashDate(System.currentTimeMillis()),
            app_icon.getWidth() + _30, app_icon.getHeight() + _25, mShadowedText
        )
        newCanvas.drawText(
            "Powered by " + AppInfo.Helper.getAppName(),
            app_icon.getWidth() + _30, app_icon.getHeight() + 0f, mShadowedText
        )
        newCanvas.drawBitmap(bitmap, _20, app_icon.getHeight() + _30, null)
        recycler.setBackgroundColor(Color.TRANSPARENT)
        if (AppSettings.instance == null) {
            AppSettings.instance = AppSettings()
        }
        val waterSave = AppSettings.instance!!.getBoolean(
            "water_save",
            BaseApplication.channel.contains(StringConstants.getDefaultChannel(), false)
        )
        val arrayList = java.util.ArrayList<Bitmap>()
        arrayList.add(if (!waterSave) newBitmap else bitmap)
        return arrayList
    }

    /**
     * Sets bitmap as the background of view. When constant is true, the bitmap is first cropped
     * around its center to the screen's aspect ratio, so the drawable is not stretched.
     */
    fun setBackgroundBitmap(context: Activity, constant: Boolean, bitmap: Bitmap, view: ViewGroup) {
        val bitmapDrawable: BitmapDrawable
        if (constant) {
            // Crop the bitmap to the screen's aspect ratio, centered
            val screenSize: IntArray = ViewUtils.getScreenSize(context)
            var objbitmap: Bitmap = bitmap
            val screenWidth: Int = screenSize.get(0)
            val screenHeigth: Int = screenSize.get(1)
            var bmwidth: Int = bitmap.getWidth()
            val bmheight: Int = bitmap.getHeight()
            val imgRatio: Float = bmwidth.toFloat() / bmheight
            val imgviewRatio: Float = screenWidth.toFloat() / screenHeigth
            // The ratios are compared as exact floats, so only an exact match skips cropping.
            if (imgRatio != imgviewRatio) {
                var dx = 0
                val dy: Int
                val newHeight: Int
                // For a wider image, the full height is kept and the width is trimmed. Example: a
                // 2000x1000 image on a 1080x2160 screen (ratio 0.5) keeps width 500 from x=750.
                if (imgRatio > imgviewRatio) {
                    val newWidth = (bmheight * imgviewRatio).toInt()
                    dx = (bmwidth - newWidth) / 2
                    bmwidth = newWidth
                    newHeight = bmheight
                    dy = 0
                } else {
                    // For a taller image, the full width is kept and the height is trimmed.
                    // Example: a 1000x3000 image at screen ratio 0.5 keeps height 2000 from y=500.
                    newHeight = (bmwidth / imgviewRatio).toInt()
                    dy = (bmheight - newHeight) / 2
                }
                // Bitmap.createBitmap throws if the crop rectangle falls outside the source
                // bitmap.
                objbitmap = Bitmap.createBitmap(objbitmap, dx, dy, bmwidth, newHeight)
            }
            bitmapDrawable = BitmapDrawable(context.getResources(), objbitmap)
        } else {
            // Without the crop, the bitmap is used as is, and the view's background drawable
            // scales it to fit.
            bitmapDrawable = BitmapDrawable(context.getResources(), bitmap)
        }
        view.setBackground(bitmapDrawable)
    }

    /**
     * Converts density-independent pixels to a float pixel count, for example 15dp at density 2.75
     * gives 41.25. The callers pass floats straight to draw calls and truncate them with toInt for
     * bitmap sizes.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float {
        return dp * context.getResources().getDisplayMetrics().density
    }

}
