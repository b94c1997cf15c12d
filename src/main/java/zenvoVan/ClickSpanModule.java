/*
 * A Markwon plugin that swaps in custom span factories for task-list items and links and can
 * change the link colour. Task-list spans come from WrappingConfigFactory, built on the previously
 * registered factory. Link spans come from the activity form of ThemeActionProvider, whose
 * LinkSpan clicks go to LinkClickHandler.
 */
package zenvoVan;

import android.app.Activity;

import com.zallalin.now.bean.ClickSpanBean;

import app.base.BaseActivity;
import callback.Callback2;
import org.commonmark.node.Link;
import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.ext.tasklist.TaskListItem;
import io.noties.markwon.core.MarkwonTheme;

public final class ClickSpanModule extends AbstractMarkwonPlugin {
    public final Activity activity;
    public final Callback2<ClickSpanBean> linkResolver;
    public final int styleType;
    public final boolean darkMode;

    public ClickSpanModule(ChecklistToggleListener checklistToggleListener, boolean z, BaseActivity baseActivity, int i) {
        this.linkResolver = checklistToggleListener;
        this.darkMode = z;
        this.activity = baseActivity;
        this.styleType = i;
    }

    @Override // render.ModuleBase
    public final void configureSpansFactory(MarkwonSpansFactory.Builder registry) {
        // The current task-list factory is fetched and passed to the wrapper before it is
        // replaced, so the wrapper can build on it.
        registry.setFactory(TaskListItem.class, new WrappingConfigFactory(registry.getFactory(TaskListItem.class), this.linkResolver, this.darkMode));
        Activity activity = this.activity;
        // darkMode is passed on and ends up as LinkClickHandler's enableLinks flag.
        registry.setFactory(Link.class, new ThemeActionProvider(activity, this.darkMode));
    }

    @Override // render.ModuleBase
    public final void configureTheme(MarkwonTheme.Builder builder) {
        int i = this.styleType;
        // Only styles 1, 3 and 5 override the colour, using -1, which is 0xFFFFFFFF as an ARGB
        // int. All other styles keep the theme default.
        if (1 == i || 3 == i || 5 == i) {
            builder.linkColor(-1);
        }
    }
}
