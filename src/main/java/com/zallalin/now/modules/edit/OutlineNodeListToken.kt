/*
 * Gson type token that captures List<OutLineNode> for generic deserialization.
 */
package com.zallalin.now.modules.edit

import com.google.gson.reflect.TypeToken
import com.zallalin.now.bean.OutLineNode

class OutlineNodeListToken : TypeToken<List<OutLineNode>>()
