/*
 * Binds each DocumentInfo to a list row. A row shows the file name, the last-modified date, a
 * readable size, the note title behind a "from" label, and either a thumbnail or an icon picked by
 * file extension. BaseListAdapter holds the items and calls the four-argument onBindViewHolder
 * with the binding and item; this class supplies holder creation and per-row binding. Taps on the
 * thumbnail go to the supplied callback, and taps on the left panel go to a ClickDispatcher built
 * with type 0 and the item.
 */
package app.adapter;

import app.common.ImageUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.zallalin.now.AppConfig;
import com.zallalin.now.R;
import com.zallalin.now.bean.DocumentInfo;

import app.binding.ListItemBinding2;
import kotlin.text.StringsKt;

import callback.ItemOneCallback;

import application.BaseApplication;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public final class DocumentListAdapter extends BaseListAdapter<DocumentInfo, ListItemBinding2> {

    /**
     * Called with the row's item when its thumbnail is tapped. The constructor takes a raw
     * ItemOneCallback and stores it here unchecked.
     */
    public final ItemOneCallback<DocumentInfo> callback;

    public DocumentListAdapter(ArrayList<DocumentInfo> items, ItemOneCallback callback) {
        this.callback = callback;
        setList(items);
    }

    @Override
    public BindingViewHolder<ListItemBinding2> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        return new BindingViewHolder<>(ListItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ListItemBinding2> holder, int position,
                                    @NonNull ListItemBinding2 binding, @NonNull DocumentInfo item) {
        // 获取文件路径
        final File file = item.getFile();
        // Lowercased once, so every extension check below ignores case; "Photo.JPG" becomes
        // "photo.jpg" and matches ".jpg".
        final String lowerCaseFilePath = file.getPath().toLowerCase(Locale.getDefault());

        // 设置背景样式
        switch (AppConfig.themeMode) {
            case 1:
            case 5:
            case 3:
                binding.root.setBackgroundResource(R.drawable.bg_card_superblack);
                break;
            case 2:
            case 6:
            case 4:
                binding.root.setBackgroundResource(R.drawable.bg_card_superwhite);
                break;
            case 0:
                binding.root.setBackgroundResource(R.drawable.bg_card_normal);
                break;
        }

        binding.titleText.setText(file.getName());

        // read last modified time
        long time = file.lastModified();
        // The pattern is formatted in the device's default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String modifiedDate = simpleDateFormat.format(time);
        binding.statusText.setText(modifiedDate);

        // Sizes go up in steps of 1024. For example 1023 shows "1023 B", 1536 shows "1.5 KB" and
        // 5242880 shows "5 MB". A missing file has length 0 and shows "0 B". The largest literal,
        // 1024 * 1024 * 1024, still fits in an int.
        long size = file.length();
        String fileSize = "";
        // Shows at most two decimals and drops trailing zeros, so 1.50 prints as "1.5".
        final DecimalFormat decimalFormat = new DecimalFormat("#.##");
        if (size < 1024) {
            fileSize = size + " B";
        } else if (size < 1024 * 1024) {
            fileSize = decimalFormat.format((double) size / 1024) + " KB";
        } else if (size < 1024 * 1024 * 1024) {
            fileSize = decimalFormat.format(size / (double) (1024 * 1024)) + " MB";
        } else {
            fileSize = decimalFormat.format(size / (double) (1024 * 1024 * 1024)) + " GB";
        }
        binding.timeText.setText(fileSize);

        // Note title as subtitle
        String fromInfo = BaseApplication.instance.getContext().getString(R.string.from) + item.getNoteTitle();
        binding.subtitleText.setText(fromInfo);

        // 根据文件类型设置图像
        if (StringsKt.endsWith(lowerCaseFilePath, ".png", false) || StringsKt.endsWith(lowerCaseFilePath, ".jpeg", false)
                || StringsKt.endsWith(lowerCaseFilePath, ".jpg", false) || StringsKt.endsWith(lowerCaseFilePath, ".gif", false)
                || StringsKt.endsWith(lowerCaseFilePath, ".webp", false) || StringsKt.endsWith(lowerCaseFilePath, ".bmp", false)
                || StringsKt.endsWith(lowerCaseFilePath, ".mp4", false) || StringsKt.endsWith(lowerCaseFilePath, ".m4v", false)
                || StringsKt.endsWith(lowerCaseFilePath, ".vob", false) || StringsKt.endsWith(lowerCaseFilePath, ".f4v", false)
                || StringsKt.endsWith(lowerCaseFilePath, ".mpeg", false) || StringsKt.endsWith(lowerCaseFilePath, ".avi", false)
                || StringsKt.endsWith(lowerCaseFilePath, ".3gp", false) || StringsKt.endsWith(lowerCaseFilePath, ".mov", false)
                || StringsKt.endsWith(lowerCaseFilePath, ".mkv", false) || StringsKt.endsWith(lowerCaseFilePath, ".flv", false)
                || StringsKt.endsWith(lowerCaseFilePath, ".wmv", false) || StringsKt.endsWith(lowerCaseFilePath, ".webm", false)) {
            binding.leftIcon.setVisibility(View.VISIBLE);
            binding.rightIcon.setVisibility(View.GONE);

            final String filePath = file.getAbsolutePath();
            // Loads from the absolute path, applies ImageUtils.memoryCache as the transform and
            // resizes to a square of thumbSize on each side.
            Glide.with(binding.leftIcon.getContext()).load(filePath)
                    .transform(ImageUtils.memoryCache)
                    .override(ImageUtils.thumbSize, ImageUtils.thumbSize)
                    .into(binding.leftIcon);
        } else if (StringsKt.endsWith(lowerCaseFilePath, ".mp3", false) || StringsKt.endsWith(lowerCaseFilePath, ".wav", false)
                || StringsKt.endsWith(lowerCaseFilePath, ".wma", false) || StringsKt.endsWith(lowerCaseFilePath, ".aac", false)
                || StringsKt.endsWith(lowerCaseFilePath, ".ogg", false) || StringsKt.endsWith(lowerCaseFilePath, ".flac", false)) {
            // The branches below hide leftIcon and show a fixed icon in rightIcon. A view that is
            // GONE gets no taps, so the thumbnail callback set at the end can fire only for image
            // and video rows.
            binding.leftIcon.setVisibility(View.GONE);
            binding.rightIcon.setVisibility(View.VISIBLE);
            binding.rightIcon.setImageResource(R.mipmap.img_music);
        } else if (StringsKt.endsWith(lowerCaseFilePath, ".pdf", false)) {
            binding.leftIcon.setVisibility(View.GONE);
            binding.rightIcon.setVisibility(View.VISIBLE);
            binding.rightIcon.setImageResource(R.mipmap.img_pdf);
        } else if (StringsKt.endsWith(lowerCaseFilePath, ".zip", false) || StringsKt.endsWith(lowerCaseFilePath, ".rar", false)) {
            binding.leftIcon.setVisibility(View.GONE);
            binding.rightIcon.setVisibility(View.VISIBLE);
            binding.rightIcon.setImageResource(R.mipmap.img_zip);
        } else {
            // Covers every extension not matched above, and also files with no extension.
            binding.leftIcon.setVisibility(View.GONE);
            binding.rightIcon.setVisibility(View.VISIBLE);
            binding.rightIcon.setImageResource(R.mipmap.img_unknown);
        }

        // Set again on every bind, which replaces the listener left by the holder's previous item.
        // The lambda captures this bind's item.
        binding.leftIcon.setOnClickListener(v -> callback.onItemOne(item));

        // Each bind installs a new dispatcher built from this adapter, type 0 and the current
        // item.
        binding.leftPanel.setOnClickListener(new ClickDispatcher(this, 0, item));
    }
}
