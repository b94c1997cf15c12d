/*
 * Shows a crash report in a dialog as soon as the activity is created. It joins the app's build
 * version, the current time, the device maker and model, and the stack trace passed in the intent
 * extra extra_errors into one text, and stores it in detailsText. The dialog offers a close button
 * and a copy button, and both listeners receive this activity.
 */
package com.zallalin.now.crash;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.zallalin.now.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.common.core.crash.CloseClickListener;
import app.common.core.crash.CopyClickListener;

import lIu4e28lii.Iu4e28Ii.Lu4e281u4e281u4e28I_2;
import lIu4e28lii.LL1IL.iIu4e28LLL1.llu4e28L1ii_2;

public final class CrashDetailsActivity extends Activity {
    /**
     * Set once in onCreate before the dialog is shown, and kept public so code outside this class
     * can read the report.
     */
    public String detailsText;

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        String versionName;
        super.onCreate(bundle);
        // The fixed US locale keeps the timestamp in the same digits and layout whatever language
        // the device uses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        StringBuffer stringBuffer = new StringBuffer();
        StringBuilder versionBuilder = new StringBuilder("Build version: ");
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            llu4e28L1ii_2.iI丨LLL1(versionName, "{\n                val pa…versionName\n            }");
        } catch (Exception unused) {
            versionName = "Unknown";
        }
        versionBuilder.append(versionName);
        versionBuilder.append(" \n");
        StringBuffer versionBuffer = stringBuffer.append(versionBuilder.toString());
        StringBuilder dateBuilder = new StringBuilder("Current date: ");
        dateBuilder.append(simpleDateFormat.format(new Date()));
        dateBuilder.append(" \n");
        StringBuffer dateBuffer = versionBuffer.append(dateBuilder.toString());
        StringBuilder deviceBuilder = new StringBuilder("Device: ");
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        llu4e28L1ii_2.iI丨LLL1(model, "model");
        llu4e28L1ii_2.iI丨LLL1(manufacturer, "manufacturer");
        // Unless this call on model and manufacturer returns true, the maker and a space are put
        // before the model, so model X from maker Y reads Y X.
        if (!Lu4e281u4e281u4e28I_2.iIilII1(model, manufacturer, false, 2)) {
            model = manufacturer + ' ' + model;
        }
        deviceBuilder.append(model);
        deviceBuilder.append(" \n \n");
        // Sections go in the order version, date, device, a blank line, then the stack trace. A
        // missing extra makes getStringExtra return null, and StringBuffer.append writes the text
        // null.
        this.detailsText = dateBuffer.append(deviceBuilder.toString()).append("Stack trace:  \n").append(getIntent().getStringExtra("extra_errors")).toString();
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.error_details_title).setMessage(this.detailsText).setPositiveButton(R.string.error_details_close, new CloseClickListener(this)).setNeutralButton(R.string.error_details_copy, new CopyClickListener(this)).show();
        // The message view is looked up only after show(), once the dialog's content exists. A
        // null result leaves the default text size.
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        if (textView != null) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension because it returns
            // pixels.
            textView.setTextSize(0, getResources().getDimension(R.dimen.crash_log_text_size));
        }
    }
}
