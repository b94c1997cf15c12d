/*
 * Orders DocumentFile entries newest first by lastModified.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

import androidx.documentfile.provider.DocumentFile;

public final class BackupTimeComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        DocumentFile o1 = (DocumentFile) first;
        DocumentFile o2 = (DocumentFile) second;
        Long a2 = o1 == null ? null : o1.lastModified();
        // A null entry fails this check and throws instead of being sorted.
        Intrinsics.checkNotNull(a2);
        long b2 = a2.longValue();
        Long b = o2 == null ? null : o2.lastModified();
        Intrinsics.checkNotNull(b);
        long a3 = b.longValue();
        // A larger time gives -1, so 200 against 100 returns -1 and the file modified at 200 comes
        // first; equal times give 0.
        return b2 == a3 ? 0 : b2 > a3 ? -1 : 1;
    }
}
