/*
 * Builds a crash report and shows it in a dialog. On create it joins the app version, the current
 * time, the device name and the stack trace from the launching intent's extra_errors string into
 * one text. It keeps that text in details and shows it with a close and a copy button.
 */
package com.zallalin.now.modules.others;

import folder.AliyunCloudService;
import folder.ItemHandler;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import com.zallalin.now.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CrashDetailsActivity extends Activity {
    public String details;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        StringBuffer report = new StringBuffer();
        
        String versionName;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            versionName = "Unknown";
        }

        report.append("Build version: ").append(versionName).append(" ");
        report.append("Current date: ").append(sdf.format(new Date())).append(" ");

        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        // The manufacturer is prefixed only when the model doesn't already contain it, checked
        // case-sensitively: model M1 with maker Mk gives Mk M1, while model Mk M1 stays unchanged.
        if(!StringsKt.contains(model, manufacturer, false)){
            model = manufacturer + " " + model;
        }
        report.append("Device: ").append(model).append(" ");
        report.append("Stack trace:  ").append("\n");
        
        // When the extra is absent, getStringExtra gives null and StringBuffer appends the text
        // null.
        report.append(getIntent().getStringExtra("extra_errors"));
        details = report.toString();
        
        new AlertDialog.Builder(this)
            .setTitle(getString(R.string.error_details_title))
            .setMessage(details)
            .setPositiveButton(R.string.error_details_close, new ItemHandler(1, this))
            .setNeutralButton(R.string.copy, new AliyunCloudService(1, this)).show();
    }

   public static final int defaultFlag = 0;

}
