/*
 * A view model whose release does nothing. Its getRepository fetches the notes DAO from the app
 * database singleton on every call.
 */
package app.ideas;

import app.base.BaseViewModel;

public final class NoOpAction extends BaseViewModel {
    @Override // app.base.BaseViewModel
    public final void release() {
    }

    /** The notes table. */
    public final app.note.dao.NoteRepository getRepository() {
        return com.zallalin.now.db.AppDataBase.getInstance().getCollectDao();
    }
}
