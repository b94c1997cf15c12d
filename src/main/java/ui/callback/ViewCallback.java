/*
 * Contract a view offers its controller: selection queries, expansion and menu state, title and
 * listener setters, reset, and building a PanelAnimator toward an Anchor.
 */
package ui.callback;

import app.config.EventSink;
import panel.PanelAnimator;
import selection.Selection;

public interface ViewCallback {

        Selection getSelection();

        void setListener(EventSink listener);

        boolean isExpanded();

        boolean canSelect(Selection selection);

        boolean isMenuVisible();

        void setTitle(CharSequence title);

        void reset();

        PanelAnimator createAnimator(Anchor target);

    }
