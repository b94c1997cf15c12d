// Stand-in for the Bmob cloud SDK (cn.bmob.v3): the reply of a call, given the result or the error.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {
    public abstract void done(T result, BmobException e);
}
