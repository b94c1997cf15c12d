package app.settings.handlers;

import runtime.BaseCallable;
import functions.FunctionZero;

/**
 * Zero-argument function that always returns null, shared through INSTANCE.
 */
public final class NullResultInvoker extends BaseCallable implements FunctionZero {

	public static final NullResultInvoker INSTANCE = new NullResultInvoker();

	public NullResultInvoker() {

		super(0);
	}

	@Override
	public final Object invoke() {

		return null;
	}
}
