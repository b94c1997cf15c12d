package app.sync.gitee;

import runtime.BaseCallable;

import functions.FunctionZero;

/**
 * Stateless zero-argument function that always returns null; reuse INSTANCE.
 */
public final class EmptyResultFunction extends BaseCallable implements FunctionZero {

  public static final EmptyResultFunction INSTANCE;

  @Override
  public final Object invoke() {
    return null;
  }

  static {
    EmptyResultFunction it = new EmptyResultFunction();
    INSTANCE = it;
  }

  public EmptyResultFunction() {
    super(0);
  }
}
