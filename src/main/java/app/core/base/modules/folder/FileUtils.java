/*
 * Builds one folder listing for the file browser.
 */
package app.core.base.modules.folder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Listings of the file browser (FileActivity). */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The entries of dir: with withParent, first an entry ".." that leads one level up (going back
     * loads entry 0), then the folders and then the files, each by name; hidden entries are left out.
     */
    public static List<File> listFiles(File dir, boolean withParent) {
        File folder;
        try {
            // The canonical path resolves "..", so listing folder/.. shows the parent folder. If
            // the canonical path cannot be found, the absolute path is used instead.
            folder = dir.getCanonicalFile();
        } catch (IOException e) {
            folder = dir.getAbsoluteFile();
        }
        List<File> result = new ArrayList<>();
        if (withParent) {
            result.add(new File(folder, ".."));
        }
        File[] children = folder.listFiles();
        // listFiles gives null for something that is not a folder or cannot be read, which leaves
        // only the ".." entry, if there is one.
        if (children == null) {
            return result;
        }
        // Folders come first, then names compared without case: the files b.txt, A and a.md sort
        // as A, a.md, b.txt.
        Arrays.sort(children, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        for (File child : children) {
            if (!child.getName().startsWith(".")) {
                result.add(child);
            }
        }
        return result;
    }
}
