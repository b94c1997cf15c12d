/*
 * Turns a pair of indices from a grouped type list into the chosen TypeBean. It hands that bean to
 * the fragment's type listener, then closes the fragment.
 */
package app.folder;

import callback.Callback2;
import com.zallalin.now.bean.TypeBean;
import kotlin.jvm.internal.Intrinsics;

public final class BookItemPositionListener implements Callback2<int[]> {
  public final TypeTreeFragment fragment;

  public BookItemPositionListener(TypeTreeFragment typeTreeFragment) {
    super();
    this.fragment = typeTreeFragment;
  }

  @Override
  public final void onResult(int[] obj) {
    int[] positions = (int[]) obj;
    Intrinsics.checkNotNullParameter(positions, "positions");
    final TypeTreeFragment fragment = this.fragment;
    Callback2<TypeBean> callback = fragment.getTypeListener();
    // positions[0] picks the group in typeItems and positions[1] picks the entry in that group's
    // list, so {2, 0} is the first entry of the third group. An index out of range throws before
    // the callback or dismiss run.
    TypeBean obj3 = fragment.typeItems.get(positions[0]).getList().get(positions[1]);
    Intrinsics.checkNotNullExpressionValue(obj3, "bookItems[positions[0]].list[positions[1]]");
    callback.onResult(obj3);
    fragment.dismiss();
  }
}
