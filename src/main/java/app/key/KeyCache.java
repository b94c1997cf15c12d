/*
 * Holds one process-wide concurrent map, shared by all callers through a static field.
 */
package app.key;

import java.util.concurrent.ConcurrentHashMap;

public final class KeyCache  {
    public static final  ConcurrentHashMap entries=new ConcurrentHashMap();
}
