/*
 * A one-argument function that adds each number it receives to a shared IntRef. Several calls can
 * add up into one total that the creator reads afterwards.
 */
package app.folder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class CounterAddLambda extends Lambda implements Function1 {
  public final Ref.IntRef counter;

  public CounterAddLambda(Ref.IntRef intRef) {
    super(1);
    this.counter = intRef;
  }

  @Override
  public final Object invoke(Object obj) {
    // The argument is read as a Number and truncated with intValue, so 2.9 adds 2.
    counter.element += ((Number) obj).intValue();
    return Unit.INSTANCE;
  }
}
