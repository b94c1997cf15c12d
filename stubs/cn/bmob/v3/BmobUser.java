// Stand-in for the Bmob cloud SDK (cn.bmob.v3), which is not served by any registry. Bmob is a
// sign-in and data service; this stand-in keeps users in process memory (BmobStore) and checks
// passwords as a sign-in service does: sign-up refuses a taken name (202), login refuses a wrong
// name or password (101), the password change needs the old password (210), and no password is
// kept in clear (salted SHA-256). Nothing here sets a member's end date: only a caller's own
// update of its user row does.
package cn.bmob.v3;

import android.text.TextUtils;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.google.gson.JsonObject;

public class BmobUser extends BmobObject {
    private String username;
    private transient String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public <T> void signUp(SaveListener<T> listener) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            listener.done(null, new BmobException(301, "username or password empty"));
            return;
        }
        if (BmobStore.findUser(username) != null) {
            listener.done(null, new BmobException(202, "username '" + username + "' already taken"));
            return;
        }
        String id = BmobStore.save(this);
        BmobStore.setPassword(id, password);
        password = null;
        listener.done(cast(this), null);
    }

    public <T> void login(SaveListener<T> listener) {
        String id = BmobStore.findUser(username);
        if (id == null || !BmobStore.checkPassword(id, password)) {
            listener.done(null, new BmobException(101, "username or password incorrect"));
            return;
        }
        BmobStore.currentUserId = id;
        setObjectId(id);
        listener.done(cast(BmobStore.get(getClass(), id)), null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }

    public static boolean isLogin() {
        return BmobStore.currentUserId != null;
    }

    public static <T> T getCurrentUser(Class<T> cls) {
        return BmobStore.get(cls, BmobStore.currentUserId);
    }

    public static void logOut() {
        BmobStore.currentUserId = null;
    }

    public static void updateCurrentUserPassword(String oldPwd, String newPwd, UpdateListener listener) {
        String id = BmobStore.currentUserId;
        if (id == null) {
            listener.done(new BmobException(9024, "not logged in"));
        } else if (!BmobStore.checkPassword(id, oldPwd)) {
            listener.done(new BmobException(210, "old password incorrect"));
        } else if (TextUtils.isEmpty(newPwd)) {
            listener.done(new BmobException(301, "password empty"));
        } else {
            BmobStore.setPassword(id, newPwd);
            listener.done(null);
        }
    }

    /** The signed-in user's row as JSON text. */
    public static void fetchUserJsonInfo(FetchUserInfoListener<String> listener) {
        JsonObject row = BmobStore.row(BmobUser.class, BmobStore.currentUserId);
        if (row == null) {
            listener.done(null, new BmobException(9024, "not logged in"));
        } else {
            listener.done(row.toString(), null);
        }
    }

    /** The signed-in user's row, read back into the listener's user class. */
    public static <T> void fetchUserInfo(FetchUserInfoListener<T> listener) {
        if (BmobStore.currentUserId == null) {
            listener.done(null, new BmobException(9024, "not logged in"));
            return;
        }
        Class<?> cls = BmobUser.class;
        try {
            java.lang.reflect.Type t = ((java.lang.reflect.ParameterizedType) listener.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            if (t instanceof Class) {
                cls = (Class<?>) t;
            }
        } catch (RuntimeException ignored) {
        }
        listener.done(cast(BmobStore.get(cls, BmobStore.currentUserId)), null);
    }
}
