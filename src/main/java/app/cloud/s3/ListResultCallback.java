/*
 * Adapts a generic Callback2 result into a typed ListCallback of S3 object summaries, sending a
 * null result to onError and any other value to onSuccess.
 */
package app.cloud.s3;

import callback.Callback2;
import callback.ListCallback;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.util.ArrayList;

public final class ListResultCallback implements Callback2 {
    public final ListCallback<S3ObjectSummary> callback;

    @Override
    public final void onResult(Object bean) {
        // A failed listing arrives as null and is passed on as an error.
        if (bean == null) {
            callback.onError("s3 list files error");
            return;
        }
        // A non-null value that is not an ArrayList throws ClassCastException here.
        ArrayList<S3ObjectSummary> summaries = (ArrayList<S3ObjectSummary>) bean;
        callback.onSuccess(summaries);
    }

    public ListResultCallback(ListCallback<S3ObjectSummary> listCallback) {
        this.callback = listCallback;
    }
}
