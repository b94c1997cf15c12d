package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.viewbinding.ViewBindings;

public final class KeywordBProvider extends Lambda implements Function0 {
    public static final KeywordBProvider INSTANCE = new KeywordBProvider();

    public KeywordBProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ViewBindings.decode("Yg==");
    }
}
