/*
 * Requests a set of runtime permissions and maps each permission name to whether it was granted.
 * createIntent packs the names into a request Intent. getSynchronousResult answers without a
 * launch when the list is empty or every name passes the self-check. parseResult zips the returned
 * names with their grant codes into a Map.
 */
package Ilil;

import utils.ToastUtils;

import runtime.Intrinsics;

import permissions.PermissionChecker;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import collections.ArgChecks2;
import collections.ArrayConverters;
import collections.HeaderDefaults;
import collections.PairMaps;

import pairs.ExtraPair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MultiplePermissionsContract extends ResultContract {
    @Override
    public final Object parseResult(int i, Intent intent) {
        // Stays as HeaderDefaults.EMPTY when the result code isn't -1, the Intent is null, or
        // either extra is missing.
        Map map = HeaderDefaults.EMPTY;
        if (i == -1 && intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (intArrayExtra != null && stringArrayExtra != null) {
                ArrayList arrayList = new ArrayList(intArrayExtra.length);
                for (int i2 : intArrayExtra) {
                    // A grant code of 0 becomes true and any other code becomes false.
                    arrayList.add(Boolean.valueOf(i2 == 0));
                }
                ArrayList permissions = ArrayConverters.toList(stringArrayExtra);
                Iterator iterator = permissions.iterator();
                Iterator it = arrayList.iterator();
                // Names and flags are paired by position, and pairing stops at the shorter list,
                // so 3 names with 2 codes give 2 entries.
                ArrayList arrayList2 = new ArrayList(Math.min(ArgChecks2.sizeOrDefault(permissions), ArgChecks2.sizeOrDefault(arrayList)));
                while (iterator.hasNext() && it.hasNext()) {
                    Object next = iterator.next();
                    Object next2 = it.next();
                    arrayList2.add(new ExtraPair(next, next2));
                }
                map = PairMaps.toMap(arrayList2);
            }
        }
        return map;
    }

    @Override
    public final Intent createIntent(ComponentActivity context, Intent intent) {
        // the permission array arrives through the erased Intent parameter
        String[] strArr = (String[]) (Object) intent;
        Intrinsics.checkNotNullParameter(context, "context");
        // The names go under the same PERMISSIONS extra key that parseResult reads back.
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public final ResultContract.SynchronousResult getSynchronousResult(ComponentActivity context, Intent intent) {
        String[] input = (String[]) (Object) intent;
        Intrinsics.checkNotNullParameter(context, "context");
        boolean z = true;
        // An empty request needs no launch and is answered at once.
        if (input.length == 0) {
            return new ResultContract.SynchronousResult(HeaderDefaults.EMPTY);
        }
        boolean z2 = true;
        for (String str : input) {
            // The scan stops at the first permission whose check result is non-zero.
            if (PermissionChecker.checkSelfPermission(context, str) != 0) {
                z2 = false;
                break;
            }
        }
        if (!z2) {
            z = false;
        }
        if (!z) {
            // null means no synchronous result is offered once any permission fails the check.
            return null;
        }
        int capacity = ToastUtils.mapCapacity(input.length);
        // The size hint is never below 16.
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        // Every requested name maps to true, and a duplicate name keeps a single entry in
        // first-insertion order.
        for (String str2 : input) {
            linkedHashMap.put(str2, Boolean.TRUE);
        }
        return new ResultContract.SynchronousResult(linkedHashMap);
    }
}
