/*
 * Holds one shared AbsentImpl instance, a Token with no members.
 */
package util.absent;

public final class Absent<R> {
    public static final AbsentImpl INSTANCE = new AbsentImpl<>();

    public static final class AbsentImpl<R> implements Token<R> {
    }
}
