package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.viewbinding.ViewBindings;

public final class KeywordIProvider extends Lambda implements Function0 {
    public static final KeywordIProvider INSTANCE = new KeywordIProvider();

    public KeywordIProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ViewBindings.decode("Zg==");
    }
}
