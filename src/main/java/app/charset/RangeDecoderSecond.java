/*
 * Maps a two-byte sequence whose first byte is 164 to an index from 0 to 82 and returns -1 for
 * anything else.
 */
package app.charset;

public final class RangeDecoderSecond extends EditorBase {
    @Override // charset.EditorBase
    public final int decode(byte[] inputBuffer, int offset) {
        int firstByte = inputBuffer[offset] & 255;
        if (firstByte == 164) {
            int secondByte = inputBuffer[offset + 1] & 255;
            if (secondByte < 161 || secondByte > 243) {
                return -1;
            }
            // For example, the bytes 164 and 162 give 1. The second byte is read only after the
            // first byte matches.
            return secondByte - 161;
        }
        return -1;
    }
}
