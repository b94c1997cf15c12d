/*
 * Reports false to a Callback2 each time the dialog it is attached to is dismissed. A button, a
 * back press or code can all cause the dismissal.
 */
package app.folder;

import android.content.DialogInterface;

import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements DialogInterface.OnDismissListener {
  public final Callback2 listener;

  public DismissListener(Callback2 listener) {
    this.listener = listener;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    final Callback2 listener = this.listener;
    Intrinsics.checkNotNullParameter(listener, "$listener");
    boolean State = false;
    // The value is boxed to Boolean because the callback is untyped.
    listener.onResult(State);
  }
}
