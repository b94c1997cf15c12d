/*
 * Shows a full-size fingerprint prompt layout and starts fingerprint authentication as soon as the
 * view is built. setupCipher creates an AES/CBC/PKCS7 key in the Android Keystore and returns a
 * cipher set up for encryption, which is wrapped in a CryptoObject for authenticate; its events go
 * to FingerAuthCallback. If authenticate throws, the view hides its layout and records the
 * failure, and setCheckListener then reports it to the listener.
 */
package com.zallalin.now.widget

import com.zallalin.now.R
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

class FingerCheckView(context: Context) : LinearLayout(context), DefaultLifecycleObserver {
    companion object {
        // 默认状态
        const val DEFAULT_STATE: Int = 0
    }

    lateinit var root: LinearLayout

    var listener: CheckListener? = null
    private var cancelSignal: CancellationSignal? = null
    /**
     * Set only when authenticate throws; setCheckListener reads it to repeat the failure report.
     */
    private var startFailed = false

    init {
        root = LayoutInflater.from(context).inflate(R.layout.act_main_fingerprint, null, true) as LinearLayout
        root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The overlay takes the taps, so they do not reach the views behind it.
        root.setOnClickListener { }
        addView(root)

        // Any keystore or cipher error comes out of setupCipher as a RuntimeException and
        // propagates out of the constructor.
        setupCipher()?.let {
            cancelSignal = CancellationSignal()
            val fingerprintManager = context.getSystemService(FingerprintManager::class.java)
            try {
                // If no fingerprint service exists, the !! throws inside this try and is handled
                // the same way as a failed authenticate call.
                fingerprintManager!!.authenticate(
                    FingerprintManager.CryptoObject(it),
                    cancelSignal,
                    DEFAULT_STATE,
                    FingerAuthCallback(this), null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                root.visibility = GONE
                // The listener is still null during construction, so the report is given again
                // once it is set.
                startFailed = true
                listener?.onResult("", false)
            }
        }
    }

    private fun setupCipher(): Cipher? {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)

            val keyGenerator: KeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")

            // The alias is fixed, so each new view generates a key under the same name, replacing
            // the earlier one.
            val builder = KeyGenParameterSpec.Builder(
                "DEFAULT_KEY_NAME",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setUserAuthenticationRequired(false)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            keyGenerator.init(builder.build())
            keyGenerator.generateKey()
            val key = keyStore.getKey("DEFAULT_KEY_NAME", null)
            val cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/"
                        + KeyProperties.BLOCK_MODE_CBC + "/"
                        + KeyProperties.ENCRYPTION_PADDING_PKCS7
            )
            // The cipher uses the key just generated, and setUserAuthenticationRequired(false)
            // lets it initialise without a prior user check.
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return cipher
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun setCheckListener(listener: CheckListener) {
        this.listener = listener
        if (startFailed) {
            // A listener set after a failed start still receives the empty password and false
            // result.
            listener.onResult("", false)
        }
    }

    interface CheckListener {
        fun onResult(password: String, success: Boolean)
        fun cancel()
    }

}
