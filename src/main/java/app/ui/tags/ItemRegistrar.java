/*
 * Config extension that appends a new ListMoveOperation to the builder's extensions list when
 * applied, so each apply call adds another instance.
 */
package app.ui.tags;

import app.config.Configuration2;
import app.editor.ListMoveOperation;
import app.marker.Flag;

public final class ItemRegistrar implements Configuration2.ConfigExtension, Flag {
    @Override // app.config.Configuration2.ConfigExtension
    public final void apply(Configuration2.ConfigBuilder configBuilder) {
        ListMoveOperation operation = new ListMoveOperation();
        configBuilder.extensions.add(operation);
    }
}
