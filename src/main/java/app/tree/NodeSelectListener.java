/*
 * Handles a click on a tree node from FileStatisticView. It stores the node's id in the view and
 * saves it under the view's selectedKey. It then sets the static selectedTitle and passes the
 * node's bean to the book or type callback, depending on whether the node is a directory. A node
 * without the matching bean still updates the saved id, but no callback runs.
 */
package app.tree;

import callback.Callback2;

import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.TreeFileNode;
import com.zallalin.now.bean.TypeBean;

import hashing.AppSettings;

public final class NodeSelectListener implements Callback2 {

    public final FileStatisticView statistic;

    public final Callback2<BookBean> bookListener;

    public final Callback2<TypeBean> typeListener;

    @SuppressWarnings("unchecked")
    @Override
    public final void onResult(Object item) {

        // The adapter must deliver TreeFileNode items; anything else fails this cast.
        TreeFileNode node = (TreeFileNode) item;

        statistic.selectedId = node.getUniqueId();
        // Creates the shared settings object before saving, in case nothing has yet.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }

        AppSettings.save(statistic.selectedKey, statistic.selectedId);

        TypeBean typeBean;
        BookBean bookBean;
        if (node.isDirectory()) {
            bookBean = node.getBookBean();
            if (bookBean != null) {
                FileStatisticView.selectedTitle = bookBean.getBookName();
                bookListener.onResult(bookBean);
            }
        } else {
            typeBean = node.getTypeBean();
            if (typeBean != null) {

                TreeFileNode parent = node.getParent();
                String title;
                // A type's title is its parent's title, or empty when there is no parent or that
                // title is null.
                if (parent == null || (title = parent.getTitle()) == null) {
                    title = "";
                }

                FileStatisticView.selectedTitle = title;
                typeListener.onResult(typeBean);
            }
        }
    }

    public NodeSelectListener(FileStatisticView statistic, Callback2<BookBean> bookListener,
                              Callback2<TypeBean> typeListener) {
        this.statistic = statistic;
        this.bookListener = bookListener;
        this.typeListener = typeListener;
    }
}
