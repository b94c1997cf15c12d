/*
 * A zero-argument Kotlin callback that re-initializes the mind map activity's tree view from a
 * stored adapter with the flag true. It returns Unit, as Function0 requires.
 */
package app.edit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.adapter.MarkdownTableAdapter;

import com.zallalin.now.modules.edit.MindMapEditActivity;

import kotlin.Unit;

public final class MindMapRefreshAction extends Lambda implements Function0 {
    public final MindMapEditActivity activity;
    public final MarkdownTableAdapter treeModel;

    @Override
    public final Object invoke() {
        activity.initTreeView(treeModel, true);
        return Unit.INSTANCE;
    }

    public MindMapRefreshAction(MarkdownTableAdapter treeModel, MindMapEditActivity activity) {
        // Arity 0 for the Kotlin Lambda base class.
        super(0);
        this.activity = activity;
        this.treeModel = treeModel;
    }
}
