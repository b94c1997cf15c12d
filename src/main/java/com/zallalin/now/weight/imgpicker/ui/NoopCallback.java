package com.zallalin.now.weight.imgpicker.ui;

import function.Callback0;

import lambda.BaseLambda;

import unit.UnitValue;

/**
 * Callback that does nothing, passed as the third dialog action where no handling is needed.
 */
public final class NoopCallback extends BaseLambda implements Callback0 {

    /**
     * Single shared instance; it holds no state.
     */
    public static final NoopCallback INSTANCE = new NoopCallback();

    public NoopCallback() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return UnitValue.INSTANCE;
    }
}
