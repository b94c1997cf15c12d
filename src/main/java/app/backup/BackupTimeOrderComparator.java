/*
 * Compares DocumentFile entries by lastModified so that the most recently modified one sorts
 * first.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import androidx.documentfile.provider.DocumentFile;

public final class BackupTimeOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        DocumentFile o1 = (DocumentFile) first;
        DocumentFile o2 = (DocumentFile) second;
        Long a2 = o1 == null ? null : o1.lastModified();
        // Null entries throw here rather than sorting to either end.
        Intrinsics.checkNotNull(a2);
        long b2 = a2.longValue();
        Long b = o2 == null ? null : o2.lastModified();
        Intrinsics.checkNotNull(b);
        long a3 = b.longValue();
        // For times 100 and 300 this returns 1, placing the file at 300 before the one at 100.
        return b2 == a3 ? 0 : b2 > a3 ? -1 : 1;
    }
}
