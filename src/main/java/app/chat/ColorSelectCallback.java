/*
 * Receives a picked color string and forwards it to a ColorListener, tagging the event with -16
 * when built for dark mode and with -15 otherwise.
 */
package app.chat;

import callback.Callback2;
import app.listener.ColorListener;
import kotlin.jvm.internal.Intrinsics;

public final class ColorSelectCallback implements Callback2 {
    public final boolean darkMode;
    public final ColorListener listener;

    public ColorSelectCallback(boolean darkMode, ColorListener listener) {
        this.darkMode = darkMode;
        this.listener = listener;
    }

    @Override
    public final void onResult(Object obj) {
        String str = (String) obj;
        // A null color throws here, before the listener is reached.
        Intrinsics.checkNotNullParameter(str, "color");
        if (darkMode) {
            listener.onEvent(-16, str);
        } else {
            listener.onEvent(-15, str);
        }
    }
}
