package storage;

import com.tencent.mmkv.MMKV;

/** The settings store MApplication reads its theme keys from (the default MMKV, as AppSettings). */
public final class PrefsManager {
    public static PrefsManager instance;

    public final MMKV prefs = MMKV.defaultMMKV();
}
