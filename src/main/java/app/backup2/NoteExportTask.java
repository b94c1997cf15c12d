/*
 * Exports the notes of one type into the directory whose path arrives as the callback result. Each
 * note listed under the type id in the helper's map, except those with action 2, is written as a
 * UTF-8 file. The file is named from the normalized title, and its extension is picked by the
 * action. The note's image and document folders are then copied from the app's files directory
 * into matching subfolders of the target. A checked failure is rethrown unchecked and ends the
 * export partway.
 */
package app.backup2;

import app.util.crypto.HttpMethods;

import app.util.crypto.Prefs;

import android.content.Context;
import android.text.TextUtils;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.bean.TypeBean;

import callback.Callback2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import hashing.FileUtils;

import app.common.MarkdownUtils;

import kotlin.text.Charsets;

import kotlin.jvm.internal.Intrinsics;

public final class NoteExportTask implements Callback2 {
    /**
     * Supplies noteMap, the per-type-id note lists that are read on each result.
     */
    public final BackupHelper helper;
    public final TypeBean type;
    public final Context context;

    public NoteExportTask(BackupHelper helper, TypeBean type, Context context) {
        this.helper = helper;
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onResult(Object obj) {
        try {
            String title;
            String fileName;
            String filePath = (String) obj;

            Intrinsics.checkNotNullParameter(filePath, "path");
            ArrayList<KNoteBean> notes = this.helper.noteMap.get(this.type.getTypeId());
            // When there is no list for this type id, nothing is written and no folders are
            // created.
            if (notes != null) {
                Iterator<KNoteBean> it = notes.iterator();
                while (it.hasNext()) {
                    KNoteBean kNoteBean = it.next();
                    // Notes with action 2 are skipped entirely, attachments included.
                    if (kNoteBean.getAction() != 2) {
                        // An empty title falls back to the content, cut to 20 characters: content
                        // of 50 characters gives its first 20, while content of 12 characters is
                        // used whole.
                        if (TextUtils.isEmpty(kNoteBean.getTitle())) {
                            if (kNoteBean.getContent().length() > 20) {
                                String substring = kNoteBean.getContent().substring(0, 20);
                                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                title = substring;
                            } else {
                                title = kNoteBean.getContent();
                            }
                        } else {
                            title = kNoteBean.getTitle();
                        }
                        String safeName = MarkdownUtils.MarkdownParser.normalizeForSearch(title);
                        // Action 0 gives .txt, action 1 gives .md, and any other value except the
                        // skipped 2 gives .json.
                        if (kNoteBean.getAction() == 0) {
                            StringBuilder builder = Prefs.newBuilder(safeName);
                            builder.append(".txt");
                            fileName = builder.toString();
                        } else if (kNoteBean.getAction() == 1) {
                            StringBuilder builder2 = Prefs.newBuilder(safeName);
                            builder2.append(".md");
                            fileName = builder2.toString();
                        } else {
                            StringBuilder builder3 = Prefs.newBuilder(safeName);
                            builder3.append(".json");
                            fileName = builder3.toString();
                        }
                        Intrinsics.checkNotNullParameter(fileName, "fileName");
                        // The target directory tree is created, with its parents, only when it
                        // does not yet exist.
                        if (!new File(filePath).exists()) {
                            new File(filePath).mkdirs();
                        }
                        File file = new File(filePath + "/" + fileName);
                        // createNewFile returns false for an existing file, but the stream below
                        // still truncates and rewrites it, so when two notes' names normalize
                        // alike the later note's content is what remains.
                        file.createNewFile();
                        String from = kNoteBean.getContent();
                        Charset charset = Charsets.UTF_8;
                        byte[] bytes = from.getBytes(charset);
                        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                        // A directory with the same name is left alone; a write error is printed
                        // and the attachment copying below still runs.
                        if (!file.isDirectory()) {
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(file);
                                fileOutputStream.write(bytes);
                                fileOutputStream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Images live under the app's files directory, in imgs/ followed by the
                        // note's collect id.
                        String str = this.context.getFilesDir().getPath() + "/imgs/" + kNoteBean.getCollectId();
                        File file2 = new File(str);
                        if (file2.exists()) {
                            // A null listing fails this check and throws, which ends the export.
                            File[] listFiles = file2.listFiles();
                            Intrinsics.checkNotNullExpressionValue(listFiles, "files");
                            int length = listFiles.length;
                            for (int i = 0; i < length; i++) {
                                File file3 = listFiles[i];
                                // Each file is copied by name to path/imgs/<collectId>/<name>,
                                // keeping the per-note folder layout.
                                FileUtils.Companion.copyFile(HttpMethods.newBuilderWithChar(str, '/').append(file3.getName()).toString(),
                                        HttpMethods.newBuilderWithString(filePath, "/imgs/").append(kNoteBean.getCollectId()).append('/')
                                        .append(file3.getName()).toString());
                            }
                        }
                        File file4 = new File(this.context.getFilesDir().getPath() + "/documents/" + kNoteBean.getCollectId());
                        if (file4.exists()) {
                            File[] listFiles2 = file4.listFiles();
                            Intrinsics.checkNotNullExpressionValue(listFiles2, "files");
                            int length2 = listFiles2.length;
                            for (int i2 = 0; i2 < length2; i2++) {
                                File file5 = listFiles2[i2];
                                FileUtils.Companion.copyFile(file4 + "/" + file5.getName(),
                                        HttpMethods.newBuilderWithString(filePath, "/documents/").append(kNoteBean.getCollectId()).append('/')
                                        .append(file5.getName()).toString());
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, including an IOException from createNewFile, reaches the caller
            // unchecked, and notes after the failing one are not exported.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast does nothing at runtime and the original throwable is
        // thrown unchanged; the RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
