/*
 * A zero-argument function whose shared INSTANCE returns AppConfig.decode of a fixed literal as
 * the digest algorithm name. StringConstants wraps it in a Lazy, so it runs once.
 */
package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.zallalin.now.AppConfig;

public final class DigestAlgorithmProvider extends Lambda implements Function0 {
    public static final DigestAlgorithmProvider INSTANCE = new DigestAlgorithmProvider();

    public DigestAlgorithmProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppConfig.decode("TUQ1");
    }
}
