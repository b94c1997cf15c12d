/*
 * Static helpers for string building, formatting, layout inflation and reading a boolean setting,
 * each only a line or two long. The first block holds the working bodies. The block after the
 * divider forwards to them under the names their callers use, or repeats the same StringBuilder
 * chains inline, so a change to a first-block body reaches every alias that calls it.
 */
package app.util.crypto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.Arrays;
import hashing.AppSettings;

public final class HttpMethods {
    /**
     * Only the first count arguments are used: extra slots in args are ignored, and a count larger
     * than args.length pads with nulls. The Kotlin check rejects a null result and names
     * expression in its message.
     */
    public static String formatAndLog(Object[] args, int count, String format, String expression) {
        Object[] copiedArgs = Arrays.copyOf(args, count);
        String string = String.format(format, Arrays.copyOf(copiedArgs, copiedArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;
    }

    /**
     * Returns the builder unfinished so callers can keep appending.
     */
    public static StringBuilder concatStrings(String prefix, String text) {
        return new StringBuilder().append(prefix).append(text);
    }

    /**
     * Uses the layout inflater of contentBean's context. parent and attachToRoot go straight to
     * inflate, so the view is attached to parent only when attachToRoot is true.
     */
    public static View inflateLayout(ViewGroup contentBean, int iLayoutId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(contentBean.getContext()).inflate(iLayoutId, parent, attachToRoot);
    }

    /**
     * The file is appended through its toString, which is its path.
     */
    public static String concatWithFile(String prefix, File file, String text) {
        return new StringBuilder(prefix).append(file).append(text).toString();
    }

    public static StringBuilder appendChar(String prefix, char text) {
        return new StringBuilder().append(prefix).append(text);
    }

    public static String concat(String prefix, String text) {
        return prefix + text;
    }

    public static String concatWithInt(String prefix, int value, String text) {
        return new StringBuilder(prefix).append(value).append(text).toString();
    }

    public static StringBuilder startBuilder(String prefix, int value, String text) {
        return new StringBuilder(prefix).append(value).append(text);
    }

    /**
     * appSettings is only null-checked. The value is always read from the default MMKV instance
     * under settingKey, falling back to defaultValue.
     */
    public static boolean getBooleanSetting(AppSettings appSettings, String settingKey, boolean defaultValue) {
        Intrinsics.checkNotNull(appSettings);
        return MMKV.defaultMMKV().getBoolean(settingKey, defaultValue);
    }

    /**
     * Keeps text from startIndex up to endOffset characters before the end. For example, "abcdef"
     * with endOffset 2 and startIndex 1 gives "bcd". Offsets that cross throw
     * StringIndexOutOfBoundsException.
     */
    public static String substringFromEnd(String text, int endOffset, int startIndex) {
        return text.substring(startIndex, text.length() - endOffset);
    }

    /**
     * Mutates the caller's builder, so both strings stay in it after the full text is returned.
     */
    public static String appendAll(StringBuilder builder, String first, String text) {
        builder.append(first);
        builder.append(text);
        return builder.toString();
    }

    /**
     * For example, a hash h with offset 1 and factor 31 gives (h + 1) * 31; the int arithmetic
     * wraps on overflow.
     */
    public static int hashCombine(String text, int offset, int factor) {
        return (text.hashCode() + offset) * factor;
    }

    public static void failWithType(int first, int second, Class cls) {
        throw null;
    }

    // The helpers under the other names their call sites use.

    public static boolean getBoolean(AppSettings appSettings, String settingKey, boolean defaultValue) {
        return getBooleanSetting(appSettings, settingKey, defaultValue);
    }

    public static String format(Object[] args, int count, String format, String expression) {
        return formatAndLog(args, count, format, expression);
    }

    public static View inflate(ViewGroup contentBean, int iLayoutId, ViewGroup parent, boolean attachToRoot) {
        return inflateLayout(contentBean, iLayoutId, parent, attachToRoot);
    }

    /**
     * Each part is appended through String.valueOf, so a null part becomes the text "null".
     */
    public static String concat(Object prefix, Object value, Object text) {
        return new StringBuilder().append(prefix).append(value).append(text).toString();
    }

    /**
     * Plain concatenation with no separator between prefix and text.
     */
    public static String joinPath(String prefix, String text) {
        return concat(prefix, text);
    }

    public static StringBuilder newBuilderWithString(String prefix, String text) {
        return concatStrings(prefix, text);
    }

    public static StringBuilder newBuilderWithChar(String prefix, char text) {
        return appendChar(prefix, text);
    }

    /**
     * These aliases all return a fresh builder holding prefix followed by the char.
     */
    public static StringBuilder appendDelimiter(String prefix, char text) {
        return appendChar(prefix, text);
    }

    public static StringBuilder appendSeparated(String prefix, char text) {
        return appendChar(prefix, text);
    }

    public static StringBuilder appendSeparator(String prefix, char text) {
        return appendChar(prefix, text);
    }

    public static StringBuilder beginWithSeparator(String prefix, char text) {
        return appendChar(prefix, text);
    }

    public static StringBuilder join(String prefix, char text) {
        return appendChar(prefix, text);
    }

    /**
     * Like appendAll, these leave the appended text in the caller's builder.
     */
    public static String appendToString(StringBuilder builder, String first, String text) {
        return appendAll(builder, first, text);
    }

    public static String buildString(StringBuilder builder, String first, String text) {
        return appendAll(builder, first, text);
    }

    /**
     * value goes through String.valueOf, so a null value yields "null" before the char.
     */
    public static String formatLine(Object value, char text) {
        return new StringBuilder().append(value).append(text).toString();
    }

    public static String formatParagraph(Object value, String text) {
        return new StringBuilder().append(value).append(text).toString();
    }
}
