/*
 * Handles the result of fetching the current user, merges activation keys and this device's
 * identifier into the local user bean, then saves that bean with an update whose callback depends
 * on the branch taken. A fetched user with an end date either gets its keys cleared (expired) or
 * keeps its fetched keys plus keyword B. A user without an end date gets a key marker chosen by
 * the first character of keyType. Both branches keep the device list as semicolon-separated
 * MANUFACTURER-PRODUCT entries and drop the oldest entry once it grows past a limit. The nested
 * update listeners report the outcome on the activity.
 */
package app.main.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;
import android.text.TextUtils;

import app.binding.PageLayoutBinding;
import app.common.DateUtils;
import org.greenrobot.eventbus.EventBus;
import hashing.MessageDialog;
import hashing.StringConstants;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FetchUserInfoListener;
import cn.bmob.v3.listener.UpdateListener;

import com.zallalin.now.R;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.bean.UserBean;
import com.zallalin.now.modules.main.MianActivity;

import java.text.SimpleDateFormat;

/**
 * Bmob FetchUserInfo callback that merges the activation keys and the device list into the user, then calls update.
 */
public final class ActivationCheckListener extends FetchUserInfoListener<UserBean> {

    public final MianActivity activity;
    /**
     * Local user bean that receives the merged keys and device and on which update is called; the
     * fetched user is only read.
     */
    public final UserBean bean;
    /**
     * Only its first character is read, and only when the fetched user has no end date; an empty
     * string would make substring(0, 1) throw.
     */
    public final String keyType;

    public ActivationCheckListener(MianActivity activity, UserBean bean, String keyType) {
        this.activity = activity;
        this.bean = bean;
        this.keyType = keyType;
    }

    @Override
    public void done(UserBean u, BmobException e) {
        // Stays null on the expired path, so the final update call then gets a null listener.
        UpdateListener listener;
        // An end date counts only when the fetched user is non-null and its end date is non-empty;
        // every other case, including a null user, takes the keyType branch.
        if (!android.text.TextUtils.isEmpty(u != null ? u.getEndDate() : null)) {
            Intrinsics.checkNotNull(u);
            // The end date is parsed as epoch milliseconds, so a non-numeric value throws
            // NumberFormatException here.
            if (Long.parseLong(u.getEndDate()) < System.currentTimeMillis()) {
                new MessageDialog(activity, (String) StringConstants.keywordL.getValue()).show();
                // The cleared keys on the local bean are what the update below saves.
                bean.setKeys("");
                listener = null;
            } else {
                // Build device string
                String device = bean.getDevice();
                // Identifier for this device: a maker A with product P gives "A-P".
                String oldDevice = Build.MANUFACTURER + "-" + Build.PRODUCT;
                if (TextUtils.isEmpty(device)) {
                    bean.setDevice(oldDevice);
                } else {
                    Intrinsics.checkNotNullExpressionValue(device, "oldDevice");
                    String newDevice;
                    // A single stored entry that is not this device gets this device appended
                    // after a semicolon; if the list already contains this device, it is left
                    // unchanged.
                    if (!StringsKt.contains(device, ";", false)
                            && !StringsKt.contains(device, oldDevice, false)) {
                        newDevice = device + ";" + oldDevice;
                        bean.setDevice(newDevice);
                    } else if (StringsKt.contains(device, ";", false)
                            && !StringsKt.contains(device, oldDevice, false)) {
                        int cnt = 0;
                        // Counts the semicolons, which is the number of entries minus one.
                        for (int start = 0, idx = 0; -1 != (idx = StringsKt.indexOf(device, ";", start, false)); ) {
                            start = idx + 1;
                            cnt++;
                        }
                        // Fewer than 3 semicolons means at most 3 entries, so this device is
                        // appended, for up to 4. Otherwise the first entry is dropped before
                        // appending: "a;b;c;d" becomes "b;c;d;e".
                        if (cnt < 3) {
                            newDevice = device + ";" + oldDevice;
                        } else {
                            int semIdx = StringsKt.indexOf(device, ";", 0, false);
                            String tail = device.substring(semIdx + 1);
                            Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String).substring(startIndex)");
                            newDevice = tail + ";" + oldDevice;
                        }
                        bean.setDevice(newDevice);
                    }
                }

                // The base is the fetched user's keys, not the local bean's, and keyword B is
                // appended only if it is absent.
                String oldKeys = u.getKeys();
                Intrinsics.checkNotNullExpressionValue(oldKeys, "keys");
                String newKeys;
                if (!StringsKt.contains(oldKeys, StringConstants.Companion.getKeywordB(), false)) {
                    newKeys = oldKeys + StringConstants.Companion.getKeywordB();
                } else {
                    newKeys = u.getKeys();
                }
                bean.setKeys(newKeys);
                listener = new EndDateUpdateListener(bean, activity);
            }
        } else {
            // Each check below appends a marker to the fetched keys, not to the bean's current
            // keys, and only when that marker is absent.
            String prefix = keyType.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            String keys = u != null ? u.getKeys() : null;

            if (TextUtils.equals(prefix, StringConstants.Companion.getKeywordA())) {
                // A null fetched user leaves keys null, so this check throws whenever a prefix
                // matches.
                Intrinsics.checkNotNull(keys);
                if (!StringsKt.contains(keys, StringConstants.Companion.getKeywordA(), false)) {
                    bean.setKeys(keys + StringConstants.Companion.getKeywordA());
                }
            }
            if (TextUtils.equals(prefix, StringConstants.Companion.getKeywordC())) {
                Intrinsics.checkNotNull(keys);
                if (!StringsKt.contains(keys, StringConstants.Companion.getKeywordC(), false)) {
                    bean.setKeys(keys + StringConstants.Companion.getKeywordC());
                }
            }
            if (TextUtils.equals(prefix, StringConstants.Companion.getSeparatorA())) {
                Intrinsics.checkNotNull(keys);
                if (!StringsKt.contains(keys, StringConstants.Companion.getSeparatorA(), false)) {
                    bean.setKeys(keys + StringConstants.Companion.getSeparatorA());
                }
            }
            if (TextUtils.equals(prefix, (String) StringConstants.keywordG.getValue())) {
                Intrinsics.checkNotNull(keys);
                if (!StringsKt.contains(keys, (String) StringConstants.keywordH.getValue(), false)) {
                    bean.setKeys(keys + (String) StringConstants.keywordH.getValue());
                }
            }
            if (TextUtils.equals(prefix, (String) StringConstants.keywordI.getValue())) {
                Intrinsics.checkNotNull(keys);
                if (!StringsKt.contains(keys, (String) StringConstants.keywordJ.getValue(), false)) {
                    bean.setKeys(keys + (String) StringConstants.keywordJ.getValue());
                }
            }
            if (TextUtils.equals(prefix, (String) StringConstants.keywordM.getValue())) {
                Intrinsics.checkNotNull(keys);
                if (!StringsKt.contains(keys, (String) StringConstants.keywordN.getValue(), false)) {
                    bean.setKeys(keys + (String) StringConstants.keywordN.getValue());
                }
            }
            if (TextUtils.equals(prefix, (String) StringConstants.keywordK.getValue())) {
                Intrinsics.checkNotNull(keys);
                if (!StringsKt.contains(keys, StringConstants.Companion.getKeywordB(), false)) {
                    bean.setKeys(keys + StringConstants.Companion.getKeywordB());
                }
            }

            // Same device merge as above, except that the entry cap below depends on the keys just
            // merged.
            String device = bean.getDevice();
            String oldDevice = Build.MANUFACTURER + "-" + Build.PRODUCT;
            String newDevice;
            if (TextUtils.isEmpty(device)) {
                bean.setDevice(oldDevice);
            } else {
                Intrinsics.checkNotNullExpressionValue(device, "oldDevice");
                if (!StringsKt.contains(device, ";", false)
                        && !StringsKt.contains(device, oldDevice, false)) {
                    newDevice = device + ";" + oldDevice;
                    bean.setDevice(newDevice);
                } else if (StringsKt.contains(device, ";", false)
                        && !StringsKt.contains(device, oldDevice, false)) {
                    // The bean's keys are read after the marker merge above. With separator A
                    // present, up to 4 entries are kept, as in the other branch. Without it, the
                    // first entry is always dropped, so "a;b" plus device e becomes "b;e".
                    String keysNewest = bean.getKeys();
                    Intrinsics.checkNotNullExpressionValue(keysNewest, "user.keys");
                    if (StringsKt.contains(keysNewest, StringConstants.Companion.getSeparatorA(), false)) {
                        int start = 0;
                        int cnt = 0;
                        while (true) {
                            int idx = StringsKt.indexOf(device, ";", start, false);
                            if (-1 == idx) {
                                break;
                            }
                            start = idx + 1;
                            cnt++;
                        }
                        if (cnt < 3) {
                            newDevice = device + ";" + oldDevice;
                        } else {
                            int semIdx = StringsKt.indexOf(device, ";", 0, false);
                            String tail = device.substring(semIdx + 1);
                            Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String).substring(startIndex)");
                            newDevice = tail + ";" + oldDevice;
                        }
                    } else {
                        int semIdx = StringsKt.indexOf(device, ";", 0, false);
                        String tail = device.substring(semIdx + 1);
                        Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String).substring(startIndex)");
                        newDevice = tail + ";" + oldDevice;
                    }
                    bean.setDevice(newDevice);
                }
            }
            listener = new KeysUpdateListener(bean, activity);
        }
        // Saves the local bean, with the chosen listener reporting the outcome.
        bean.update(listener);
    }

    // ------------------------------------------------------------------
    // Update callback used when the fetched user has no end date
    // ------------------------------------------------------------------
    public static final class KeysUpdateListener extends UpdateListener {
        public final UserBean bean;
        public final MianActivity activity;

        public KeysUpdateListener(UserBean bean, MianActivity activity) {
            this.bean = bean;
            this.activity = activity;
        }

        @Override
        public void done(BmobException e) {
            // On success with non-empty keys, the username goes into priceView and VIP status is
            // refreshed from the saved keys. The success dialog and the EventBus message (12, 1)
            // are sent even when keys are empty.
            if (e == null) {
                if (!TextUtils.isEmpty(bean.getKeys())) {
                    ((PageLayoutBinding) activity.getActBinding()).priceView.setText(bean.getUsername());
                    activity.refreshVipStatus(bean.getKeys());
                }
                new MessageDialog(activity, activity.getString(R.string.active) + activity.getString(R.string.success)).show();
                EventBus.getDefault().post(new MessBean<>(12, 1));
            } else {
                // Failure shows the activate-fail text followed by the exception message.
                new MessageDialog(activity, activity.getString(R.string.active) + activity.getString(R.string.fail) + e.getMessage()).show();
            }
        }
    }

    // ------------------------------------------------------------------
    // Update callback used when the fetched user has a valid end date
    // ------------------------------------------------------------------
    public static final class EndDateUpdateListener extends UpdateListener {
        public final UserBean bean;
        public final MianActivity activity;

        public EndDateUpdateListener(UserBean bean, MianActivity activity) {
            this.bean = bean;
            this.activity = activity;
        }

        @Override
        public void done(BmobException e) {
            if (e == null) {
                if (!android.text.TextUtils.isEmpty(bean.getEndDate())) {
                    SimpleDateFormat sdf = DateUtils.dateFormat;
                    String endDateRaw = bean.getEndDate();
                    Intrinsics.checkNotNullExpressionValue(endDateRaw, "user.endDate");
                    // The end date is parsed as milliseconds and formatted by DateUtils. Only a
                    // formatted date containing "203" or "212" updates priceView and refreshes VIP
                    // status, with keyword B alone rather than the bean's keys.
                    String endDate = DateUtils.Formats.formatDateMinute(Long.parseLong(endDateRaw));
                    boolean isYearPlan = StringsKt.contains(endDate, "203", false)
                            || StringsKt.contains(endDate, "212", false);
                    if (isYearPlan) {
                        PageLayoutBinding binding = (PageLayoutBinding) activity.getActBinding();
                        String username = String.valueOf(bean.getUsername());
                        binding.priceView.setText(username);
                        activity.refreshVipStatus(StringConstants.Companion.getKeywordB());
                    }
                }
                // The success dialog and the event are posted whether or not the date check
                // matched.
                new MessageDialog(activity, activity.getString(R.string.active) + activity.getString(R.string.success)).show();
                EventBus.getDefault().post(new MessBean<>(12, 1));
            } else {
                new MessageDialog(activity, activity.getString(R.string.active) + activity.getString(R.string.fail) + e.getMessage()).show();
            }
        }
    }
}
