/*
 * Hashes bytes with MD5 and spells the 16-byte digest as 32 upper-case hex characters.
 */
package util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Small helpers; digest() gives the hex MD5 of the signing certificate MApplication checks. */
public final class Utils {

    private Utils() {
    }

    /** Hex MD5 of the bytes (upper case). */
    public static String digest(byte[] bytes) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                // The mask turns a signed byte into 0..255, so byte -1 prints "FF" rather than a
                // negative number.
                sb.append(String.format("%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
