/*
 * Forwards the start and end events to the fragment as background styles 1 and 2.
 */
package ui.calendar;

import com.zallalin.now.modules.main.time.TimesFragment;

import outline.StartEndCallback;

public final class TimeHeaderCallback implements StartEndCallback {
    public final TimesFragment viewModel;

    public TimeHeaderCallback(TimesFragment TimesFragment) {
        this.viewModel = TimesFragment;
    }

    @Override // outline.StartEndCallback
    public final void onStart() {
        viewModel.applyBackgroundStyle(1);
    }

    @Override // outline.StartEndCallback
    public final void onEnd() {
        viewModel.applyBackgroundStyle(2);
    }
}
