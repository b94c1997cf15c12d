/*
 * Holds seven four-byte version markers as static arrays, each ending in a zero byte;
 * versionHeader5 and versionHeader6 have identical contents.
 */
package dalnobex;

public final class ProfileVersions {
    public static final byte[] versionHeader1 = {48, 49, 53, 0};
    public static final byte[] versionHeader2 = {48, 49, 48, 0};
    public static final byte[] versionHeader3 = {48, 48, 57, 0};

    public static final byte[] versionHeader4 = {48, 48, 53, 0};
    public static final byte[] versionHeader5 = {48, 48, 49, 0};
    public static final byte[] versionHeader6 = {48, 48, 49, 0};
    public static final byte[] versionHeader7 = {48, 48, 50, 0};

}
