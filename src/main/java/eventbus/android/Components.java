/*
 * Decides once, while the class initializes, whether an Android main looper is reachable, and
 * publishes the resulting component in INSTANCE. Detection uses only reflection, so the class
 * still loads on a plain JVM that has no android.os.Looper.
 */
package eventbus.android;

import listener.AiModelListener;

import log.LogTarget;

import app.note.db.NoteCollectDao;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

/**
 * Detects whether the code runs on Android and, if so, creates the Android component implementation.
 */
public abstract class Components {

    /**
     * Null when Looper or its main looper is unavailable, or when building the Android
     * implementation throws; callers must check for null.
     */
    public static final Components INSTANCE;

    static {
        boolean android = false;
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            // The static method is invoked with a null target; a null result or any reflection
            // failure leaves android false.
            if (looperClass.getDeclaredMethod("getMainLooper").invoke(null) != null) {
                android = true;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
        }
        
        Components temp = null;
        if(android) {
            try {
                Class<?> componentClass = AndroidComponentsImpl.class;
                Constructor<?> componentConstructor = componentClass.getConstructor();
                temp = (Components) componentConstructor.newInstance();
            } catch(Throwable ignored) {
                // intentionally ignored
            }
        }
        INSTANCE = temp;
    }


    public final LogTarget factory;
    public final AiModelListener logger;

   public Components(NoteCollectDao factory, AiModelListener logger) {
       this.factory = factory;
       this.logger = logger;
   }
}
