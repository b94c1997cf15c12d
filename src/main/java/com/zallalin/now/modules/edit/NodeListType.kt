/*
 * Gson type token for deserializing a List of OutLineNode.
 */
package com.zallalin.now.modules.edit

import com.zallalin.now.bean.OutLineNode
import com.google.gson.reflect.TypeToken as GsonTypeToken

internal class NodeListType : GsonTypeToken<List<OutLineNode>>()
