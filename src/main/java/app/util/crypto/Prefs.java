/*
 * Static helpers for int hashing, a linear float remap, string building, resource strings and
 * reading int or float values from the default MMKV store. The block after the divider mostly
 * forwards to the first block's bodies under alternate names. A few of its members, such as
 * getFloat, the Context getString overload and appendClosing, carry their own bodies.
 */
package app.util.crypto;

import android.content.Context;

import application.BaseApplication;
import com.zallalin.now.bean.TagBean;
import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.Intrinsics;
import hashing.AppSettings;

public final class Prefs {
    /**
     * Integer.hashCode returns the value itself. For example, value 5, offset 2 and factor 3 give
     * 21, and overflow wraps.
     */
    public static int combineHash(int value, int offset, int factor) {
        return (Integer.hashCode(value) + offset) * factor;
    }

    public static String concatLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Reads the resource through the application companion's context. An unknown resId throws
     * Resources.NotFoundException, and the Kotlin check names expression if the result is null.
     */
    public static String getStringRes(BaseApplication.Companion companion, int resId, String expression) {
        String string = companion.getContext().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;
    }

    public static void failWithArgs(Object obj, int first, int second, int third) {
        throw null;
    }

    /**
     * Shifts value by start, scales it and then offsets it. For example, value 3, start 1, scale 2
     * and offset 10 give 14.
     */
    public static float lerp(float value, float start, float scale, float offset) {
        return ((value - start) * scale) + offset;
    }

    /**
     * Returns an open builder for further appends.
     */
    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /**
     * Appends into the caller's builder and returns its whole contents, not just the added part.
     */
    public static String appendIntChar(StringBuilder builder, int value, char text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    /**
     * contentBean keeps the tag id after the call, and the return value is the builder's full
     * text.
     */
    public static String appendTagId(TagBean tagBean, StringBuilder contentBean) {
        contentBean.append(tagBean.getTagId());
        return contentBean.toString();
    }

    public static String appendStringChar(StringBuilder builder, String value, char text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    /**
     * appSettings is only null-checked. The int is read from the default MMKV instance, or
     * defaultValue when settingKey is absent.
     */
    public static int getIntSetting(AppSettings appSettings, String settingKey, int defaultValue) {
        Intrinsics.checkNotNull(appSettings);
        return MMKV.defaultMMKV().getInt(settingKey, defaultValue);
    }

    /**
     * For example, prefix "w" with 3, "x" and 4 gives "w3x4".
     */
    public static String formatFourParts(String prefix, int first, String separator, int second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    // The helpers under the other names their call sites use.

    public static int getInt(AppSettings appSettings, String settingKey, int defaultValue) {
        return getIntSetting(appSettings, settingKey, defaultValue);
    }

    /**
     * Same pattern as getIntSetting but for floats, written out rather than forwarded.
     */
    public static float getFloat(AppSettings appSettings, String settingKey, float defaultValue) {
        Intrinsics.checkNotNull(appSettings);
        return MMKV.defaultMMKV().getFloat(settingKey, defaultValue);
    }

    public static String getString(BaseApplication.Companion companion, int resId, String expression) {
        return getStringRes(companion, resId, expression);
    }

    /**
     * Context overload with the same null check as getStringRes.
     */
    public static String getString(Context context, int resId, String expression) {
        String string = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, expression);
        return string;
    }

    public static AppSettings getInstance() {
        return AppSettings.getInstance();
    }

    public static int hashMix(int value, int offset, int factor) {
        return combineHash(value, offset, factor);
    }

    public static float subtractMultiplyAdd(float value, float start, float scale, float offset) {
        return lerp(value, start, scale, offset);
    }

    public static StringBuilder begin(String prefix) {
        return newBuilder(prefix);
    }

    public static StringBuilder startJoin(String prefix) {
        return newBuilder(prefix);
    }

    public static StringBuilder prefixFor(String prefix) {
        return newBuilder(prefix);
    }

    public static StringBuilder createBuilder(String prefix) {
        return newBuilder(prefix);
    }

    public static String appendTag(TagBean tagBean, StringBuilder contentBean) {
        return appendTagId(tagBean, contentBean);
    }

    public static String joinTag(TagBean tagBean, StringBuilder contentBean) {
        return appendTagId(tagBean, contentBean);
    }

    public static String formatTag(TagBean tagBean, StringBuilder contentBean) {
        return appendTagId(tagBean, contentBean);
    }

    public static String concat(StringBuilder builder, String value, char text) {
        return appendStringChar(builder, value, text);
    }

    /**
     * Object overload of appendStringChar: value goes in through String.valueOf, and the builder
     * keeps the appended text.
     */
    public static String appendClosing(StringBuilder builder, Object value, char text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }
}
