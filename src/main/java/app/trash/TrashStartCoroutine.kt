/*
 * Wraps a TrashViewModel so that calling it refills the notes value in place with the DAO's
 * deleted notes and republishes it, doing nothing while that value is null.
 */
package app.trash

import com.zallalin.now.bean.KNoteBean

class TrashStartCoroutine(
    val trashVm: TrashViewModel,
) {

    // Reloads the trashed notes into the observed list.
    operator fun invoke() {
        val olis = trashVm.notes.getValue()
        if (olis != null) {
            olis.clear()
            @Suppress("UNCHECKED_CAST")
            olis.addAll(trashVm.collectDao.deletedNotes as ArrayList<KNoteBean>)
            trashVm.notes.setValue(olis)
        }
    }
}
