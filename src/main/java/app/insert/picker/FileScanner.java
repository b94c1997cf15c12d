/*
 * Finds DocumentFiles whose extension is txt, md or mht. listSelectableFiles returns one directory
 * level, filtered and ordered; searchFiles walks a tree and collects files whose name contains a
 * query. isSupportedFile is the extension test both of them use.
 */
package app.insert.picker;

import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class FileScanner {
    public static final String[] SUPPORTED_EXTENSIONS = { "txt", "md", "mht" };

    /**
     * A non-directory argument gives an empty list. Files must pass isSupportedFile and not be
     * .nomedia, while entries that are neither files nor directories are dropped.
     */
    public static ArrayList<DocumentFile> listSelectableFiles(DocumentFile backupFile) {
        ArrayList<DocumentFile> arrayList = new ArrayList<>();
        if (!backupFile.isDirectory()) {
            return arrayList;
        }

        DocumentFile[] listFiles = backupFile.listFiles();
        int length = listFiles.length;
        for (int i = 0; i < length; i++) {
            DocumentFile child = listFiles[i];
            if (child.isFile()) {
                String name = child.getName();
                if (".nomedia".equals(name) || !isSupportedFile(name)) {
                    continue;
                }
            } else if (child.isDirectory()) {
                // Only readable directories whose name does not start with a dot are listed.
                boolean accepted = child.canRead() && !child.getName().startsWith(".");
                if (!accepted) {
                    continue;
                }
            } else {
                continue;
            }

            arrayList.add(child);
        }

        // Sorted by name, then directories are moved ahead of files.
        Collections.sort(arrayList, new NameComparator());
        // Collections.sort is stable, so the name order holds within each group. For example,
        // b.txt, a, c.md and d become a, d, b.txt, c.md.
        Collections.sort(arrayList, new DirectoryFirstComparator());
        return arrayList;
    }

    /**
     * Appends depth-first into arrayList in listFiles order, without sorting. Unlike
     * listSelectableFiles, it enters hidden and unreadable directories. The name match is
     * case-sensitive, and an empty query matches every supported file.
     */
    public static void searchFiles(ArrayList arrayList, DocumentFile backupFile, String query) {
        if (!backupFile.isDirectory()) {
            return;
        }

        DocumentFile[] listFiles = backupFile.listFiles();
        int length = listFiles.length;
        for (int i = 0; i < length; i++) {
            DocumentFile child = listFiles[i];
            if (child.isFile()) {
                String name = child.getName();
                if (".nomedia".equals(name) || !isSupportedFile(name) || !name.contains(query)) {
                    continue;
                }

                arrayList.add(child);
            }
            else if (child.isDirectory()) {
                searchFiles(arrayList, child, query);
            }
        }
    }

    public static boolean isSupportedFile(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // Adding one to lastIndexOf makes a name with no dot give 0, which is rejected. ".md"
        // gives 1 and the extension "md".
        int lastIndexOf = str.lastIndexOf(".") + 1;
        if (lastIndexOf < 1) {
            return false;
        }

        String substring = str.substring(lastIndexOf);
        // Only the text after the last dot counts, compared in lower case. So "Notes.TXT" and
        // "a.tar.md" pass, while "readme." gives an empty extension and fails.
        String lowerCase = substring.toLowerCase();
        for (String extension : SUPPORTED_EXTENSIONS) {
            if (extension.equals(lowerCase)) {
                return true;
            }
        }

        return false;
    }

    public static final class NameComparator implements Comparator {
        @Override
        public final int compare(Object o, Object o1) {
            DocumentFile backupFile = (DocumentFile) o;
            DocumentFile other = (DocumentFile) o1;
            String name = backupFile.getName();
            String otherName = other.getName();
            return name.compareTo(otherName);
        }
    }

    public static final class DirectoryFirstComparator implements Comparator {
        @Override
        public final int compare(Object o, Object o1) {
            DocumentFile backupFile = (DocumentFile) o;
            DocumentFile other = (DocumentFile) o1;
            // Two directories or two files compare equal, which leaves the earlier name sort in
            // place.
            if (backupFile.isDirectory() == other.isDirectory()) {
                return 0;
            }

            if (backupFile.isDirectory() && !other.isDirectory()) {
                return -1;
            }

            return 1;
        }
    }
}
