/*
 * Two static helpers: one builds an HTML font string around a number through HttpMethods.concat,
 * and the other walks a TreeNode tree depth-first, passing each node's title length to the
 * function.
 */
package app.folder;

import com.zallalin.now.bean.TreeNode;

import app.util.crypto.HttpMethods;

public final class TreeNodeUtils {
    public static String colorHtml(int i) {
        return HttpMethods.concat("<font color=\"#3c80e6\">", i, "</font>");
    }

    public static void forEachTitleLength(TreeNode root, int i, CounterAddLambda function) {
        function.invoke(root.title.length());
        for (TreeNode child : root.childrens) {
            forEachTitleLength(child, root.title.length() + i, function);
        }
    }
}
