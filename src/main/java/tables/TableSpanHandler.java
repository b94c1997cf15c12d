package tables;

import io.noties.markwon.MarkwonVisitor;

import io.noties.markwon.MarkwonVisitor;
import org.commonmark.ext.gfm.tables.TableBlock;
import tablenodes.TableNode;

public final class TableSpanHandler implements MarkwonVisitor.TableCallback {

    @Override
    public void visit(MarkwonVisitor visitor, TableBlock node) {

        // cover the whole table with a TableSpan

        final TableNode tableNode = (TableNode) node;

        final MarkwonVisitor builder = (MarkwonVisitor) visitor;

        builder.blockStart();

        // Start offset is taken before the children are visited, so the span covers everything
        // they append.
        final int length = builder.length();

        builder.visitChildren(tableNode);
        builder.setSpans(length, new TableSpan());

        builder.blockEnd(tableNode);
    }
}
