/*
 * Two outcomes of a list load: onSuccess with the loaded ArrayList, onError with a message.
 */
package callback;

import java.util.ArrayList;

/**
 * Result of a list request (cloud folders, file lists): the list, or an error message.
 */
public interface ListCallback<T> {
    void onSuccess(ArrayList<T> list);

    void onError(String msg);
}
