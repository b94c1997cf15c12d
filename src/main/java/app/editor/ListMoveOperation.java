/*
 * A two-argument list operation with '~' as both its opening and closing symbol. It matches only
 * when both positions have length at least 2. On apply it collects the nodes after source, up to
 * but not including destination, into a new chain node and links that chain in right after source.
 */
package app.editor;

import chain.NodeChain;
import node.ListNode;
import node.ViewBindingBase;
import operation.ListOperation;
import parser.ListPosition;

public final class ListMoveOperation implements ListOperation {
    @Override // operation.ListOperation
    public final int getArity() {
        return 2;
    }

    @Override // operation.ListOperation
    public final char getOpenSymbol() {
        return '~';
    }

    @Override // operation.ListOperation
    public final char getCloseSymbol() {
        return '~';
    }

    @Override // operation.ListOperation
    public final int match(ListPosition listPosition, ListPosition listPosition2) {
        // If either position is shorter than 2 the result is 0. Otherwise it is 2, so lengths 3
        // and 2 give 2 and lengths 1 and 5 give 0.
        if (listPosition.length < 2 || listPosition2.length < 2) {
            return 0;
        }
        return 2;
    }

    @Override // operation.ListOperation
    public final void apply(ViewBindingBase source, ViewBindingBase destination, int insertAfterNode) {
        // Moves the nodes between source and destination into a new chain placed right after source.
        NodeChain linkedListBuilder = new NodeChain();
        ListNode next;
        // next is saved before the node is handed to the chain, so the walk does not rely on the
        // node's links after add. The walk stops at destination or at the end of the list.
        for (ListNode currentNode = source.next; currentNode != null && currentNode != destination; currentNode = next) {
            next = currentNode.next;
            linkedListBuilder.add(currentNode);
        }
        linkedListBuilder.finish();
        // source.next is read again after the loop, so the chain goes in front of whatever follows
        // source at this point.
        ListNode oldHead = source.next;
        linkedListBuilder.next = oldHead;
        if (oldHead != null) {
            oldHead.prev = linkedListBuilder;
        }
        linkedListBuilder.prev = source;
        source.next = linkedListBuilder;
        // The chain takes source's parent. If nothing follows the chain, it is recorded as that
        // parent's last child.
        ListNode parent = linkedListBuilder.parent = source.parent;
        if (linkedListBuilder.next == null) {
            parent.lastChild = linkedListBuilder;
        }
    }
}
