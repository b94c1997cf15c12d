/*
 * Loads a local content Uri through a resolver and hands the result to a callback. loadData calls
 * the subclass's openResource, keeps the result in data and reports success. A
 * FileNotFoundException is reported through the callback as a failure. cleanup later passes the
 * kept value to the subclass's closeData. Results are always tagged as a local data source.
 */
package app.fetch;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

import source.DataSource;

public abstract class LocalUriFetcher<T> implements ResourceFetcher<T> {

    public final ContentResolver resolver;

    public final Uri uri;

    /**
     * Last opened resource; stays null until loadData succeeds, and cleanup skips closing while it
     * is null.
     */
    public T data;

    public LocalUriFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }


    @Override
    public final void cleanup() {
        if (data != null) {
            try {
                // Close errors are swallowed, so cleanup never throws.
                closeData(data);
            } catch (IOException ignored) {
            }
        }
    }

    public abstract void closeData(T data) throws IOException;

    @Override
    public final void cancel() {

    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(com.bumptech.glide.iIu4e28LLL1_2 priority, Callback<? super T> callback) {
        // Only FileNotFoundException is caught; any other exception from openResource propagates
        // to the caller, and no callback runs.
        try {
            T result = openResource(resolver, uri);
            data = result;
            callback.onSuccess(result);
        } catch (FileNotFoundException e) {
            // The stack trace is logged only when the tag is loggable at DEBUG; the failure
            // callback runs either way.
            if (Log.isLoggable("LocalUriFetcher", Log.DEBUG)) {
                Log.d("LocalUriFetcher", "Failed to open Uri", e);
            }
            callback.onFailure(e);
        }
    }

    public abstract T openResource(ContentResolver resolver, Uri uri) throws FileNotFoundException;
}
