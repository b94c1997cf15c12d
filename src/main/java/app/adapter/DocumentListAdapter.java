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
import com.zallalin.now.modules.main.documents.DocumentCallback;

import app.binding.ListItemBinding;
import kotlin.text.StringsKt;

import callback.ItemOneCallback;

import application.BaseApplication;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows each attached document as a card with its name, modified date, size, the note it came
 * from, and a thumbnail or type icon chosen by file extension.
 */
public final class DocumentListAdapter extends BaseListAdapter<DocumentInfo, ListItemBinding> {

    public final ItemOneCallback<DocumentInfo> callback;

    public DocumentListAdapter(ArrayList<DocumentInfo> items, DocumentCallback callback) {
        this.callback = callback;
        setList(items);
    }

    @Override
    public BindingViewHolder<ListItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ListItemBinding> holder, int position,
                                    @NonNull ListItemBinding binding, @NonNull DocumentInfo item) {
        // 获取文件路径
        final File file = item.getFile();
        // Lowercasing lets the extension checks below match names like "IMG.JPG"; every check
        // compares against lowercase suffixes.
        final String lowerCaseFilePath = file.getPath().toLowerCase(Locale.getDefault());

        // 设置背景样式
        switch (AppConfig.themeMode) {
            case 1:
            case 5:
            case 3:
                binding.container.setBackgroundResource(R.drawable.bg_card_superblack);
                break;
            case 2:
            case 6:
            case 4:
                binding.container.setBackgroundResource(R.drawable.bg_card_superwhite);
                break;
            case 0:
                binding.container.setBackgroundResource(R.drawable.bg_card_normal);
                break;
        }

        binding.titleText.setText(file.getName());

        // read last modified time
        long time = file.lastModified();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String modifiedDate = simpleDateFormat.format(time);
        binding.statusText.setText(modifiedDate);

        long size = file.length();
        String fileSize = "";
        final DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // Each branch checks the upper bound of the unit below, so 1023 bytes prints "1023 B" and
        // 1024 bytes prints "1 KB".
        if (size < 1024) {
            fileSize = size + " B";
        } else if (size < 1024 * 1024) {
            fileSize = decimalFormat.format((double) size / 1024) + " KB";
        } else if (size < 1024 * 1024 * 1024) {
            // Worked example: 5,242,880 bytes gives 5242880 / 1048576 = 5 MB, and "#.##" drops
            // trailing zeros, so the text is "5 MB" rather than "5.00 MB".
            fileSize = decimalFormat.format(size / (double) (1024 * 1024)) + " MB";
        } else {
            // The size was checked against 1024 * 1024 * 1024 as an int, which still fits; any
            // larger int product would overflow, so further units need long arithmetic.
            fileSize = decimalFormat.format(size / (double) (1024 * 1024 * 1024)) + " GB";
        }
        binding.timeText.setText(fileSize);

        // Note title as subtitle
        String fromInfo = BaseApplication.instance.getContext().getString(R.string.from) + item.getNoteTitle();
        binding.subtitleText.setText(fromInfo);

        // 根据文件类型设置图像
        if (StringsKt.endsWith(lowerCaseFilePath, ".png") || StringsKt.endsWith(lowerCaseFilePath, ".jpeg")
                || StringsKt.endsWith(lowerCaseFilePath, ".jpg") || StringsKt.endsWith(lowerCaseFilePath, ".gif")
                || StringsKt.endsWith(lowerCaseFilePath, ".webp") || StringsKt.endsWith(lowerCaseFilePath, ".bmp")
                || StringsKt.endsWith(lowerCaseFilePath, ".mp4") || StringsKt.endsWith(lowerCaseFilePath, ".m4v")
                || StringsKt.endsWith(lowerCaseFilePath, ".vob") || StringsKt.endsWith(lowerCaseFilePath, ".f4v")
                || StringsKt.endsWith(lowerCaseFilePath, ".mpeg") || StringsKt.endsWith(lowerCaseFilePath, ".avi")
                || StringsKt.endsWith(lowerCaseFilePath, ".3gp") || StringsKt.endsWith(lowerCaseFilePath, ".mov")
                || StringsKt.endsWith(lowerCaseFilePath, ".mkv") || StringsKt.endsWith(lowerCaseFilePath, ".flv")
                || StringsKt.endsWith(lowerCaseFilePath, ".wmv") || StringsKt.endsWith(lowerCaseFilePath, ".webm")) {
            // Both icons get their visibility set in every branch because views are recycled, and
            // a stale thumbnail or icon from another row would show otherwise.
            binding.leftIcon.setVisibility(View.VISIBLE);
            binding.rightIcon.setVisibility(View.GONE);

            final String filePath = file.getAbsolutePath();
            // Images and videos share this path, so Glide renders video files as a still frame,
            // sized to the shared thumbnail dimensions.
            Glide.with(binding.leftIcon.getContext()).load(filePath)
                    .transform(ImageUtils.getThumbTransformation())
                    .override(ImageUtils.getThumbSize(), ImageUtils.getThumbSize())
                    .into(binding.leftIcon);
        } else if (StringsKt.endsWith(lowerCaseFilePath, ".mp3") || StringsKt.endsWith(lowerCaseFilePath, ".wav")
                || StringsKt.endsWith(lowerCaseFilePath, ".wma") || StringsKt.endsWith(lowerCaseFilePath, ".aac")
                || StringsKt.endsWith(lowerCaseFilePath, ".ogg") || StringsKt.endsWith(lowerCaseFilePath, ".flac")) {
            binding.leftIcon.setVisibility(View.GONE);
            binding.rightIcon.setVisibility(View.VISIBLE);
            binding.rightIcon.setImageResource(R.mipmap.img_music);
        } else if (StringsKt.endsWith(lowerCaseFilePath, ".pdf")) {
            binding.leftIcon.setVisibility(View.GONE);
            binding.rightIcon.setVisibility(View.VISIBLE);
            binding.rightIcon.setImageResource(R.mipmap.img_pdf);
        } else if (StringsKt.endsWith(lowerCaseFilePath, ".zip") || StringsKt.endsWith(lowerCaseFilePath, ".rar")) {
            binding.leftIcon.setVisibility(View.GONE);
            binding.rightIcon.setVisibility(View.VISIBLE);
            binding.rightIcon.setImageResource(R.mipmap.img_zip);
        } else {
            binding.leftIcon.setVisibility(View.GONE);
            binding.rightIcon.setVisibility(View.VISIBLE);
            binding.rightIcon.setImageResource(R.mipmap.img_unknown);
        }

        // Both listeners are rebound on every bind so clicks carry the item now shown in this row,
        // not the one it held before recycling.
        binding.leftIcon.setOnClickListener(new ActionClickListener(this, 0, item));

        binding.leftPanel.setOnClickListener(new ClickDispatcher(this, 0, item));
    }
}
