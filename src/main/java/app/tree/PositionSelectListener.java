/*
 * Turns a position triple from BookTypeStatisticView into a book or type callback. source[0]
 * indexes the book item, source[1] indexes a type within that item's list, and source[2] equal to
 * -2 marks a type pick. For example {1, 0, -2} selects the first type of the second item. Either
 * way, the static emptyText is set to that item's book name first.
 */
package app.tree;

import callback.Callback2;

import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.TypeBean;
import com.zallalin.now.bean.TypeItem;

public final class PositionSelectListener implements Callback2<int[]> {

    public final BookTypeStatisticView statistic;

    public final Callback2<TypeBean> typeListener;

    public final Callback2<BookBean> bookListener;

    @Override
    public final void onResult(int[] source) {
        // The array needs at least three entries; in the book branch source[1] is never read.
        if (source[2] == -2) {
            TypeBean bean = (TypeBean) ((TypeItem) statistic.getBookItems().get(source[0])).getList().get(source[1]);

            BookTypeStatisticView.emptyText =
                    ((TypeItem) statistic.getBookItems().get(source[0])).getBookBean().getBookName();

            typeListener.onResult(bean);
        } else {
            BookBean book = ((TypeItem) statistic.getBookItems().get(source[0])).getBookBean();

            BookTypeStatisticView.emptyText = book.getBookName();
            bookListener.onResult(book);
        }
    }

    public PositionSelectListener(BookTypeStatisticView statistic,
                                  Callback2<TypeBean> typeListener,
                                  Callback2<BookBean> bookListener) {
        this.statistic = statistic;
        this.typeListener = typeListener;
        this.bookListener = bookListener;
    }
}
