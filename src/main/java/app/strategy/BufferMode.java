/*
 * Fixed set of mode values, each a code with buffered and delay-error flags.
 */
package app.strategy;

public final class BufferMode {
    public static final BufferMode ERROR = new BufferMode(4, true, false);
    public static final BufferMode LATEST = new BufferMode(3, true, false);
    public static final BufferMode DEFAULT = new BufferMode(0, true, false);
    public static final BufferMode UNBUFFERED = new BufferMode(2, false, false);
    /**
     * VALUES lists the modes in code order 0 to 4, so VALUES[code] has that code; code 1, buffered
     * and delaying errors, has no named constant. The constants above are set first, so no slot is
     * null.
     */
    public static final BufferMode[] VALUES = new BufferMode[]{DEFAULT, new BufferMode(1, true, true), UNBUFFERED, LATEST, ERROR};

    public final boolean buffered;
    public final boolean delayError;
    public final int code;

    public BufferMode(int code, boolean buffered, boolean delayError) {
        this.code = code;
        this.delayError = delayError;
        this.buffered = buffered;
    }
}
