/*
 * Keeps a per-article media cache under the app's files folder, in "imgs/<id>" and
 * "documents/<id>", and launches the camera and picker screens that feed it. collectCachedFiles
 * fills two maps from absolute path to FileProvider URI string. clearCache and the two prune
 * methods then delete files by those map keys, so the maps must be filled before either runs.
 * Remote images are downloaded with one shared, lazily built OkHttp client, and image copies run
 * on a shared IO scope. uploadPhoto writes a picked photo under the external files folder, sends
 * it through CloudStorage and hands the result back on the UI thread.
 */
package zenvoVan;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import application.BaseApplication;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.base.BaseActivity;
import callback.Callback2;
import app.common.AppInfo;
import app.common.DateUtils;
import app.common.ImageUtils;
import app.ui.dialog.LoadingDialog;
import hashing.FileUtils;
import hashing.AppSettings;
import hashing.FileHelper;
import hashing.MessageDialog;
import kotlinx.coroutines.BuildersKt;
import kotlin.Lazy;
import app.photoupload.CloudStorage;
import app.util.crypto.Prefs;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;
import kotlin.text.StringsKt;
import util.ToastUtils;

public final class MediaPicker {

    /**
     * Scope on the IO dispatcher that uploadImageList launches copies on; nothing in this class
     * cancels it.
     */
    public static final CoroutineScope ioScope;

    /**
     * Holds an OkHttpClient that OkHttpClientFactory builds on the first getValue call;
     * downloadImageToFile casts the value back to OkHttpClient.
     */
    public static final Lazy httpClient;

    static {
        final CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Job(null) creates a job with no parent, so this scope is the root of every coroutine
        // launched on it.
        ioScope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(JobKt.Job(null)));
        httpClient = kotlin.LazyKt.lazy(OkHttpClientFactory.INSTANCE);
    }

    /**
     * Runs a blocking GET with execute(), so it must be called off the main thread. It returns the
     * saved file's absolute path, or null on a non-2xx response, a missing body, a failure to
     * create the file, or any exception. The file goes to
     * filesDir/imgs/<hashId>/<millis>_<index><suffix>.
     */
    public static final String downloadImageToFile(final Context context, final String imageUrl, final int hashId, final int index) {
        final File outputFile;
        final InputStream inputStream;
        try {
            final Request request = new Request.Builder().url(imageUrl).build();
            final OkHttpClient okhttpclient = (OkHttpClient) httpClient.getValue();
            final Response res = okhttpclient.newCall(request).execute();
            // isSuccessful is true only for codes 200 to 299; the response is closed before
            // returning so its connection is released.
            if (!res.isSuccessful()) {
                res.close();
                return null;
            }
            final ResponseBody body = res.body();
            if (body == null) {
                res.close();
                return null;
            }
            final MediaType mediaType = body.contentType();
            String contentType = mediaType != null ? mediaType.toString() : null;
            if (contentType == null) {
                contentType = "";
            }
            // The first matching substring wins and the match is case-sensitive. For example,
            // "image/png" gives ".png", "image/webp" gives ".webp", and an empty or unrecognised
            // type such as "image/svg+xml" falls back to ".jpg".
            final String suffix = StringsKt.contains(contentType, "png", false) ? ".png"
                    : (StringsKt.contains(contentType, "gif", false) ? ".gif"
                    : (StringsKt.contains(contentType, "webp", false) ? ".webp"
                    : (StringsKt.contains(contentType, "bmp", false) ? ".bmp" : ".jpg")));
            // The millisecond timestamp plus the caller's index keeps names distinct within one
            // batch. For example, hashId 42, index 3 and a PNG give ".../imgs/42/<millis>_3.png".
            final String filePath = context.getFilesDir().getPath() + "/imgs/" + hashId + "/" + System.currentTimeMillis() + "_" + index + suffix;
            outputFile = new File(filePath);
            boolean success = false;
            // An existing file counts as ready; FileOutputStream later truncates it, so its old
            // content is overwritten.
            if (!outputFile.exists()) {
                try {
                    if (!outputFile.getParentFile().exists()) {
                        // The mkdirs result is ignored. If the folder still doesn't exist,
                        // createNewFile throws IOException, which is caught and leaves success
                        // false.
                        outputFile.getParentFile().mkdirs();
                    }
                    success = outputFile.createNewFile();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            } else {
                success = true;
            }
            if (!success) {
                res.close();
                return null;
            }
            // The body stream is taken only after the target file exists. An early return above
            // closes the response first.
            inputStream = body.byteStream();
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
        // Both streams are closed on every path, passing along any failure that occurred while copying.
        try {
            try {
                final FileOutputStream outputStream = new FileOutputStream(outputFile);
                try {
                    // Copies in 8192-byte chunks until the body stream ends.
                    kotlin.io.ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                } catch (final Throwable copyError) {
                    // closeFinally closes the output and attaches any close failure to copyError
                    // as a suppressed exception, so the copy failure is the one rethrown.
                    kotlin.io.CloseableKt.closeFinally(outputStream, copyError);
                    throw copyError;
                }
                kotlin.io.CloseableKt.closeFinally(outputStream, null);
            } catch (final Throwable writeError) {
                // The input is closed on the same rule, whether the failure came from opening the
                // output file or from the copy.
                kotlin.io.CloseableKt.closeFinally(inputStream, writeError);
                throw writeError;
            }
            kotlin.io.CloseableKt.closeFinally(inputStream, null);
            // The path is returned only after both streams are closed, so the file is complete
            // when the caller reads it.
            return outputFile.getAbsolutePath();
        } catch (final Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Adds one entry per file found directly in imgs/<articleId> to imgList and in
     * documents/<articleId> to fileList. The key is the absolute path and the value is the
     * FileProvider content URI string. A missing folder leaves its map unchanged, and an existing
     * key is overwritten.
     */
    public static void collectCachedFiles(final BaseActivity context, final int articleId, final LinkedHashMap<String, String> imgList, final LinkedHashMap<String, String> fileList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imgList, "imgList");
        Intrinsics.checkNotNullParameter(fileList, "fileList");
        final File imgFile = new File(context.getFilesDir().getPath() + "/imgs/" + articleId);
        if (imgFile.exists()) {
            final File[] imgFiles = imgFile.listFiles();
            Intrinsics.checkNotNullExpressionValue(imgFiles, "files");
            final int imgCount = imgFiles.length;

            for (int position = 0; position < imgCount; position++) {
                final File file = imgFiles[position];
                final String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for the authority in FileHelper.
                final Uri uri = FileProvider.getUriForFile(context, FileHelper.authority, file);
                Intrinsics.checkNotNullExpressionValue(uri, "{\n                FilePr…hory, file)\n            }");
                final String s = uri.toString();
                Intrinsics.checkNotNullExpressionValue(s, "FilesUtils.getFileUri(context, file).toString()");
                imgList.put(absolutePath, s);
            }
        }

        final File docFile = new File(context.getFilesDir().getPath() + "/documents/" + articleId);
        if (docFile.exists()) {
            final File[] docFiles = docFile.listFiles();
            Intrinsics.checkNotNullExpressionValue(docFiles, "files");
            final int docCount = docFiles.length;

            for (int position = 0; position < docCount; position++) {
                final File file = docFiles[position];
                final String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                final Uri uri = FileProvider.getUriForFile(context, FileHelper.authority, file);
                Intrinsics.checkNotNullExpressionValue(uri, "{\n                FilePr…hory, file)\n            }");
                final String s = uri.toString();
                Intrinsics.checkNotNullExpressionValue(s, "FilesUtils.getFileUri(context, file).toString()");
                fileList.put(absolutePath, s);
            }
        }
    }

    /**
     * Deletes every file named by a key in either map, then passes both article folders to
     * FileUtils.delete. The maps themselves are left unchanged, so callers still hold the deleted
     * paths. Results of File.delete are ignored.
     */
    public static void clearCache(final BaseActivity context, final int articleId, final LinkedHashMap<String, String> imgList, final LinkedHashMap<String, String> fileList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imgList, "imgList");
        Intrinsics.checkNotNullParameter(fileList, "fileList");

        for (Map.Entry entry : imgList.entrySet()) {
            final String key = (String) entry.getKey();
            final String value = (String) entry.getValue();
            final File imgFile = new File(key);
            imgFile.delete();
        }

        for (Map.Entry entry : fileList.entrySet()) {
            final String key = (String) entry.getKey();
            final String value = (String) entry.getValue();
            final File docFile = new File(key);
            docFile.delete();
        }

        FileUtils.delete(new File(context.getFilesDir().getPath() + "/imgs/" + articleId));
        FileUtils.delete(new File(context.getFilesDir().getPath() + "/documents/" + articleId));
    }

    /**
     * Names the shot "<app name>_<formatted time>.jpg" and inserts a MediaStore entry for it
     * through FileHelper. It then starts the camera with request code 2 and returns the entry's
     * Uri, so the caller can read the photo when the result arrives. On any exception it shows the
     * exception text as a toast and returns null.
     */
    public static Uri launchCamera(final BaseActivity activity) {
        final StringBuilder builder = new StringBuilder();
        final String fileName = builder.append(AppInfo.Helper.getAppName()).append("_").append(DateUtils.Formats.formatDateMinute(System.currentTimeMillis())).append(".jpg").toString();
        final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");

        try {
            final ContentResolver contentResolver = activity.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(contentResolver, "activity.contentResolver");
            final Uri uri = FileHelper.FileOps.insertImage(contentResolver, fileName, 0);
            // "output" is the value of MediaStore.EXTRA_OUTPUT, which tells the camera app to
            // write the full-size image to this Uri.
            intent.putExtra("output", uri);
            activity.startActivityForResult(intent, 2);
            return uri;
        } catch (final Exception e) {
            ToastUtils.showToast(activity, e.toString());
            return null;
        }
    }

    /**
     * Tries up to three ways to open an image picker, all with request code 3. On SDK 36 and above
     * it first uses the system photo picker, limited to 9 images. If starting that throws, it
     * falls through to a GET_CONTENT chooser that allows several images, and then to a
     * single-selection GET_CONTENT. If every attempt throws, it shows the gallery_fail message in
     * a MessageDialog.
     */
    public static void pickImage(final BaseActivity context) {
        if (Build.VERSION.SDK_INT >= 36) {
            try {
                final Intent intent = new Intent("android.provider.action.PICK_IMAGES");
                intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", 9);
                intent.setType("image/*");
                context.startActivityForResult(intent, 3);
                // Returning here skips the GET_CONTENT attempts; they run only when the photo
                // picker threw.
                return;
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        try {
            final Intent imageIntent = new Intent("android.intent.action.GET_CONTENT");
            imageIntent.setType("image/*");
            imageIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            imageIntent.addCategory("android.intent.category.OPENABLE");
            final Intent chooserIntent = Intent.createChooser(imageIntent, "");
            context.startActivityForResult(chooserIntent, 3);
        } catch (final Exception e) {
            e.printStackTrace();

            try {
                // This last attempt omits ALLOW_MULTIPLE and is otherwise the same intent.
                final Intent fallbackIntent = new Intent("android.intent.action.GET_CONTENT");
                fallbackIntent.setType("image/*");
                fallbackIntent.addCategory("android.intent.category.OPENABLE");
                final Intent chooserIntent = Intent.createChooser(fallbackIntent, "");
                context.startActivityForResult(chooserIntent, 3);
            } catch (final Exception e2) {
                e2.printStackTrace();
                final String message = context.getString(R.string.gallery_fail);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.gallery_fail)");
                (new MessageDialog(context, message)).show();
            }
        }

    }

    /**
     * Uses the same ladder as pickImage, but for any MIME type and with request code 5. On SDK 36
     * and above it first tries an OPEN_DOCUMENT chooser that allows several files.
     */
    public static void pickFile(final BaseActivity context) {
        if (Build.VERSION.SDK_INT >= 36) {
            try {
                final Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                final Intent chooserIntent = Intent.createChooser(intent, "");
                context.startActivityForResult(chooserIntent, 5);
                return;
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        try {
            final Intent fileIntent = new Intent("android.intent.action.GET_CONTENT");
            fileIntent.setType("*/*");
            fileIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            fileIntent.addCategory("android.intent.category.OPENABLE");
            final Intent chooserIntent = Intent.createChooser(fileIntent, "");
            context.startActivityForResult(chooserIntent, 5);
        } catch (final Exception e) {
            e.printStackTrace();

            try {
                final Intent fallbackIntent = new Intent("android.intent.action.GET_CONTENT");
                fallbackIntent.setType("*/*");
                fallbackIntent.addCategory("android.intent.category.OPENABLE");
                final Intent chooserIntent = Intent.createChooser(fallbackIntent, "");
                context.startActivityForResult(chooserIntent, 5);
            } catch (final Exception e2) {
                e2.printStackTrace();
                final String message = context.getString(R.string.gallery_fail);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.gallery_fail)");
                (new MessageDialog(context, message)).show();
            }
        }

    }

    /**
     * Same steps as pickImage, but it null-checks the context and reports results under request
     * code 0, so the caller tells the two pickers apart by code.
     */
    public static void pickGalleryImage(final BaseActivity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (Build.VERSION.SDK_INT >= 36) {
            try {
                final Intent intent = new Intent("android.provider.action.PICK_IMAGES");
                intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", 9);
                intent.setType("image/*");
                context.startActivityForResult(intent, 0);
                return;
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }

        try {
            final Intent imageIntent = new Intent("android.intent.action.GET_CONTENT");
            imageIntent.setType("image/*");
            imageIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            imageIntent.addCategory("android.intent.category.OPENABLE");
            context.startActivityForResult(Intent.createChooser(imageIntent, ""), 0);
            // The return stops here after the multi-select chooser has started.
            return;
        } catch (final Exception e) {
            e.printStackTrace();

            try {
                final Intent fallbackIntent = new Intent("android.intent.action.GET_CONTENT");
                fallbackIntent.setType("image/*");
                fallbackIntent.addCategory("android.intent.category.OPENABLE");
                context.startActivityForResult(Intent.createChooser(fallbackIntent, ""), 0);
            } catch (final Exception e2) {
                e2.printStackTrace();
                final String message = context.getString(R.string.gallery_fail);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.gallery_fail)");
                (new MessageDialog(context, message)).show();
            }
        }

    }

    // Deletes cached files whose URL no longer occurs in the content, and the whole folder when none does.
    public static void pruneUnreferencedFiles(final BaseActivity context, final int articleId, final String content, final LinkedHashMap<String, String> imgList, final LinkedHashMap<String, String> fileList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(imgList, "imgList");
        Intrinsics.checkNotNullParameter(fileList, "fileList");
        boolean noneReferenced = true;

        for (Map.Entry entry : imgList.entrySet()) {
            // In this loop the key is the file's absolute path and the value is its FileProvider
            // URI string, as filled by collectCachedFiles.
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Only dereferences the instance, so BaseApplication.instance must be set before this
            // runs or a NullPointerException is thrown.
            BaseApplication.instance.getClass();
            // Takes the part of the URI string after BaseApplication.urlPrefix and checks,
            // case-sensitively, whether the content contains it. For example, a value
            // "<prefix>x.png" is kept only while the content contains "x.png"; otherwise the file
            // is deleted.
            if (!StringsKt.contains(content, StringsKt.substringAfter(value, BaseApplication.urlPrefix, ""), false)) {
                new File(key).delete();
            } else {
                noneReferenced = false;
            }
        }

        // The folder is deleted only when no entry matched. An empty imgList leaves the flag true,
        // so an empty map also removes imgs/<articleId>.
        if (noneReferenced) {
            FileUtils.delete(new File(context.getFilesDir().getPath() + "/imgs/" + articleId));
        }

        // The flag is reset so the documents pass is judged independently of the images pass.
        noneReferenced = true;

        for (Map.Entry entry : fileList.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            BaseApplication.instance.getClass();
            if (!StringsKt.contains(content, StringsKt.substringAfter(value, BaseApplication.urlPrefix, ""), false)) {
                new File(key).delete();
            } else {
                noneReferenced = false;
            }
        }

        if (noneReferenced) {
            FileUtils.delete(new File(context.getFilesDir().getPath() + "/documents/" + articleId));
        }
    }

    /**
     * Applies the same test and deletions as pruneUnreferencedFiles. Each file whose URL tail
     * isn't in the content is deleted, and an article folder is removed when none of its entries,
     * or no entry at all, matched.
     */
    public static void pruneUnusedFiles(final BaseActivity context, final int articleId, final String content, final LinkedHashMap<String, String> imgList, final LinkedHashMap<String, String> fileList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(imgList, "imgList");
        Intrinsics.checkNotNullParameter(fileList, "fileList");
        boolean noneUsed = true;

        for (Map.Entry entry : imgList.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            BaseApplication.instance.getClass();
            if (!StringsKt.contains(content, StringsKt.substringAfter(value, BaseApplication.urlPrefix, ""), false)) {
                new File(key).delete();
            } else {
                noneUsed = false;
            }
        }

        if (noneUsed) {
            FileUtils.delete(new File(context.getFilesDir().getPath() + "/imgs/" + articleId));
        }

        noneUsed = true;

        for (Map.Entry entry : fileList.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            BaseApplication.instance.getClass();
            if (!StringsKt.contains(content, StringsKt.substringAfter(value, BaseApplication.urlPrefix, ""), false)) {
                new File(key).delete();
            } else {
                noneUsed = false;
            }
        }

        if (noneUsed) {
            FileUtils.delete(new File(context.getFilesDir().getPath() + "/documents/" + articleId));
        }
    }

    /**
     * Copies imgs/<oldId> and documents/<oldId> to the matching newId folders with
     * FileHelper.FileOps.copyFolder. The old folders are not deleted here. It uses the application
     * context from BaseApplication, so it needs no caller context.
     */
    public static void renameCacheDirs(final int oldId, final int newId) {
        final File imgFile = new File(BaseApplication.instance.getContext().getFilesDir().getPath() + "/imgs/" + oldId);
        if (imgFile.exists()) {
            final File newImgFile = new File(BaseApplication.instance.getContext().getFilesDir().getPath() + "/imgs/" + newId);
            FileHelper.FileOps.copyFolder(imgFile, newImgFile);
        }

        final File docFile = new File(BaseApplication.instance.getContext().getFilesDir().getPath() + "/documents/" + oldId);
        if (docFile.exists()) {
            final File newDocFile = new File(BaseApplication.instance.getContext().getFilesDir().getPath() + "/documents/" + newId);
            FileHelper.FileOps.copyFolder(docFile, newDocFile);
        }
    }

    /**
     * Hands the copy of sourceUri into the article's file cache to
     * CopyFileToCacheCoroutineKt.copyFile2Ceache together with EditFileUtils.INSTANCE; the outcome
     * reaches the caller through the callback.
     */
    public static void uploadFileList(final Context context, final Uri sourceUri, final int articleId, final LinkedHashMap<String, String> fileList, final Callback2<String> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileList, "fileList");
        // The copy runs on its own IO scope.
        CopyFileToCacheCoroutineKt.copyFile2Ceache(EditFileUtils.INSTANCE, context, sourceUri, articleId, fileList, callback);
    }

    /**
     * Wraps the arguments in a CopyUriImageCoroutine and launches it on ioScope, returning without
     * waiting for the copy.
     */
    public static void uploadImageList(final Context context, final Uri sourceUri, final int articleId, final LinkedHashMap<String, String> imgList, final Callback2<String> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sourceUri, "uri");
        Intrinsics.checkNotNullParameter(imgList, "imgList");
        final CopyUriImageCoroutine coroutine = new CopyUriImageCoroutine(context, sourceUri, articleId, imgList, callback);
        // The lambda ignores the scope argument and hands the continuation straight to
        // invokeSuspend.
        BuildersKt.launch(ioScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> coroutine.invokeSuspend(continuation));
    }

    /**
     * Reads the photo, writes it to externalFiles/photo/<name>, uploads it through CloudStorage
     * and reports the resulting bean to the caller on the UI thread. GIF bytes are kept as read;
     * other images are decoded and re-encoded with ImageUtils' JPEG compression. If the name is
     * rejected, or creating or writing the file fails, nothing is uploaded and the callback is not
     * called. Any throwable, checked or not, is rethrown unchanged.
     */
    public static void uploadPhoto(final Activity context, final int articleId, final Uri photoUri, final LoadingDialog dialog, final Callback2<String> callback) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(photoUri, "uri");
            final String fileType = FileHelper.FileOps.getMimeType(context, photoUri);
            final String fileName = new File(FileHelper.FileOps.getFileName(context, photoUri)).getName();
            // Lower-casing with Locale.ROOT lets "IMAGE/GIF" match the same way as "image/gif".
            final String lowerFileType = fileType.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerFileType, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            byte[] byteArray;
            if (StringsKt.contains(lowerFileType, "gif", false)) {
                byteArray = FileHelper.FileOps.readBytes(context, photoUri);
            } else {
                final Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), photoUri);
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                byteArray = ImageUtils.ImageOps.compressJpeg(bitmap).toByteArray();
            }

            final StringBuilder pathBuilder = new StringBuilder();
            final File externalPath = context.getExternalFilesDir(null);
            final String targetPath = pathBuilder.append(externalPath != null ? externalPath.getPath() : null).append("/photo/").append(fileName).toString();
            final File file = new File(targetPath);
            // Empty, "." and ".." names are rejected so the target is a file inside the photo
            // folder. The && chain ensures createFile runs only for an accepted name.
            if (!fileName.isEmpty() && !".".equals(fileName) && !"..".equals(fileName) && FileHelper.FileOps.createFile(file)) {
                Intrinsics.checkNotNullExpressionValue(byteArray, "byteArray");
                if (FileHelper.FileOps.writeBytes(file, byteArray)) {
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }

                    // AppSettings.instance is created above if it was missing, so Prefs.getInt
                    // always gets a settings object; photo_type defaults to 0.
                    final int type = Prefs.getInt(AppSettings.instance, "photo_type", 0);
                    final Uri uri = FileHelper.FileOps.getUri(context, file);
                    final long time = System.currentTimeMillis();
                    final String dateStr = new SimpleDateFormat("yyyyMMdd").format(time);
                    Intrinsics.checkNotNullExpressionValue(dateStr, "SimpleDateFormat(\"yyyyMMdd\").format(time)");
                    // For example, articleId 42 and name "a.jpg" give "<yyyyMMdd>/42/a.jpg", with
                    // the date taken from the current time in the default time zone.
                    final String uploadPath = dateStr + "/" + articleId + "/" + fileName;
                    String payload;
                    // With type 2, the written file is read back through its Uri, compressed again
                    // and sent as Base64 text. Flag 2 is Base64.NO_WRAP, which gives one line
                    // without line breaks, and an encoding failure sends an empty string. Any
                    // other type sends the file's absolute path instead.
                    if (type == 2) {
                        final Bitmap bmp = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);

                        try {
                            Intrinsics.checkNotNullExpressionValue(bmp, "bmp");
                            payload = Base64.encodeToString(ImageUtils.ImageOps.compressJpeg(bmp).toByteArray(), 2);
                            Intrinsics.checkNotNullExpressionValue(payload, "encodeToString(baos.toByteArray(), Base64.NO_WRAP)");
                        } catch (final Exception e) {
                            e.printStackTrace();
                            payload = "";
                        }
                    } else {
                        payload = file.getAbsolutePath();
                    }

                    Intrinsics.checkNotNullExpressionValue(payload, "if (type == 2) {\n       …ath\n                    }");
                    CloudStorage.Companion.upload(type, uploadPath, payload, new Callback2() {
                        @Override
                        public final void onResult(final Object result) {
                            // The result is cast to MessBean, so a result of any other type throws
                            // ClassCastException here.
                            final MessBean resultBean = (MessBean) result;
                            Intrinsics.checkNotNullParameter(resultBean, "bean");
                            final Callback2<String> resultCallback = callback;
                            final LoadingDialog innerDialog = dialog;
                            final Activity activity = context;
                            // Posting with runOnUiThread makes the dialog and callback work run on
                            // the main thread, whatever thread delivered the upload result.
                            activity.runOnUiThread(new PendingActionRunnable(innerDialog, resultBean, activity, resultCallback));
                        }
                    });
                }
            }
        } catch (final Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's check
            // that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased at run time.
        // The original throwable therefore propagates unchanged, even when it is a checked
        // IOException.
        throw (T) thrown;
    }
}
