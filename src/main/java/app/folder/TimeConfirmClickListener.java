/*
 * Confirm button handler that reports the current value of a shared time holder to a callback,
 * then closes the dialog.
 */
package app.folder;

import android.content.DialogInterface;

import callback.Callback2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TimeConfirmClickListener implements DialogInterface.OnClickListener {
  public final Callback2 listener;

  /**
   * Shared with whatever updates the picked time. It is read only at click time, so the latest
   * update is the one reported.
   */
  public final Ref.LongRef time;

  public TimeConfirmClickListener(Callback2 listener, Ref.LongRef longRef) {
    this.listener = listener;
    this.time = longRef;
  }

  @Override
  public final void onClick(DialogInterface dialog, int i) {
    final Callback2 listener = this.listener;
    Intrinsics.checkNotNullParameter(listener, "$listener");
    Ref.LongRef time = this.time;
    Intrinsics.checkNotNullParameter(time, "$time");
    // The long is boxed to a Long because the callback is untyped.
    listener.onResult(time.element);
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
