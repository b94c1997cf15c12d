package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Creates a dynamic proxy for a single interface.
 * Returns {@code null} when no invocation handler is given.
 */
public final class ProxyFactory {

    public static <T> T create(Class<T> modelClass, InvocationHandler invoker) {

        // A null handler yields null rather than an exception, so callers must check the result.
        if (invoker == null) return null;

        // The proxy implements only modelClass, which must be an interface or newProxyInstance
        // throws IllegalArgumentException.
        return modelClass.cast(Proxy.newProxyInstance(
                        ProxyFactory.class.getClassLoader(),
                        new Class[] {modelClass},
                        invoker));
    }
}
