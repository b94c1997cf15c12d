/*
 * Stateless Kotlin zero-argument function returning null, shared through the single INSTANCE built
 * in the static initializer.
 */
package app.sync.gitee;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class EmptyResultFunction extends Lambda implements Function0 {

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
    // Arity 0 matches Function0.
    super(0);
  }
}
