package result;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zallalin.now.modules.lock.LockActivity;

import app.lock.LockToggleListener;

/**
 * The lock box's result callback for PatternActivity: the pattern screen saves the new pattern
 * and its switch itself; once a pattern is set the box leaves its lock options and shows its
 * notes, as a passed check does. The box asks for the pattern the next time it opens.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final LockActivity activity;

    public ResultCallback(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.getBinding().buttomLayout01.setVisibility(View.GONE);
            new LockToggleListener(activity).onLockChecked(true);
        }
    }
}
