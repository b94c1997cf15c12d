/*
 * A mutable holder: callers fill titleMap and set isLock directly.
 */
package app.base.list;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rows of a tag settings list: tag id to the title shown, and whether the list is the one of
 * the locked folder (its rows then open that folder's notes of the tag).
 */
public class SettingsList {
    /**
     * Insertion order is kept, so rows appear in the order ids were added; a repeated id keeps its
     * first place but takes the new title.
     */
    public final Map<String, String> titleMap = new LinkedHashMap<>();
    public boolean isLock;
}
