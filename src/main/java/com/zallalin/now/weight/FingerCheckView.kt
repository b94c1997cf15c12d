/*
 * Builds a full-size view from the act_main_fingerprint layout and, while it is being constructed,
 * starts fingerprint authentication. The authentication is tied to an AES/CBC/PKCS7 cipher whose
 * key is generated in the Android keystore under a fixed alias. Scan results go to a
 * FingerprintCallback that is given this view. If authentication cannot start, startFailed stays
 * set, so that setCheckListener can report the failure later. All of this work runs in init, so a
 * listener set afterwards depends on that flag to learn of a failed start.
 */
package com.zallalin.now.weight

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Iu4e28L_2
import androidx.lifecycle.Lil_2
import com.zallalin.now.R
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import listeners.ViewClickListener

@SuppressLint("ViewConstructor")
class FingerCheckView(context: Context) : LinearLayout(context), Iu4e28L_2 {
    lateinit var root: LinearLayout
    private var cancellationSignal: CancellationSignal? = null
    private var startFailed = false
    var listener: CheckListener? = null

    init {
        root = LayoutInflater.from(context).inflate(R.layout.act_main_fingerprint, null, true) as LinearLayout
        root.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        root.setOnClickListener(ViewClickListener(2))
        addView(root)

        // Cipher backing the CryptoObject passed to the fingerprint authentication
        val cipher: Cipher = try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The keystore has to be loaded before getKey can be called on it; with the Android
            // keystore, no input stream is needed.
            keyStore.load(null)


            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            // The key does not need user authentication, so the cipher can be initialised before
            // any scan; here it is used only to build the CryptoObject.
            keyGenerator.init(
                KeyGenParameterSpec.Builder("DEFAULT_KEY_NAME", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(false)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build())

            // Each construction generates a key again under the same alias.
            keyGenerator.generateKey()
            val key = keyStore.getKey("DEFAULT_KEY_NAME", null)

            Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}").apply {
                // No IV is passed, so for CBC encryption the provider picks one.
                init(Cipher.ENCRYPT_MODE, key)
            }

        } catch (e: Exception) {
            // Any keystore or cipher error makes the constructor throw, so the view is never
            // created and the failure path below is not reached.
            throw RuntimeException(e)
        }

        cancellationSignal = CancellationSignal()
        // If the device has no FingerprintManager service, the !! below throws, and the catch
        // handles it like any other start failure.
        val fingerprintManager = context.getSystemService(FingerprintManager::class.java)
        try {
            fingerprintManager!!.authenticate(FingerprintManager.CryptoObject(cipher), cancellationSignal, 0, FingerprintCallback(this), null)
        } catch (fingerprintException: Exception) {
            fingerprintException.printStackTrace()
            // If authentication cannot start, the prompt is hidden and a failed result with empty
            // text is reported to the listener once it is set.
            root.visibility = GONE
            startFailed = true
            listener?.onResult("", false)
        }
    }

    /**
     * A listener set after a failed start gets the same empty-text false result at once; if the
     * start did not fail, nothing is reported here.
     */
    fun setCheckListener(listener: CheckListener) {
        this.listener = listener
        if (startFailed) {
            listener.onResult("", false)
        }
    }


    /**
     * A status of false with empty text is the signal that authentication never started.
     */
    interface CheckListener {
        fun onResult(text: String, status: Boolean)
        fun cancel()
    }


    override fun l丨Li1LL(owner: Lil_2) {
    }

    override fun I丨L(owner: Lil_2) {
    }

    override fun iI丨LLL1(owner: Lil_2) {
    }

    override fun ILil(owner: Lil_2) {
    }

    override fun IL1Iii(owner: Lil_2) {
    }

    override fun Ilil(owner: Lil_2) {
    }
}
