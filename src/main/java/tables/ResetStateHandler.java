/*
 * Handles a table section by visiting its children through the table builder, then setting the
 * shared visitor's row count back to zero.
 */
package tables;

import rendering.TableBuilder;

import nodes.TableTarget;
import tablenodes.TableSection;

public final class ResetStateHandler implements rendering.TableHost.TableCallback {

    public final TableRendering.TableVisitor state;

    @Override
    public final void visit(rendering.TableHost tableHost, TableTarget tableTarget) {
        TableSection tableBlock = (TableSection) tableTarget;
        ((TableBuilder) tableHost).visitChildren(tableBlock);
        // The reset comes after the children are visited, so rows inside this section still use
        // the running count.
        this.state.rowCount = 0;
    }

    public ResetStateHandler(TableRendering.TableVisitor visitor) {
        this.state = visitor;
    }
}
