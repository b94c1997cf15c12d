/*
 * Ignores the callback result and shows one toast per note in the list it was built with. Each
 * toast reads the note's top time, then -11-, then its title.
 */
package app.notes.home;

import util.ToastUtils;

import com.zallalin.now.bean.KNoteBean;

import callback.Callback2;

import java.util.ArrayList;
import java.util.Iterator;

public final class TopTimeLogger implements Callback2 {

    public final ArrayList<KNoteBean> notes;

    public TopTimeLogger(ArrayList<KNoteBean> arrayList) {
        this.notes = arrayList;
    }

    @Override
    public final void onResult(Object obj) {
        // An empty list shows no toast.
        Iterator<KNoteBean> it = this.notes.iterator();
        while (it.hasNext()) {
            KNoteBean next = it.next();
            StringBuilder sb = new StringBuilder();
            sb.append(next.getTopTime());
            sb.append("-11-");
            sb.append(next.getTitle());
            ToastUtils.show(sb.toString());
        }
    }
}
