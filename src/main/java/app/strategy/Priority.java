/*
 * Numbered priority levels 0 to 10, each with an inclusive flag; LEVELS lists them by level, so
 * LEVELS[n] has level n for n up to 10, and index 11 is a second level-10 entry that is inclusive.
 */
package app.strategy;

public final class Priority {
    public static final Priority LOW = new Priority(2, false);
    public static final Priority MEDIUM = new Priority(4, false);
    public static final Priority NONE = new Priority(0, false);
    public static final Priority CRITICAL = new Priority(9, true);
    public static final Priority HIGH = new Priority(6, false);

    public static final Priority[] LEVELS = {NONE,
            new Priority(1, true),
            LOW,
            new Priority(3, true),
            MEDIUM,
            new Priority(5, true),
            HIGH,
            new Priority(7, true),
            new Priority(8, false),
            CRITICAL,
            new Priority(10, false),
            new Priority(10, true)};

    public final boolean inclusive;
    public final int level;

    public Priority(int level, boolean inclusive) {
        this.level = level;
        this.inclusive = inclusive;
    }

    /**
     * True when this level is below the other's; at equal levels only a non-inclusive priority, or
     * CRITICAL itself, covers; a higher level never does. E.g. LOW.covers(MEDIUM) and
     * LOW.covers(LOW) are true, MEDIUM.covers(LOW) is false.
     */
    public final boolean covers(Priority other) {
        int otherLevel = other.level;
        if (this.level < otherLevel) {
            return true;
        }
        // CRITICAL is matched by identity, so another object with level 9 and inclusive true does
        // not get this exception.
        if (!this.inclusive || CRITICAL == this) {
            return this.level == otherLevel;
        }
        return false;
    }
}
