package com.zallalin.now;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.lifecycle.e;
import androidx.lifecycle.n_2;

import com.zallalin.now.bean.MessBean;

import com.zallalin.now.AppConfig;

import java.util.Locale;

import kc.c_2;

import util.Utils;

import va.i_2;

public final class MApplication$registerLifeRecycle$1 implements e {

    public final MApplication application;

    @Override // androidx.lifecycle.e
    public final void a(n_2 owner) {
        // Set while the app is visible; the background callback below clears it.
        AppConfig.isForeground = true;
    }

    @Override // androidx.lifecycle.e
    public final void b(n_2 owner) {
        // Exits when the installed signing certificate does not match the expected one.
        String expected = AppConfig.decode("NENBMDVEQUY2Q0VDOThDRkUyNDNBNzBFNkI4MEVDODc=").toLowerCase(Locale.ROOT);
        i_2.d(expected, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        Context context = this.application;
        i_2.e(context, "<this>");
        // Stays empty if the package lookup fails, so the comparison below then fails and the
        // process exits.
        String signatureDigest = "";
        try {
            // Flag 64 requests the signing certificates along with the package info.
            PackageInfo signature = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
            byte[] sign = signature.signatures[0].toByteArray();
            i_2.d(sign, "sign.toByteArray()");
            signatureDigest = Utils.digest(sign);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Both sides are lower-cased with Locale.ROOT so hex case and the device locale cannot
        // cause a mismatch.
        String actual = signatureDigest.toLowerCase(Locale.ROOT);
        i_2.d(actual, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        if (TextUtils.equals(expected, actual)) {
            return;
        }
        // Ends the whole process with status 0 whenever the digests differ.
        System.exit(0);
    }

    @Override // androidx.lifecycle.e
    public final void d() {
    }

    @Override // androidx.lifecycle.e
    public final void e() {
    }

    @Override // androidx.lifecycle.e
    public final void f() {
    }

    @Override // androidx.lifecycle.e
    public final void g(n_2 owner) {
        AppConfig.isForeground = false;
        // Posts message type 11 on the event bus so subscribers can react to the app going to the
        // background.
        c_2.b().e(new MessBean<>(11, 0));
    }

    public MApplication$registerLifeRecycle$1(MApplication application) {
        this.application = application;
    }
}
