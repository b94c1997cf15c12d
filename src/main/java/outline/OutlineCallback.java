/*
 * Listener for click, long-click and edit events on an outline node, each with an int flag.
 */
package outline;

import com.zallalin.now.bean.OutLineNode;

public interface OutlineCallback {
    // 定义接口回调方法
    void onNodeClick(OutLineNode node,int flag);
    void onNodeLongClick(OutLineNode node,int flag);
    void onEdit(OutLineNode node,int flag);
}
