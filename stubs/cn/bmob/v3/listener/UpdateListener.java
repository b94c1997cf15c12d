// Stand-in for the Bmob cloud SDK (cn.bmob.v3): the reply of an update, null on success.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UpdateListener {
    public abstract void done(BmobException e);
}
