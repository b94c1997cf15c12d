package app.trash;

import androidx.lifecycle.iIlLiL;

import com.zallalin.now.bean.KNoteBean;

import app.base.BaseViewModel;

import java.util.ArrayList;

public final class TrashViewModel extends BaseViewModel{

    /**
     * Starts with an empty list, so readers never see a null list before notes load.
     */
    public final iIlLiL<ArrayList<KNoteBean>> notes = new iIlLiL<>(new ArrayList<>()); // 笔记

    @Override
    public final void onCleared() {
    }
}
