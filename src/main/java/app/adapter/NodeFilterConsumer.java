package app.adapter;

import com.zallalin.now.bean.OutLineNode;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Collects into result every node it receives that is currently in the adapter's visibleNodes,
 * keeping the order of iteration.
 */
public final class NodeFilterConsumer implements Consumer {
    public final OutlineAdapter adapter;
    public final ArrayList result;

    @Override
    public final void accept(Object obj) {
        OutLineNode outLineNode = (OutLineNode) obj;
        if (this.adapter.visibleNodes.contains(outLineNode)) {
            this.result.add(outLineNode);
        }
    }

    public NodeFilterConsumer(OutlineAdapter outlineAdapter, ArrayList arrayList) {
        this.adapter = outlineAdapter;
        this.result = arrayList;
    }
}
