package app.refresh.api;

import android.view.ViewGroup;

import app.strategy.EditorBase;

/**
 * Gives a component the hosting layout and its current state.
 */
public interface RefreshKernel {

    ViewGroup getLayout();

    EditorBase getState();
}
