package app.buffer;

import SysaTix.I1I_2;
import SysaTix.llu4e28L1ii_2;
import SysaTix.u4e28lL_2;

import Ii11u4e28I1u4e28.IL1Iii_2;

public final class BufferKt {

    /**
     * The lowercase hexadecimal digits "0123456789abcdef" as bytes.
     */
    public static final byte[] HEX_DIGIT_BYTES = "0123456789abcdef".getBytes(IL1Iii_2.ILil);

    /**
     * Reads the line that ends at {@code newline} and consumes its line terminator,
     * which is either "\r\n" or "\n".
     *
     * @param newline index of the '\n' that ends the line.
     */
    public static final String readUtf8Line(I1I_2 buffer, long newline) {
        // The newline > 0 check keeps a "\n" at index 0 from reading index -1; only then can a
        // '\r' before it be part of a "\r\n" terminator.
        if (newline > 0L && buffer.Ilil(newline - 1L) == (byte) '\r') {
            // Read everything until '\r\n', then skip the '\r\n'.
            String result = buffer.丨丨丨丨(newline - 1L, IL1Iii_2.ILil);
            // Skips the '\r' and the '\n', so the next read starts after the whole terminator.
            buffer.skip(2L);
            return result;
        }
        // Read everything until '\n', then skip the '\n'.
        String result = buffer.丨丨丨丨(newline, IL1Iii_2.ILil);
        buffer.skip(1L);
        return result;
    }

    /**
     * Matches the leading bytes of {@code buffer} against the trie of {@code options}.
     * Returns the matched index, -1 if nothing matches, or -2 if the buffer runs out first
     * and {@code selectTruncated} is set.
     */
    public static final int selectPrefix(I1I_2 buffer, llu4e28L1ii_2 options, boolean selectTruncated) {
        // An empty buffer has no head segment: no option can match, so report "truncated" when
        // asked, otherwise no match.
        u4e28lL_2 head = buffer.Ilil;
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        int pos = head.ILil;
        int limit = head.I1I;
        byte[] s = head.IL1Iii;
        u4e28lL_2 segment = head;

        // The trie is a flat int array of nodes. Each node starts with a score and the option
        // index that ends at this node, or -1 if none.
        int[] trie = options.l丨Li1LL;
        int result = -1;
        int offset = 0;

        navigateTrie:
        while (true) {
            // A negative score -n marks a scan node of n bytes that must all match. A positive
            // score n marks a branch node with n sorted bytes followed by n targets.
            int score = trie[offset++];
            int possiblePrefix = trie[offset++];
            if (possiblePrefix != -1) {
                result = possiblePrefix;
            }

            // A null segment means the whole buffer was consumed; result then holds the longest
            // option matched so far.
            if (segment == null) {
                break;
            }

            int next;
            int nextPos;
            if (score < 0) {
                // Scan: every byte must match the trie in order.
                int end = offset + -score;
                while (true) {
                    nextPos = pos + 1;
                    int b = s[pos] & 0xff;
                    if (b != trie[offset++]) {
                        return result;
                    }
                    boolean complete = offset == end;
                    if (nextPos == limit) {
                        segment = segment.l丨Li1LL;
                        nextPos = segment.ILil;
                        limit = segment.I1I;
                        s = segment.IL1Iii;
                        // Segments form a ring, so coming back to head means the buffer is used
                        // up. Running out in the middle of a scan is a truncated match; running
                        // out at its end still allows this node's result.
                        if (segment == head) {
                            if (!complete) {
                                break navigateTrie;
                            }
                            segment = null;
                        }
                    }
                    if (complete) {
                        next = trie[offset];
                        break;
                    }
                    pos = nextPos;
                }
            } else {
                // Branch of the trie according to the current byte.
                nextPos = pos + 1;
                int b = s[pos] & 0xff;
                int end = offset + score;
                while (true) {
                    // No branch byte matched, so the longest prefix seen so far is the answer.
                    if (offset == end) {
                        return result;
                    }
                    if (b == trie[offset]) {
                        next = trie[offset + score];
                        if (nextPos == limit) {
                            segment = segment.l丨Li1LL;
                            nextPos = segment.ILil;
                            limit = segment.I1I;
                            s = segment.IL1Iii;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    offset++;
                }
            }

            // A non-negative value is a result; a negative one is the offset of the next trie node.
            if (next >= 0) {
                return next;
            }
            // A negative next is the offset of the child node, stored negated; for example -12
            // continues at trie[12].
            offset = -next;
            pos = nextPos;
        }

        // The loop only exits here after the buffer ran out. With selectTruncated a longer option
        // might still match once more bytes arrive, so -2 wins over a shorter result.
        return selectTruncated ? -2 : result;
    }

    /**
     * Compares {@code bytes[1, bytesLimit)} with the segment chain starting at {@code segmentPos}.
     */
    public static final boolean rangeEquals(u4e28lL_2 segment, int segmentPos, byte[] bytes, int bytesLimit) {
        u4e28lL_2 fs = segment;
        int pos = segmentPos;
        int limit = fs.I1I;
        byte[] data = fs.IL1Iii;

        // Index 0 is never compared, so the caller must already have matched bytes[0]. Comparison
        // starts at segmentPos for bytes[1].
        int i = 1;
        while (i < bytesLimit) {
            // Moves to the next segment in the chain when the current one is used up. The chain
            // must hold at least bytesLimit - 1 bytes from segmentPos.
            if (pos == limit) {
                fs = fs.l丨Li1LL;
                data = fs.IL1Iii;
                pos = fs.ILil;
                limit = fs.I1I;
            }

            if (data[pos] != bytes[i]) {
                return false;
            }

            pos++;
            i++;
        }

        return true;
    }
}
