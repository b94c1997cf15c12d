/*
 * Passes fingerprint authentication events to the listener of a FingerCheckView. Each path checks
 * that the listener is non-null before calling it. Error code 5 (FINGERPRINT_ERROR_CANCELED) calls
 * cancel(). Error code 7 (FINGERPRINT_ERROR_LOCKOUT), unrecognised fingers and help prompts all
 * call onResult with false. Success hides the view's root and calls onResult("", true).
 */
package com.zallalin.now.widget;

import android.hardware.fingerprint.FingerprintManager;

import com.zallalin.now.R;

public final class FingerAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerCheckView checkView;

    public FingerAuthCallback(FingerCheckView fingerCheckView) {
        this.checkView = fingerCheckView;
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public final void onAuthenticationError(int i, CharSequence errString) {
        FingerCheckView fingerCheckView = this.checkView;
        if (i == 5) {
            FingerCheckView.CheckListener listener = fingerCheckView.getListener();
            if (listener != null) {
                listener.cancel();
            }
        }

        // Any error code other than 5 or 7 is ignored, so the listener hears nothing for it.
        if (i == 7) {
            FingerCheckView.CheckListener listener2 = fingerCheckView.getListener();
            if (listener2 != null) {
                listener2.onResult(errString.toString(), false);
            }
        }
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public final void onAuthenticationFailed() {
        FingerCheckView fingerCheckView = this.checkView;
        FingerCheckView.CheckListener listener = fingerCheckView.getListener();
        if (listener != null) {
            // A rejected finger reports the app's own finger_err text, since the system callback
            // supplies no message.
            String string = fingerCheckView.getContext().getString(R.string.finger_err);
            listener.onResult(string, false);
        }
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public final void onAuthenticationHelp(int i, CharSequence helpString) {
        FingerCheckView.CheckListener listener = this.checkView.getListener();
        if (listener != null) {
            // Help prompts are reported as failures too, so the listener cannot tell them apart
            // from real errors except by their text.
            listener.onResult(helpString.toString(), false);
        }
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        FingerCheckView fingerCheckView = this.checkView;
        // The value 8 is View.GONE; the root is hidden before the listener is notified.
        fingerCheckView.getRoot().setVisibility(8);
        FingerCheckView.CheckListener listener = fingerCheckView.getListener();
        if (listener != null) {
            listener.onResult("", true);
        }
    }
}
