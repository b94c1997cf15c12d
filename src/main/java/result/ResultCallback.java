package result;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The lock box's result callback for PatternActivity: the pattern screen saves the new pattern
 * and its switch itself, so the result needs no handling here; the box asks for the pattern the
 * next time it opens.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}
