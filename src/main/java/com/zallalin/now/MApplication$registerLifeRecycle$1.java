/*
 * Watches the whole process's lifecycle, since MApplication adds it to ProcessLifecycleOwner, and
 * keeps AppConfig.isForeground in step with it. On pause it also clears that flag and posts a
 * MessBean(11, 0) on the default EventBus for subscribers elsewhere. On stop it hashes the app's
 * first signing certificate with Utils.digest and compares it with an expected value, ending the
 * process when they differ. The stored application is the Context used for the package lookup.
 */
package com.zallalin.now;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zallalin.now.bean.MessBean;

import com.zallalin.now.AppConfig;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import util.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class MApplication$registerLifeRecycle$1 implements DefaultLifecycleObserver {

    /**
     * Held only to reach the PackageManager and package name in onStop.
     */
    public final MApplication application;

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner owner) {
        AppConfig.isForeground = true;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
        // Exits when the installed signing certificate does not match the expected one.
        String expected = AppConfig.decode("NENBMDVEQUY2Q0VDOThDRkUyNDNBNzBFNkI4MEVDODc=").toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(expected, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        Context context = this.application;
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Stays empty if the package lookup throws, so an empty digest is compared instead.
        String signatureDigest = "";
        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array read on
            // the next line.
            PackageInfo signature = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
            // Only the first certificate is hashed, so any further signers are ignored.
            byte[] sign = signature.signatures[0].toByteArray();
            Intrinsics.checkNotNullExpressionValue(sign, "sign.toByteArray()");
            signatureDigest = Utils.digest(sign);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both sides are lower-cased with Locale.ROOT so hex case differences never cause a
        // mismatch, whatever the device locale.
        String actual = signatureDigest.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(actual, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        if (TextUtils.equals(expected, actual)) {
            return;
        }
        // Ends the whole process, not just the current activity.
        System.exit(0);
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner owner) {
        // Cleared on pause, so the flag is true only between onResume and onPause.
        AppConfig.isForeground = false;
        EventBus.getDefault().post(new MessBean<>(11, 0));
    }

    public MApplication$registerLifeRecycle$1(MApplication application) {
        this.application = application;
    }
}
