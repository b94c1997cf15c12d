/*
 * Renders a table node as a block and covers the text its children produce with a single
 * TableSpan.
 */
package tables;

import rendering.TableBuilder;

import rendering.TableHost;
import nodes.TableTarget;
import tablenodes.TableNode;

public final class TableSpanHandler implements TableHost.TableCallback {

    @Override
    public void visit(TableHost visitor, TableTarget node) {

        // cover the whole table with a TableSpan

        final TableNode tableNode = (TableNode) node;

        final TableBuilder builder = (TableBuilder) visitor;

        builder.blockStart();

        // The length is read before the children are visited, so the span's start offset is where
        // the table's own text begins.
        final int length = builder.length();

        builder.visitChildren(tableNode);
        builder.setSpans(length, new TableSpan());

        builder.blockEnd(tableNode);
    }
}
