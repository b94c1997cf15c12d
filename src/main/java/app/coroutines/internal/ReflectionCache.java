/*
 * Holds a replaceable static slot for a group of three reflected methods, plus a shared set whose
 * three methods are all null.
 */
package app.coroutines.internal;

import java.lang.reflect.Method;

public final class ReflectionCache {

    public static final class MethodSet {

        public final Method primaryMethod;

        public final Method secondaryMethod;

        public final Method tertiaryMethod;

        public MethodSet(Method primary, Method secondary, Method tertiary) {
            this.primaryMethod = primary;
            this.secondaryMethod = secondary;
            this.tertiaryMethod = tertiary;
        }
    }

    /**
     * Public and non-final, so any code may replace it; its default is null.
     */
    public static MethodSet cache;
    public static final MethodSet emptyCache = new MethodSet(null, null, null);

}
