/*
 * Zero-argument Kotlin function object that returns the view's drawingBounds field when invoked,
 * so each call sees whatever rectangle the field holds then.
 */
package talrofen.view;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.zallalin.now.weight.calendarheatmap.framework.TalroFenView;

public final class BoundsGetter extends Lambda implements Function0 {
    public final TalroFenView view;

    public BoundsGetter(TalroFenView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return this.view.drawingBounds;
    }
}
