/*
 * Gives components the hosting layout and its current refresh state.
 */
package app.refresh.api;

import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {

    ViewGroup getLayout();

    RefreshState getState();
}
