package hashing;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.viewbinding.ViewBindings;

public final class PlainSuffixProvider extends Lambda implements Function0 {
    public static final PlainSuffixProvider INSTANCE = new PlainSuffixProvider();

    public PlainSuffixProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return ViewBindings.decode("55+l6K+G5bqT");
    }
}
