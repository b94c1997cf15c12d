/*
 * Reads and writes string, int, boolean and float settings in MMKV's default store, looking that
 * store up on each call instead of holding it. The same operations exist twice: as members of the
 * one shared instance and as companion statics. Many aliases all end in the same encode or get
 * call, so every name reaches the same values. String reads never return null: a missing or null
 * value becomes an empty string.
 */
package hashing

import com.tencent.mmkv.MMKV

/**
 * The app's settings, kept in the default MMKV store. Java code reaches it through the static
 * members (`AppSettings.getString(key)`, `AppSettings.putInt(value, key)`), Kotlin code also through
 * the singleton (`AppSettings.getInstance().getString(key)`). Note the argument order of the int
 * writers: value first, then key.
 */
class AppSettings {

    /**
     * MMKV has to be initialized before the first access, because this getter looks the store up
     * every time.
     */
    private val kv: MMKV
        get() = MMKV.defaultMMKV()

    // Members for code that holds the singleton (Kotlin cannot call the statics on an instance).
    @JvmName("getStringOf")
    fun getString(key: String): String = kv.getString(key, "") ?: ""

    /**
     * The JvmName keeps these members apart from the companion's JvmStatic methods, which become
     * statics on this class with the same names and parameters and would otherwise clash on the
     * JVM. With a null default, a missing key still yields an empty string.
     */
    @JvmName("getStringOf")
    fun getString(key: String, defaultValue: String?): String = kv.getString(key, defaultValue) ?: ""

    @JvmName("getOf")
    fun get(key: String): String = getString(key)

    @JvmName("getIntOf")
    fun getInt(key: String): Int = kv.getInt(key, 0)

    @JvmName("getIntOf")
    fun getInt(key: String, defaultValue: Int): Int = kv.getInt(key, defaultValue)

    @JvmName("getBooleanOf")
    fun getBoolean(key: String): Boolean = kv.getBoolean(key, false)

    @JvmName("getBooleanOf")
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = kv.getBoolean(key, defaultValue)

    /**
     * Same as getBoolean with a default, but keeps its own JVM name.
     */
    fun getBooleanOrDefault(key: String, defaultValue: Boolean): Boolean = kv.getBoolean(key, defaultValue)

    @JvmName("getFloatOf")
    fun getFloat(key: String, defaultValue: Float): Float = kv.getFloat(key, defaultValue)

    @JvmName("putStringOf")
    fun putString(key: String, value: String?) {
        kv.encode(key, value)
    }

    @JvmName("putBooleanOf")
    fun putBoolean(key: String, value: Boolean) {
        kv.encode(key, value)
    }

    /**
     * Value before key, the opposite of the string writers; the Int put below takes the same
     * order.
     */
    @JvmName("putIntOf")
    fun putInt(value: Int, key: String) {
        kv.encode(key, value)
    }

    @JvmName("putOf")
    fun put(key: String, value: String?) {
        kv.encode(key, value)
    }

    @JvmName("putOf")
    fun put(value: Int, key: String) {
        kv.encode(key, value)
    }

    /** Creates the singleton on first use (called before reading settings). */
    object ConfigInitializer {
        @JvmStatic
        fun init(): AppSettings = getInstance()
    }

    /** Same as [ConfigInitializer], under the name some callers use. */
    object Helper {
        @JvmStatic
        fun init(): AppSettings = getInstance()
    }

    companion object {
        /**
         * Created when the companion is initialized, so the first touch of any static creates it;
         * instance and INSTANCE start as the same object, and every getter returns instance.
         */
        @JvmField
        var instance: AppSettings = AppSettings()

        @JvmField
        var INSTANCE: AppSettings = instance

        @JvmStatic
        fun getInstance(): AppSettings = instance

        @JvmStatic
        fun getInstence(): AppSettings = instance

        @JvmStatic
        fun get(): AppSettings = instance

        private val kv: MMKV
            get() = MMKV.defaultMMKV()

        // ---- strings ----
        @JvmStatic
        fun getString(key: String): String = kv.getString(key, "") ?: ""

        /**
         * A null stored value and a null default both give an empty string, never null.
         */
        @JvmStatic
        fun getString(key: String, defaultValue: String?): String = kv.getString(key, defaultValue) ?: ""

        @JvmStatic
        fun getStringOrDefault(key: String, defaultValue: String?): String = getString(key, defaultValue)

        @JvmStatic
        fun getValue(key: String): String = getString(key)

        @JvmStatic
        fun getValue(key: String, defaultValue: String?): String = getString(key, defaultValue)

        @JvmStatic
        fun get(key: String): String = getString(key)

        @JvmStatic
        fun putString(key: String, value: String?) {
            kv.encode(key, value)
        }

        @JvmStatic
        fun setString(key: String, value: String?) = putString(key, value)

        @JvmStatic
        fun saveString(key: String, value: String?) = putString(key, value)

        @JvmStatic
        fun putValue(key: String, value: String?) = putString(key, value)

        /**
         * An Int overload that takes the key first, unlike putInt; save(key, Int) goes through it.
         */
        @JvmStatic
        fun putValue(key: String, value: Int) {
            kv.encode(key, value)
        }

        @JvmStatic
        fun save(key: String, value: String?) = putString(key, value)

        @JvmStatic
        fun save(key: String, value: Int) = putValue(key, value)

        @JvmStatic
        fun put(key: String, value: String?) = putString(key, value)

        // ---- ints (value first, then key) ----
        @JvmStatic
        fun getInt(key: String, defaultValue: Int): Int = kv.getInt(key, defaultValue)

        /**
         * Value before key, as in the members; put, setInt and saveInt take the same order.
         */
        @JvmStatic
        fun putInt(value: Int, key: String) {
            kv.encode(key, value)
        }

        @JvmStatic
        fun put(value: Int, key: String) = putInt(value, key)

        @JvmStatic
        fun setInt(value: Int, key: String) = putInt(value, key)

        @JvmStatic
        fun saveInt(value: Int, key: String) = putInt(value, key)

        // ---- booleans ----
        @JvmStatic
        fun getBoolean(key: String, defaultValue: Boolean): Boolean = kv.getBoolean(key, defaultValue)

        @JvmStatic
        fun putBoolean(key: String, value: Boolean) {
            kv.encode(key, value)
        }

        @JvmStatic
        fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

        // ---- floats ----
        @JvmStatic
        fun getFloat(key: String, defaultValue: Float): Float = kv.getFloat(key, defaultValue)

        @JvmStatic
        fun putFloat(key: String, value: Float) {
            kv.encode(key, value)
        }
    }
}
