/*
 * Validates a pair of typed values and forwards them as integers. onResult expects a list whose
 * first two entries are strings and trims each one. It shows the cannot_null toast if either value
 * is empty, parses both as ints, and sends them to the ColorListener as event -30 with the
 * arguments in input order.
 */
package app.chat;

import android.text.TextUtils;

import com.zallalin.now.R;

import java.util.ArrayList;

import app.base.BaseActivity;
import callback.Callback2;
import app.listener.ColorListener;
import util.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PaddingInputCallback implements Callback2 {
    public final /* synthetic */ BaseActivity activity;
    public final /* synthetic */ ColorListener bridge;

    public PaddingInputCallback(BaseActivity baseActivity, ColorListener colorListener) {
        this.activity = baseActivity;
        this.bridge = colorListener;
    }

    @Override
    public final void onResult(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        Intrinsics.checkNotNullParameter(arrayList, "bean");
        // The list needs at least two entries, because get(0) or get(1) throws
        // IndexOutOfBoundsException otherwise, and a non-String entry fails the cast.
        String string = (String) arrayList.get(0);
        Intrinsics.checkNotNullExpressionValue(string, "bean.get(0)");
        // Trim leading and trailing whitespace of the first value
        int i = 0;
        int length = string.length() - 1;
        int i2 = 0;
        boolean z = false;
        // Scans inward from the front until it finds a character above space, then from the back,
        // so "  12 \t" keeps indices 2 to 3 and becomes "12"; all-blank input leaves an empty
        // string.
        while (i <= length) {
            boolean z2 = Intrinsics.compare(string.charAt(!z ? i : length), 32) <= 0;
            if (z) {
                if (!z2) {
                    break;
                } else {
                    length--;
                }
            } else if (z2) {
                i++;
            } else {
                z = true;
            }
        }
        String obj2 = string.subSequence(i, length + 1).toString();
        String string2 = (String) arrayList.get(1);
        Intrinsics.checkNotNullExpressionValue(string2, "bean.get(1)");
        // Trim leading and trailing whitespace of the second value
        int length2 = string2.length() - 1;
        boolean z3 = false;
        while (i2 <= length2) {
            boolean z4 = Intrinsics.compare(string2.charAt(!z3 ? i2 : length2), 32) <= 0;
            if (z3) {
                if (!z4) {
                    break;
                } else {
                    length2--;
                }
            } else if (z4) {
                i2++;
            } else {
                z3 = true;
            }
        }
        String obj3 = string2.subSequence(i2, length2 + 1).toString();
        // Either value being empty after trimming stops here, before any parsing.
        if (TextUtils.isEmpty(obj3) || TextUtils.isEmpty(obj2)) {
            BaseActivity activity = this.activity;
            String string3 = activity.getString(R.string.cannot_null);
            Intrinsics.checkNotNullExpressionValue(string3, "activity.getString(R.string.cannot_null)");
            ToastUtils.showToast(activity, string3);
            return;
        }
        // parseInt throws on non-numeric or out-of-range text such as "1a" or "99999999999"; only
        // blankness is checked above, so such text shows the same toast and sends nothing.
        int left;
        int right;
        try {
            left = Integer.parseInt(obj2);
            right = Integer.parseInt(obj3);
        } catch (NumberFormatException e) {
            ToastUtils.showToast(this.activity, this.activity.getString(R.string.cannot_null));
            return;
        }
        // left is the first entry and right the second; the listener gets them boxed in an Object
        // array.
        this.bridge.onEvent(-30, new Object[]{Integer.valueOf(left), Integer.valueOf(right)});
    }
}
