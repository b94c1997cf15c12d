/*
 * Turns a listing callback for WebDAV resources into one for SyncFileBean items. Errors pass
 * through unchanged; on success, each resource with a non-empty path becomes a SyncFileBean built
 * from that path, in list order.
 */
package app.callback;

import android.text.TextUtils;

import com.zallalin.now.bean.SyncFileBean;

import java.util.ArrayList;

import callback.ListCallback;
import com.thegrizzlylabs.sardineandroid.DavResource;
import kotlin.jvm.internal.Intrinsics;

public final class DavListCallback implements ListCallback<DavResource> {
    public final ListCallback<SyncFileBean> listener;

    public DavListCallback(ListCallback<SyncFileBean> listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg,"errorMsg");
        this.listener.onError(errorMsg);
    }

    @Override
    public void onSuccess(ArrayList<DavResource> davResourceList) {
        Intrinsics.checkNotNullParameter(davResourceList,"davResourceList");
        ArrayList<SyncFileBean> list = new ArrayList<>();
        for (DavResource file : davResourceList) {
            // Resources whose path is null or empty are dropped, so the forwarded list can be
            // shorter than the input; an empty input forwards an empty list.
            if(!TextUtils.isEmpty(file.getPath())&&!TextUtils.isEmpty(file.getPath())){
                SyncFileBean fileBean = new SyncFileBean(file.getPath());
                list.add(fileBean);
            }
        }
        this.listener.onSuccess(list);
    }


}
