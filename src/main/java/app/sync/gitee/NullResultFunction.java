package app.sync.gitee;

import runtime.BaseCallable;

import functions.FunctionZero;

/**
 * Stateless zero-argument function that always returns null; reuse INSTANCE rather than
 * constructing one.
 */
public final class NullResultFunction extends BaseCallable
    implements FunctionZero {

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
