/*
 * Groups fixed descriptors (label, path, timestamp, version, size) with mutable ones (total,
 * fileCount, offsets) and a sorted Integer-to-Integer map held by reference.
 */
package dalnobex;

import java.util.TreeMap;

public final class ProfileMetadata {

    public final String label;
    public final String path;
    public final long timestamp;
    public long total;
    public int fileCount;
    public final int version;
    public final int size;
    public int[] offsets;
    public final TreeMap<Integer, Integer> classIndex;

    /**
     * The raw TreeMap parameter is assigned to the typed field, so entry types are not checked
     * here.
     */
    public ProfileMetadata(String label, String path, long timestamp, int fileCount, int version, int size, int[] offsets, TreeMap classIndex) {
        this.label = label;
        this.path = path;
        this.timestamp = timestamp;
        // total always starts at 0 and is not taken from the constructor.
        total = 0L;
        this.fileCount = fileCount;
        this.version = version;
        this.size = size;
        this.offsets = offsets;
        this.classIndex = classIndex;
    }
}
