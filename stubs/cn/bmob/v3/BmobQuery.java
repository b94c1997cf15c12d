// Stand-in for the Bmob cloud SDK (cn.bmob.v3), which is not served by any registry: reads one row
// of a table the stand-in store keeps (see BmobUser).
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

public class BmobQuery<T> {
    private final Class<T> cls;

    public BmobQuery(Class<T> cls) {
        this.cls = cls;
    }

    public void getObject(String objectId, QueryListener<T> listener) {
        T row = BmobStore.get(cls, objectId);
        listener.done(row, row == null ? new BmobException(101, "object not found") : null);
    }
}
