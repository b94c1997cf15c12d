package app.common;

import app.route.handlers.StringSearchUtils;

import core.KUnit;
import functions.Function1;
import runtime.Intrinsics;
import runtime.Lambda;

public final class LineAppender extends Lambda implements Function1 {
    public final StringBuffer buffer;

    public LineAppender(StringBuffer stringBuffer) {
        super(1);
        this.buffer = stringBuffer;
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        Intrinsics.checkNotNullParameter(str, "it");
        // Every line, even an empty one, ends with a newline.
        this.buffer.append(StringSearchUtils.normalize(str).toString()).append("\n");
        return KUnit.INSTANCE;
    }
}
