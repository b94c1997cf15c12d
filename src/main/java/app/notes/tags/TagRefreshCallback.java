/*
 * Calls the fragment's refresh at both the start and the end of the watched operation, and does
 * nothing else.
 */
package app.notes.tags;

import com.zallalin.now.modules.main.tags.TagsFragment;
import outline.StartEndCallback;

public final class TagRefreshCallback implements StartEndCallback {
    public final TagsFragment presenter;

    public TagRefreshCallback(TagsFragment tagsFragment) {
        this.presenter = tagsFragment;
    }

    @Override
    public final void onStart() {
        this.presenter.refresh();
    }

    @Override
    public final void onEnd() {
        this.presenter.refresh();
    }
}
