package app.folder;

import com.zallalin.now.bean.OutLineNode;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// OutlineNodeListToken是一个类型标记，用于保留大纲节点列表的泛型信息
public final class OutlineNodeListToken extends TypeToken<List<? extends OutLineNode>> {
}
