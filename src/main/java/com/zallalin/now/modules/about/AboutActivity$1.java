/*
 * Zero-argument function object whose invoke returns null, shared through the single INSTANCE;
 * AboutActivity passes it as the neutral-button action of its update dialog.
 */
package com.zallalin.now.modules.about;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata
public final class AboutActivity$1 extends Lambda implements Function0<Object> {
    public static final AboutActivity$1 INSTANCE = new AboutActivity$1();

    public AboutActivity$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        return null;
    }
}
