package app.folder;

import com.zallalin.now.bean.TreeNode;

import json.GsonTypeToken;

/**
 * Carries the generic type TreeNode for Gson deserialization.
 */
public final class TreeNodeHolder extends GsonTypeToken<TreeNode> {
}
