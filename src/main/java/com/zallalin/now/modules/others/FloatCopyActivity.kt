/*
 * Starts the floating copy service after the needed permissions are in place, then closes itself.
 * onCreate registers the overlay settings callback and, once the hint dialog is confirmed or was
 * already confirmed, calls checkOverlayPermission. A granted overlay leads to startFloatService; a
 * denied one opens the system settings page, and the callback tries again if the permission is now
 * held. On API 33 and later, startFloatService first asks for notification permission when
 * notifications are off, and onRequestPermissionsResult retries after the user answers. The
 * activity finishes only once startService has been called.
 */
package com.zallalin.now.modules.others

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.base.BaseActivity
import com.zallalin.now.R
import com.zallalin.now.widget.floatview.FloatCopyService
import androidx.core.app.ActivityCompat as EditorBase
import androidx.activity.result.contract.ActivityResultContracts
import dialog.DialogHelper
import hashing.AppSettings
import sync.SyncFinisher
import app.util.crypto.HttpMethods
import util.ToastUtils
import kotlin.reflect.KProperty

class FloatCopyActivity : BaseActivity() {
    /**
     * Holds only POST_NOTIFICATIONS; the array is built on first read and dropped when the
     * activity is destroyed.
     */
    private val notificationPermissions: Array<String> by NotificationPermissionsDelegate(this)

    /**
     * Must be assigned in onCreate before checkOverlayPermission runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var result: ActivityResultLauncher<Intent>

    fun startFloatService() {
        // The return inside this if-expression leaves the whole method, so neither startService
        // nor finish runs while the notification request is pending.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.areNotificationsEnabled()) {
                // Request code 1 must match the case handled in onRequestPermissionsResult, which
                // calls this method again.
                EditorBase.requestPermissions(this, notificationPermissions, 1)
                return
            }

            Intent(this, FloatCopyService::class.java)
        } else {
            Intent(this, FloatCopyService::class.java)
        }
        startService(intent)
        // No screen is shown after the service starts, so the activity closes.
        finish()
    }

    fun checkOverlayPermission() {
        // Query the overlay permission through reflection; treated as granted if the query fails
        var overlayGranted = true
        try {
            val canDraw = Settings::class.java.getDeclaredMethod("canDrawOverlays", Context::class.java)
            Settings.canDrawOverlays(this)
            // The static method is invoked with a null receiver, and its Boolean result replaces
            // the default.
            overlayGranted = canDraw.invoke(null, this) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (overlayGranted) {
            // startFloatService calls finish itself, except when it returns early for the
            // notification request.
            startFloatService()
        } else {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            // Sends the user to the system overlay settings page for this package; the result goes
            // to the callback registered in onCreate.
            result.launch(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // registerForActivityResult has to be called before the activity starts. The callback
        // ignores the result code and checks the permission directly; if it is still denied,
        // nothing runs and the activity stays open.
        result = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { if (Settings.canDrawOverlays(this)) { startFloatService() } }

        // The hint is shown until its confirm button stores true under the same key, which is read
        // with a default of false.
        if (!HttpMethods.getBoolean(AppSettings.instance, "isReadFloatCopyHint", false)) {
            DialogHelper.showThreeButtonDialog(this, getString(R.string.float_copy), getString(R.string.float_copy_hint),
                mutableListOf(
                    getString(R.string.confirm)
                ), {
                    AppSettings.instance.putBoolean("isReadFloatCopyHint", true)
                    checkOverlayPermission()
                }, CancelProvider, CancelProvider)
        } else {
            checkOverlayPermission()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Only the notification request made by startFloatService is handled; other codes go
            // straight to super.
            1 -> {
                // The permission is checked again here rather than by reading grantResults.
                if (!SyncFinisher.hasPermissions(this, notificationPermissions)) {
                    ToastUtils.show(this, getString(R.string.hasnot_permis))
                } else {
                    startFloatService()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    // Creates the permissions on first access and drops them when the owner's lifecycle callback fires
    private class NotificationPermissionsDelegate(owner: LifecycleOwner) {
        /**
         * Stays null until the first read and after onDestroy; a read after that builds a new
         * array.
         */
        private var cachedPermissions: Array<String>? = null

        init {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(source: LifecycleOwner) {
                    // The observer removes itself so it runs at most once.
                    owner.lifecycle.removeObserver(this)
                    cachedPermissions = null
                }
            })
        }

        /**
         * The thisRef type limits this delegate to properties of lifecycle owners.
         */
        operator fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): Array<String> {
            if (cachedPermissions == null) {
                cachedPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            }
            return cachedPermissions!!
        }
    }

    /**
     * A callback that does nothing and returns null; it fills the dialog's two remaining button
     * actions.
     */
    private object CancelProvider : () -> Any? {
        /**
         * Invokes the function.
         *
         * @return the result of the function invocation.
         */
        override fun invoke(): Any? {
            return null
        }
    }

}
