/*
 * Serves two lock-screen buttons, chosen by the mode passed in. Mode 0 checks the second radio
 * button, unchecks the first and opens PatternActivity through the activity's result launcher. Any
 * other mode pins every selected note: it moves the note to the front of the view model's
 * in-memory list, stamps it with the current time, saves it and then leaves selection mode.
 */
package app.lock;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.view.View;

import com.zallalin.now.bean.KNoteBean;
import com.zallalin.now.modules.lock.LockActivity;
import com.zallalin.now.modules.main.settings.PatternActivity;

import java.util.ArrayList;

public final class LockOptionClickListener implements View.OnClickListener {
    public final LockActivity lockActivity;
    public final int mode;

    public LockOptionClickListener(LockActivity lockActivity, int i) {
        this.mode = i;
        this.lockActivity = lockActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                final LockActivity lockActivity = this.lockActivity;
                Intrinsics.checkNotNullParameter(lockActivity, "this$0");
                lockActivity.getBinding().rb1.setChecked(false);
                lockActivity.getBinding().rb2.setChecked(true);
                // The launcher must already be set on the activity when this click happens. If it
                // is still null, the code reports the uninitialized property "result" and throws
                // instead of starting the pattern screen.
                androidx.activity.result.ActivityResultLauncher<Intent> launcher = lockActivity.resultLauncher;
                if (launcher != null) {
                    Intent intent = new Intent(lockActivity, (Class<?>) PatternActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("box", true);
                    launcher.launch(intent);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("result");
                throw null;
            default:
                LockActivity lockActivity2 = this.lockActivity;
                Intrinsics.checkNotNullParameter(lockActivity2, "this$0");
                lockActivity2.resetMenu();
                LockModel viewModel = lockActivity2.getViewModel();
                ArrayList<KNoteBean> arrayList = lockActivity2.getRvAdapter().getSelectedNotes();
                viewModel.getClass();
                Intrinsics.checkNotNullParameter(arrayList, "beas");
                // move each selected note to the top of the list and pin it
                for (KNoteBean kNoteBean : arrayList) {
                    // The note is removed before it is inserted at index 0, so it never appears
                    // twice; a note not yet in the list is simply added at the front. Notes are
                    // handled in selection order, so the last selected note ends up first, e.g.
                    // selecting A then B leaves B, A at the top.
                    Object obj = viewModel.notes.getValue();
                    Intrinsics.checkNotNull(obj);
                    ((ArrayList) obj).remove(kNoteBean);
                    Object obj2 = viewModel.notes.getValue();
                    Intrinsics.checkNotNull(obj2);
                    ((ArrayList) obj2).add(0, kNoteBean);
                    kNoteBean.setTopTime(System.currentTimeMillis());
                    kNoteBean.setTop(true);
                    viewModel.insertNote(kNoteBean);
                }
                lockActivity2.getRvAdapter().setState(false);
                return;
        }
    }
}
