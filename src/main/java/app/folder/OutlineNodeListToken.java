package app.folder;

import com.zallalin.now.bean.OutLineNode;

import reflect.GsonTypeToken;

import java.util.List;

// OutlineNodeListToken是一个类型标记，用于保留大纲节点列表的泛型信息
public final class OutlineNodeListToken extends GsonTypeToken<List<? extends OutLineNode>> {
}
