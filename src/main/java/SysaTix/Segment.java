package SysaTix;

import arrays.ArrayUtils;

import runtime.Intrinsics;

/** A fixed-size chunk of bytes, linked with its neighbours in a circular list. */
public final class Segment {
    public final byte[] data;
    public int limit;
    public final boolean owner;
    public int pos;
    public boolean shared;
    public Segment next = null;
    public Segment prev = null;

    /**
     * The first int is pos and the second is limit; the first flag sets shared and the second sets
     * owner.
     */
    public Segment(byte[] bArr, int i, int i2, boolean z, boolean z2) {
        Intrinsics.checkNotNullParameter(bArr, "data");
        this.data = bArr;
        this.pos = i;
        this.limit = i2;
        this.shared = z;
        this.owner = z2;
    }

    /**
     * A fresh segment owns an 8192-byte array and starts empty, with pos and limit both at 0.
     */
    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /** Marks this segment as shared and returns a read-only view of the same bytes. */
    public final Segment share() {
        // The original is flagged too, so neither side may compact bytes the other still reads.
        this.shared = true;
        byte[] bArr = this.data;
        int i = this.pos;
        int i2 = this.limit;
        return new Segment(bArr, i, i2, true, false);
    }

    /** Unlinks this segment and returns its successor, or null if it was alone. */
    public final Segment pop() {
        // A segment that links to itself is the only one in the list, so it has no successor to
        // return.
        Segment segment = this.next;
        if (segment == this) {
            segment = null;
        }
        Segment segment2 = this.next;
        Intrinsics.checkNotNull(segment2);
        segment2.prev = this.prev;
        Segment segment3 = this.prev;
        Intrinsics.checkNotNull(segment3);
        segment3.next = this.next;
        this.next = null;
        this.prev = null;
        return segment;
    }

    /** Links the given segment in right after this one. */
    public final void push(Segment segment) {
        // The new segment is linked in after this one, between this and next.
        segment.prev = this;
        segment.next = this.next;
        Segment segment2 = this.next;
        Intrinsics.checkNotNull(segment2);
        segment2.prev = segment;
        this.next = segment;
    }

    /** Moves i bytes from this segment into the given one. */
    public final void writeTo(Segment segment, int i) {
        // Only a segment that owns its array may receive bytes.
        if (true ^ segment.owner) {
            throw new IllegalStateException("only owner can write".toString());
        }
        int i3 = segment.limit;
        if (i3 + i > 8192) {
            if (segment.shared) {
                throw new IllegalArgumentException();
            }
            int i4 = segment.pos;
            // Even after compaction the unread bytes plus i must fit in 8192; for example, with
            // pos 100, limit 8100 and i 200, 8200 bytes still overflow.
            if ((i3 + i) - i4 > 8192) {
                throw new IllegalArgumentException();
            }
            // shift the unread bytes to the front to make room
            byte[] bArr = segment.data;
            ArrayUtils.copyRange(0, i4, i3, bArr, bArr);
            segment.limit -= segment.pos;
            segment.pos = 0;
        }
        byte[] bArr2 = this.data;
        byte[] bArr3 = segment.data;
        int i5 = segment.limit;
        int i6 = this.pos;
        ArrayUtils.copyRange(i5, i6, i6 + i, bArr2, bArr3);
        segment.limit += i;
        this.pos += i;
    }
}
