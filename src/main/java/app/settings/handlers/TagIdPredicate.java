/*
 * A Kotlin one-argument function that tests whether a TagBean's tag id equals the id given at
 * construction and returns a boxed Boolean. A null argument makes checkNotNullParameter throw.
 */
package app.settings.handlers;

import com.zallalin.now.bean.TagBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagIdPredicate extends Lambda implements Function1 {
    public final long tagId;
    @Override
    public final Object invoke(Object o) {
        TagBean tagBean = (TagBean) o;
        Intrinsics.checkNotNullParameter(tagBean, "it");
        return tagBean.getTagId() == this.tagId;
    }
    public TagIdPredicate(long l) {
        super(1);
        this.tagId = l;
    }
}
