/*
 * Holds a constant label built by formatting a fixed version number.
 */
package lili;

public final class Version {
    public static final String VERSION = String.format("AndServer/%1$s", "2.1.9");
}
