/*
 * A shared no-argument Kotlin function whose invoke always returns null; openWebLink passes
 * INSTANCE as the choice dialog's third callback.
 */
package zenvoVan;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MarkdownUtils$1 extends Lambda implements Function0 {
    public static final MarkdownUtils$1 INSTANCE = new MarkdownUtils$1();

    public MarkdownUtils$1() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
