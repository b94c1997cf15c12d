/*
 * Stateless Function0 that does nothing and returns Unit, shared through INSTANCE; the picker
 * passes it as the dialog's unused third callback.
 */
package com.zallalin.now.weight.imgpicker.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class NoopCallback extends Lambda implements Function0 {

    public static final NoopCallback INSTANCE = new NoopCallback();

    public NoopCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
