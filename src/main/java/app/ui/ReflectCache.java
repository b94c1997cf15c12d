/*
 * Static holder for a reflected Method, an initialized flag and a lock.
 */
package app.ui;

import java.lang.reflect.Method;

public final class ReflectCache {
    public static boolean initialized;
    public static Method reflectMethod;
    public static final Object lock = new Object();
}
