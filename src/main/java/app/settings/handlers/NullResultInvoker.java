/*
 * Provides a shared zero-argument function that always returns null, for callers that need a
 * Function0 but no result.
 */
package app.settings.handlers;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class NullResultInvoker extends Lambda implements Function0 {

	public static final NullResultInvoker INSTANCE = new NullResultInvoker();

	public NullResultInvoker() {

		super(0);
	}

	@Override
	public final Object invoke() {

		return null;
	}
}
