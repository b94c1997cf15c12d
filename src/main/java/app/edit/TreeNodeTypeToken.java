/*
 * A Gson type token for a single TreeNode, used to parse the mind map JSON into a tree.
 */
package app.edit;

import com.zallalin.now.bean.TreeNode;

import com.google.gson.reflect.TypeToken;

public final class TreeNodeTypeToken extends TypeToken<TreeNode> {
}
