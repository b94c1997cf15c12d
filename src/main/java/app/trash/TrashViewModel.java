/*
 * Holds the trash screen's note list for TrashRestoreListener; it starts as an empty list, not
 * null.
 */
package app.trash;

import androidx.lifecycle.MutableLiveData;

import com.zallalin.now.bean.KNoteBean;

import app.base.BaseViewModel;

import java.util.ArrayList;

public final class TrashViewModel extends BaseViewModel{

    public final MutableLiveData<ArrayList<KNoteBean>> notes = new MutableLiveData<>(new ArrayList<>()); // 笔记

    /**
     * Nothing is held that needs freeing.
     */
    @Override
    public final void release() {
    }
}
