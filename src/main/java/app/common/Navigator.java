/*
 * Starts other apps from an Activity or Context: opening links, launching a payment app by its URI
 * scheme, and sharing a Uri through the system chooser. A failed payment launch shows an install
 * message in a dialog; failed shares are only logged.
 */
package app.common;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zallalin.now.R;

import java.net.URLEncoder;

import application.BaseApplication;

import kotlin.jvm.internal.Intrinsics;
import hashing.FileUtils;
import hashing.MessageDialog;

public final class Navigator {

    public static void openLink(Activity activity, String url) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(url, "link");
        // relative image links point into the app's own folder
        if (!StringsKt.startsWith(url, "http", false) && StringsKt.contains(url, "imgs/", false)) {
            // Same rule as ImageUtils.loadImage: non-http links containing imgs/ are prefixed with
            // Root_Path and opened through FileUtils.
            Uri parse = Uri.parse(BaseApplication.Root_Path + url);
            Intrinsics.checkNotNullExpressionValue(parse, "parse(BaseApplication.Root_Path + link)");
            FileUtils.Helper.openFile(activity, parse);
        } else if (StringsKt.startsWith(url, "http", false)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri parse2 = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(parse2, "parse(url)");
            intent.setData(parse2);
            // startActivity throws when no app can handle the link, and this method does not catch
            // it.
            activity.startActivity(intent);
        }
    }

    public static void openAlipay(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // The QR code URL is URL-encoded so it can sit as a query parameter inside the scheme
            // URI.
            Uri parse = Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode("https://qr.alipay.com/YOUR_PAYMENT_CODE", "UTF-8"));
            intent.addFlags(268435456);
            intent.setData(parse);
            context.startActivity(intent);
        } catch (Exception e) {
            String string = context.getString(R.string.install_alipay);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.install_alipay)");
            MessageDialog messageDialog = new MessageDialog(context, string);
            messageDialog.show();
            e.printStackTrace();
        }
    }

    /** Shares the uri; i picks the type: 0 image, 1 pdf, 2 text, 3 any. */
    public static void share(Activity activity, Uri uri, int i) {
        Intrinsics.checkNotNullParameter(activity, "mContext");
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.setFlags(268435456);
            // Any value of i other than 0 to 3 leaves the type unset.
            if (i != 0) {
                if (i == 1) {
                    intent.setType("application/pdf");
                } else if (i == 2) {
                    intent.setType("text/plain");
                } else if (i == 3) {
                    intent.setType("*/*");
                }
            } else {
                intent.setType("image/*");
            }
            // The chooser is shown with the title Share even when only one app matches.
            activity.startActivity(Intent.createChooser(intent, "Share"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
