package com.zallalin.now.modules.tree

import com.google.gson.reflect.TypeToken
import com.zallalin.now.bean.TreeNode

/**
 * Gson 反序列化 TypeToken
 */
class NodeTypeToken : TypeToken<TreeNode>()
