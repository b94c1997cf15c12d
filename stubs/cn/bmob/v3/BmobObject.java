// Stand-in for the Bmob cloud SDK (cn.bmob.v3), which is not served by any registry. A row of a
// table kept by the stand-in store (BmobStore): saved, updated and read back by objectId.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

public class BmobObject {
    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /** The table the row belongs to: the class name unless a row class names another. */
    public String getTableName() {
        return getClass().getSimpleName();
    }

    /** Stores a new row; the listener gets its objectId. */
    public void save(SaveListener<String> listener) {
        objectId = BmobStore.save(this);
        listener.done(objectId, null);
    }

    /** Writes this row's fields over the stored row with the same objectId. */
    public void update(UpdateListener listener) {
        BmobException e = BmobStore.update(this);
        listener.done(e);
    }

    /** Deletes the stored row with this objectId (a user's password with it). */
    public void delete(UpdateListener listener) {
        listener.done(BmobStore.delete(this));
    }
}
