/*
 * Checks lock patterns drawn as lists of LockPatternView.Cell against two stored values, the
 * finger pattern and the box pattern. patternToAesString turns a drawing into the stored form, the
 * SHA-256 hex of the cells' numbers. The check methods compare that form with fingerPattern or
 * boxPattern, which are set through the setters or savePattern. matches chooses the box pattern
 * whenever one is set.
 */
package com.zallalin.now.widget.lockpattern;

import android.text.TextUtils;

import hashing.AppSettings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Stored lock patterns: the fingerprint/drawer pattern ("finger_lock") and the locked-box pattern
 * ("encrptbox_pattern_lock"). A pattern is kept as the digest of its cell numbers, never as the
 * cells themselves.
 */
public final class LockPatternUtils {
    /**
     * A drawing with fewer cells than this is rejected before any comparison.
     */
    public static final int MIN_CELLS = 4;
    public static AppSettings appSettings = AppSettings.getInstance();
    public static AppSettings settings = appSettings;
    public static String fingerPattern;
    public static String boxPattern;

    private LockPatternUtils() {
    }

    /**
     * Joins the cell numbers in drawing order with no separator, so cells 1, 2, 3, 4 become
     * "1234". It returns the 64-character lowercase hex of that string's SHA-256 digest. The list
     * must hold only LockPatternView.Cell objects, or the cast throws.
     */
    public static String patternToAesString(List<?> cells) {
        StringBuilder builder = new StringBuilder();
        for (Object cell : cells) {
            builder.append(((LockPatternView.Cell) cell).number);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without SHA-256 support, the joined numbers themselves are returned.
            return builder.toString();
        }
    }

    /**
     * Unlike setFingerLock, this also writes the value to the settings under "finger_lock".
     */
    public static void savePattern(String pattern) {
        fingerPattern = pattern;
        AppSettings.putString("finger_lock", pattern);
    }

    public static void setFingerLock(String pattern) {
        fingerPattern = pattern;
    }

    public static void setEncryptBoxLock(String pattern) {
        boxPattern = pattern;
    }

    public static boolean isValid(List<?> cells) {
        return cells != null && cells.size() >= MIN_CELLS;
    }

    public static boolean checkFingerPattern(List<?> cells) {
        // An empty or null stored pattern never matches, so no drawing unlocks before a pattern is
        // set.
        return isValid(cells) && !TextUtils.isEmpty(fingerPattern) && fingerPattern.equals(patternToAesString(cells));
    }

    public static boolean checkBoxPattern(List<?> cells) {
        return isValid(cells) && !TextUtils.isEmpty(boxPattern) && boxPattern.equals(patternToAesString(cells));
    }

    /** The pattern overlay checks the box pattern when one is set, otherwise the finger pattern. */
    public static boolean matches(List<?> cells) {
        return TextUtils.isEmpty(boxPattern) ? checkFingerPattern(cells) : checkBoxPattern(cells);
    }
}
