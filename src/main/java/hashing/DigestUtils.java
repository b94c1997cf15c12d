/*
 * Hashes a string, with one of two suffixes appended, into lowercase hex. It reads the algorithm
 * name and both suffixes from the Lazy values in StringConstants.
 */
package hashing;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {
    // Hex-encoded digest of str followed by the selected suffix; "" for empty input, null without the (hidden) algorithm, so no code matches it.
    public static final String hashWithSuffix(String str, boolean useSaltSuffix) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            // getInstance throws NoSuchAlgorithmException when the platform lacks the named
            // algorithm, and the catch below turns that into a null result.
            MessageDigest messageDigest = MessageDigest.getInstance((String) StringConstants.digestAlgorithm.getValue());
            StringBuilder builder = new StringBuilder().append(str);
            String suffix = useSaltSuffix ? (String) StringConstants.saltSuffix.getValue() : (String) StringConstants.plainSuffix.getValue();
            // UTF-8 fixes the byte form, so the same text always gives the same bytes to digest.
            byte[] bytes = builder.append(suffix).toString().getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            byte[] digest = messageDigest.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "bytes");
            String hex = "";
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, which gives ff
                // instead of the sign-extended ffffffff.
                String hexString = Integer.toHexString(b & 0xff);
                // Single-digit values are zero-padded, so 0x0a gives 0a and every byte yields
                // exactly two characters.
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                hex = hex + hexString;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
