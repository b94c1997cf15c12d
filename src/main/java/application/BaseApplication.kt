package application

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Base of the app's Application (MApplication extends it). Keeps the running instance and the
 * app-wide values the screens read statically. The string fields that describe the account
 * (licence keys, VIP state, user state ...) start empty: the licence and VIP checks that read them
 * stay closed until the account code sets them.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext ?: this
        MMKV.initialize(this)
        val filesPath = filesDir.path
        basePath = "file://$filesPath"
        rootPath = "$filesPath/"
        Root_Path = "file://$filesPath/"
        fileBaseUrl = "file://$filesPath/"
        baseUrl = "file://$filesPath/"
        urlPrefix = "file://$filesPath/"
        IMAGE_PATH_PREFIX = "file://$filesPath/"
    }

    /** The application as a Context (callers reach it through the instance). */
    fun getContext(): Context = this

    companion object {
        /** The companion itself, as some Java callers read it. */
        @JvmField
        val INSTANCE: Companion = this

        lateinit var instance: BaseApplication

        lateinit var context: Context

        @JvmStatic
        fun getAppContext(): Context = context

        // File locations (set in onCreate from the app's files folder).
        @JvmField var basePath: String = ""
        @JvmField var rootPath: String = ""
        @JvmField var Root_Path: String = ""
        @JvmField var fileBaseUrl: String = ""
        @JvmField var baseUrl: String = ""
        @JvmField var urlPrefix: String = ""
        @JvmField var IMAGE_PATH_PREFIX: String = ""

        // App identity.
        @JvmField var packageName: String = ""
        @JvmField var appPackage: String = ""
        @JvmField var appName: String = ""
        @JvmField var prefsName: String = ""
        @JvmField var channel: String = ""
        @JvmField var marker: String = "com.zallalin.now"
        @JvmField var watermark: String = ""
        @JvmField var themeMode: String = ""
        @JvmField var appContext: String = ""

        // Account / licence state: empty until the account code fills it in.
        @JvmField var appKey: String = ""
        @JvmField var licenseKeys: String = ""
        @JvmField var userKeys: String = ""
        @JvmField var userState: String = ""
        @JvmField var vipStatus: String = ""
        @JvmField var vipTag: String = ""
    }
}
