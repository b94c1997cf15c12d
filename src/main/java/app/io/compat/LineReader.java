/*
 * Reads lines from a file stream through an 8192-byte buffer, decoding them in the one charset the
 * constructor accepts. readLine first looks for '\n' in the bytes already buffered. If a line
 * spans refills, it gathers the bytes in a growing ByteArrayOutputStream whose toString drops a
 * trailing '\r'. Each call locks on the source stream, so callers sharing this reader do not
 * interleave buffer position updates. close nulls the buffer, and after that readLine throws.
 */
package app.io.compat;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines from a stream in the single supported charset.
 */
public final class LineReader implements Closeable {

    private final InputStream source;
    private final Charset charset;
    /**
     * Set to null by close; readLine checks this to detect a closed reader.
     */
    private byte[] buffer;
    /**
     * Together with bufferLen, marks the unread bytes buffer[bufferPos, bufferLen).
     */
    private int bufferPos;
    private int bufferLen;

    public LineReader(FileInputStream source, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        // Any charset other than IoUtil.LINE_CHARSET is rejected.
        if (!charset.equals(IoUtil.LINE_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.source = source;
        this.charset = charset;
        buffer = new byte[8192];
    }

    /**
     * Returns without line ending characters '\r\n' or '\n'.
     */
    public String readLine() throws IOException {
        synchronized (source) {
            byte[] buf = buffer;
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if we are at the end of the buffered data.
            if (bufferPos >= bufferLen) {
                // The refill starts at index 0 because all earlier bytes have been consumed, and
                // -1 here means no bytes remain at all.
                int read = source.read(buffer, 0, buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                bufferPos = 0;
                bufferLen = read;
            }

            // Try to find a line in the buffered data and return it.
            for (int i = bufferPos; i != bufferLen; ++i) {
                if (buf[i] == (byte) '\n') {
                    int len = i;
                    // The len != bufferPos guard keeps a '\r' from the previous line from being
                    // stripped on an empty line. For example, "ab\r\n" at bufferPos 0 gives i=3
                    // and len=2, which returns "ab".
                    if (len != bufferPos && buf[len - 1] == (byte) '\r') {
                        len--;
                    }
                    String res = new String(buf,
                            bufferPos,
                            len - bufferPos,
                            charset.name());
                    // Skipping past the '\n' makes the next call start on the following line.
                    bufferPos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(bufferLen - bufferPos + 80) {
                @Override
                public String toString() {
                    int length = this.count;
                    // A '\r' at the end here was followed by a '\n' that arrived first in the next
                    // refill, so it belongs to the line ending.
                    if (length > 0 && this.buf[length - 1] == '\r') {
                        length--;
                    }
                    try {
                        return new String(this.buf,
                                0,
                                length,
                                charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                // The unterminated tail is saved before the refill overwrites buffer.
                out.write(buf, bufferPos, bufferLen - bufferPos);
                // Mark unterminated line in case this read operation is the last.
                bufferLen = -1;
                bufferLen = source.read(buffer, 0, buffer.length);
                // If the stream ends mid-line, the partial bytes in out are dropped and
                // EOFException is thrown.
                if (bufferLen == -1) {
                    throw new EOFException();
                }
                bufferPos = 0;
                // Try to find a newline.
                for (int i = bufferPos; i != bufferLen; ++i) {
                    if (buf[i] == (byte) '\n') {
                        // When '\n' is the first refilled byte there is nothing to add, because
                        // out already holds the whole line.
                        if (i != bufferPos) {
                            out.write(buf, bufferPos, i - bufferPos);
                        }
                        bufferPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (source) {
            // Only the first close closes the stream, and later calls do nothing.
            if (buffer != null) {
                buffer = null;
                source.close();
            }
        }
    }

}
