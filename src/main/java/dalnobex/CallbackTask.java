package dalnobex;

import java.io.Serializable;

/**
 * Hands a result code and its payload to the installer's callback.
 */
public final class CallbackTask implements Runnable {
    public final androidx.profileinstaller.ILil_2 installer;

    public final int index;
    public final Object payload;

    public CallbackTask(androidx.profileinstaller.ILil_2 installer, int index, Serializable payload) {
        this.installer = installer;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // The callback gets the index and payload exactly as passed to the constructor, on
        // whichever thread runs this task.
        installer.ILil.ILil(index, payload);
    }
}
