package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.viewbinding.ViewBindings;

public final class KeywordDProvider extends Lambda implements Function0 {
    public static final KeywordDProvider INSTANCE = new KeywordDProvider();

    public KeywordDProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ViewBindings.decode("YWM=");
    }
}
