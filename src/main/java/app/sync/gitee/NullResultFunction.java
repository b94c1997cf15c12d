/*
 * Kotlin zero-argument function whose invoke always returns null; one shared instance is built in
 * the static block and exposed as INSTANCE.
 */
package app.sync.gitee;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class NullResultFunction extends Lambda
    implements Function0 {

  public static final NullResultFunction INSTANCE;

  @Override
  public final Object invoke() {
    return null;
  }

  static {
    NullResultFunction nullResultFunction = new NullResultFunction();
    INSTANCE = nullResultFunction;
  }

  public NullResultFunction() {
    super(0);
  }
}
