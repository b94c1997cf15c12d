// Stand-in for the Bmob cloud SDK (cn.bmob.v3), not served by any registry: the error a
// sign-in/data call reports. See cn.bmob.v3.BmobUser for what the stand-in does.
package cn.bmob.v3.exception;

public class BmobException extends Exception {
    private final int errorCode;

    public BmobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
