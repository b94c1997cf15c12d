/*
 * Gson TypeToken subclass that captures TreeNode as a type for Gson parsing.
 */
package app.folder;

import com.zallalin.now.bean.TreeNode;

import com.google.gson.reflect.TypeToken;

public final class TreeNodeHolder extends TypeToken<TreeNode> {
}
