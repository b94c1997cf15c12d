/*
 * Colors the text inside a font tag using its color attribute. The tag's range in the builder gets
 * a ForegroundColorSpan, and a color that cannot be parsed becomes a random opaque color.
 */
package app.spans;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import java.util.Collection;
import java.util.Collections;

import io.noties.markwon.SpannableBuilder;

import io.noties.markwon.MarkwonVisitor;

import kotlin.random.Random;

import io.noties.markwon.html.HtmlTag;
import io.noties.markwon.html.TagHandler;
import io.noties.markwon.html.MarkwonHtmlRenderer;

public final class ForegroundColorTagHandler extends TagHandler {
    @Override
    public final void handle(MarkwonVisitor builder, MarkwonHtmlRenderer iTag, HtmlTag openMark) {
        String color = (String) openMark.attributes().get("color");
        try {
            int color2 = 0;
            MarkwonVisitor txtBuilder = builder;
            // A missing color attribute throws here and is caught below, so the tag keeps its
            // default text color.
            Intrinsics.checkNotNullParameter(color, "color");
            try {
                color2 = Color.parseColor(color);
            } catch (Exception e10) {
                // Unknown color names fall back to a random opaque color.
                color2 = Color.argb(255, Random.Default.nextInt(256), Random.Default.nextInt(256), Random.Default.nextInt(256));
            }
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at the range edges does not
            // inherit the color.
            txtBuilder.builder().setSpan(new ForegroundColorSpan(color2), openMark.start(), openMark.end(), 33);
        } catch (Exception e11) {
            e11.printStackTrace();
        }
    }

    @Override
    public final Collection<String> supportedTags() {
        return Collections.singleton("font");
    }
}
