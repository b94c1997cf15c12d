/*
 * Binds a tree whose node values are BookBean, or otherwise TypeBean, into rows with an icon, a
 * name with an optional count, and a selection background. Book rows that are not leaves and have
 * a nonzero id get an eye button whose open/closed state is kept per book id in eyeStates. Type
 * rows are tinted with their parsed color. Clicks are reported to TreeItemListener as codes: 1 and
 * 2 from the eye button, 3 from tapping a row. Selection ids, counts and the highlight flag are
 * set through the setters and only show after the rows are bound again.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalin.now.R;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.TypeBean;

import java.util.HashMap;

import android.view.LayoutInflater;
import kotlin.random.Random;
import androidx.viewbinding.ViewBindings;
import com.zallalin.now.widget.treeview.model.NodeModel;
import com.zallalin.now.widget.treeview.adapter.TreeViewAdapter;
import com.zallalin.now.widget.treeview.adapter.TreeViewHolder;

public final class TreeAdapter extends TreeViewAdapter<BookBean> {

    public final void onDataChanged() {
    }

    public HashMap<Integer, Integer> bookCounts;
    public TreeItemListener listener;
    public final HashMap<Integer, Boolean> eyeStates = new HashMap<>();
    /**
     * These ids only matter while highlightSelection is true; with its default of false no row is
     * highlighted.
     */
    public int selectedBookId = -2;
    public int selectedTypeId = -1;
    public boolean highlightSelection = false;

    public interface TreeItemListener {
        void onItemClick(int index, NodeModel node);
    }

    @Override
    public final TreeViewHolder<BookBean> onCreateViewHolder(ViewGroup parent, NodeModel nodeModel) {
        // All four child views must exist or a NullPointerException names the first missing id;
        // the found views are then dropped and onBindViewHolder looks them up again by id.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tree, parent, false);
        int i = R.id.btn_open;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btn_open);
        if (imageView != null) {
            i = R.id.name;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.name);
            if (textView != null) {
                i = R.id.node;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.node);
                if (linearLayout != null) {
                    i = R.id.portrait;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.portrait);
                    if (imageView2 != null) {
                        return new TreeViewHolder<>((LinearLayout) inflate, nodeModel);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onBindViewHolder(final TreeViewHolder<BookBean> holder) {
        View view = holder.view;
        LinearLayout ll_Node = view.findViewById(R.id.node);
        TextView tv_name = view.findViewById(R.id.name);
        ImageView iv_portrait = view.findViewById(R.id.portrait);
        ImageView btnOpen = view.findViewById(R.id.btn_open);
        final NodeModel node = holder.node;
        Object bean = node.value;
        if (bean instanceof BookBean) {
            final int bookId = ((BookBean) bean).getBookId();
            // 处理眼睛按钮显示和状态
            if (bookId != 0 && !node.isLeaf()) {
                btnOpen.setVisibility(View.VISIBLE);
                // A book absent from the map counts as false; e.g. book 5 starts with the eye
                // icon, its first click stores true, shows eye_close and reports 1, and the next
                // click stores false, shows eye and reports 2.
                boolean isOpen = eyeStates.containsKey(bookId) && eyeStates.get(bookId);
                btnOpen.setImageResource(isOpen ? R.drawable.eye_close : R.drawable.eye);
                // 眼睛点击事件
                btnOpen.setOnClickListener(v -> {
                    // Closing hides the book's children (1), opening shows them again (2).
                    boolean open = !(eyeStates.containsKey(bookId) && eyeStates.get(bookId));
                    // The state lives in the adapter, keyed by book id, so it survives holders
                    // being recycled to other nodes.
                    eyeStates.put(bookId, open);
                    btnOpen.setImageResource(open ? R.drawable.eye_close : R.drawable.eye);
                    if (listener != null) {
                        listener.onItemClick(open ? 1 : 2, node);
                    }
                });
            } else {
                btnOpen.setVisibility(View.GONE);
            }

            // 判断是书籍是否选中
            NodeModel node2 = holder.node;
            // Needs both the flag and a matching id; a book whose id equals selectedBookId is not
            // highlighted while the flag is off.
            boolean bookSelected = highlightSelection && selectedBookId == ((BookBean) node2.value).getBookId();
            if (bookSelected) {
                ll_Node.setBackgroundResource(R.drawable.bg_item_select);
            } else {
                ll_Node.setBackgroundResource(R.drawable.bg_item_unselect);
            }

            // 显示书籍名称和数量
            BookBean bookBean = (BookBean) node2.value;
            String displayName;
            // A count is shown only when the map is set and has this book's id; e.g. "Notes" with
            // count 4 shows "Notes(4)".
            if (bookCounts != null && bookCounts.containsKey(bookBean.getBookId())) {
                displayName = bookBean.getBookName() + "(" + bookCounts.get(bookBean.getBookId()) + ")";
            } else {
                displayName = bookBean.getBookName();
            }
            tv_name.setText(displayName);

            // 设置书籍图标
            iv_portrait.setImageResource(R.drawable.folder);
            // Clears a tint left by a recycled type row, since type rows always set a color
            // filter.
            iv_portrait.clearColorFilter();

            // 整个节点点击事件
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(3, node);
                }
            });
        } else {
            // Any node value that is not a BookBean is cast to TypeBean, so another value type
            // throws ClassCastException.
            btnOpen.setVisibility(View.GONE);
            final NodeModel node2 = holder.node;
            TypeBean bean2 = (TypeBean) node2.value;
            
            // 类型选择高亮显示
            boolean typeSelected = highlightSelection && selectedTypeId == bean2.getTypeId();
            if (typeSelected) {
                ll_Node.setBackgroundResource(R.drawable.bg_item_select);
            } else {
                ll_Node.setBackgroundResource(R.drawable.bg_item_unselect);
            }
            
            // 显示类型名称和数量
            String displayName = bean2.getSum() > 0 
                ? bean2.getTypeName() + "(" + bean2.getSum() + ")" 
                : bean2.getTypeName();
            tv_name.setText(displayName);
            iv_portrait.setImageResource(R.drawable.tip);
            
            // 设置类型颜色
            String colorStr = bean2.getColorId();
            // A null color throws here, outside the try, so it gets no random fallback.
            Intrinsics.checkNotNullParameter(colorStr, "color");
            try {
                // parseColor takes forms like "#RRGGBB", "#AARRGGBB" or a color name and throws
                // IllegalArgumentException otherwise.
                iv_portrait.setColorFilter(Color.parseColor(colorStr));
            } catch (Exception e) {
                // Each channel is 0..255 and alpha is fixed at 255; a new random color is picked
                // on every bind, so a type with an unparsable color can change tint each time it
                // is redrawn.
                int i = Random.Default.nextInt(256);
                int i2 = Random.Default.nextInt(256);
                int i3 = Random.Default.nextInt(256);
                iv_portrait.setColorFilter(Color.argb(255, i, i2, i3));
            }
            
            // 整个节点点击事件
            view.setOnClickListener(v -> {
                if (listener != null) {
                    // Type rows report code 3 like book rows, so the listener must tell them apart
                    // by the node's value.
                    listener.onItemClick(3, node2);
                }
            });
        }
    }

    // Setters under the names the statistic tree (app.tree.TreeStatisticView) uses.
    public final void setHighlightSelection(boolean highlight) {
        this.highlightSelection = highlight;
    }

    public final void setSelectedBookId(int bookId) {
        this.selectedBookId = bookId;
    }

    public final void setSelectedTypeId(int typeId) {
        this.selectedTypeId = typeId;
    }

    /**
     * The adapter keeps the given map itself, so later changes to it appear the next time rows are
     * bound.
     */
    public final void setBookCounts(HashMap<Integer, Integer> counts) {
        this.bookCounts = counts;
    }

    public final void setListener(TreeItemListener listener) {
        this.listener = listener;
    }
}
