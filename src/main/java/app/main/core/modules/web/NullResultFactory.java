/*
 * Zero-argument Kotlin function that always returns null, offered as a shared INSTANCE so callers
 * can reuse one object.
 */
package app.main.core.modules.web;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NullResultFactory extends Lambda<Object> implements Function0<Object> {
    public static final NullResultFactory INSTANCE = new NullResultFactory();

    public NullResultFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
