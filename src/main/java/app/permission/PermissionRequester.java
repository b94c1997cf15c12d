/*
 * Requests runtime permissions after rejecting null or empty entries and, below API 33, dropping
 * POST_NOTIFICATIONS. An activity implementing the nested listener is told just before the
 * request, and the nested compat class forwards straight to Activity methods.
 */
package app.permission;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.os.Build;
import android.text.TextUtils;

import app.util.crypto.HttpMethods;

import app.compat.PermissionChecker;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 请求权限；API < 33 时若请求的只有 POST_NOTIFICATIONS 则直接返回。
 */
public final class PermissionRequester extends PermissionChecker {

    public interface PermissionRationaleListener {
        void onPermissionRequest();
    }

    public static final class PermissionCompat {
        public static boolean shouldShowRationale(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }

        /**
         * Any object that is not an OnSharedElementsReadyListener fails the cast.
         */
        public static void notifySharedElementsReady(Object listener) {
            ((SharedElementCallback.OnSharedElementsReadyListener) listener).onSharedElementsReady();
        }

        public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 请求权限。权限不能为空；API < 33 下若全部为 POST_NOTIFICATIONS 则不发起请求。
     */
    public static void requestPermissionsSafely(Activity activity, String[] permissions, int requestCode) {
        // Indexes are collected, so duplicate POST_NOTIFICATIONS entries are each dropped.
        HashSet<Integer> toIgnore = new HashSet<>();

        for (int i = 0; i < permissions.length; i++) {
            if (TextUtils.isEmpty(permissions[i])) {
                // One bad entry aborts the whole request, with the full array in the message.
                throw new IllegalArgumentException(HttpMethods.appendAll(new StringBuilder("Permission request for permissions "),
                        Arrays.toString(permissions), " must not contain null or empty values"));
            }

            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(permissions[i], "android.permission.POST_NOTIFICATIONS")) {
                toIgnore.add(i);
            }
        }

        int toIgnoreCount = toIgnore.size();
        // Example: CAMERA and POST_NOTIFICATIONS on API 30 leave a one-element array holding
        // CAMERA; with nothing ignored the caller's array is reused.
        String[] filteredPermissions = toIgnoreCount > 0
                ? new String[permissions.length - toIgnoreCount]
                : permissions;

        if (toIgnoreCount > 0) {
            // When every entry was dropped, neither the listener nor the request runs; an empty
            // input still passes through.
            if (toIgnoreCount == permissions.length) return;

            int filteredIndex = 0;
            for (int i = 0; i < permissions.length; i++) {
                if (!toIgnore.contains(i)) {
                    filteredPermissions[filteredIndex++] = permissions[i];
                }
            }
        }

        // 如果实现了相关接口，则提前通知
        if (activity instanceof PermissionRationaleListener) {
            ((PermissionRationaleListener) activity).onPermissionRequest();
        }

        PermissionCompat.requestPermissions(activity, filteredPermissions, requestCode);
    }
}
