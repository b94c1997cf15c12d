/*
 * Kotlin no-argument lambda that first checks whether the app root path contains a configured
 * separator string. If it does, it prepares sync for the host activity and then starts a cloud
 * download, but only when at least one of four backup flags in the default MMKV store is on. It
 * always returns Unit.
 */
package app.backup2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.tencent.mmkv.MMKV;

import hashing.StringConstants;

import kotlin.Unit;

import kotlin.text.StringsKt;

import GalbeFen.CloudServiceHolder;

import app.base.BaseActivity;

import app.sync.SyncDateCallback;
import app.sync.SyncUtilsKt;

import com.zallalin.now.modules.main.home.MainFragment;

import application.BaseApplication;

public final class CloudBackupCheckTask extends Lambda implements Function0 {

    public final MainFragment fragment;

    @Override
    public final Object invoke(){
        BaseApplication.INSTANCE.getClass();
        String str = BaseApplication.rootPath;
        Object settingsSource = StringConstants.digestAlgorithm;
        if (StringsKt.contains(str, StringConstants.StringMatchers.getSeparatorA(), false)) {
            Object sharedHelper = SyncUtilsKt.sharedJsonHelper;
            Fragment hostFragment = this.fragment;
            // prepareSync runs even when every backup flag later turns out to be off.
            SyncUtilsKt.prepareSync((BaseActivity) hostFragment.requireActivity());
            BaseActivity baseActivity = (BaseActivity) hostFragment.requireActivity();
            SyncUtilsKt.configStore.getClass();
            MMKV mMKV = MMKV.defaultMMKV();
            boolean z = false;
            // z becomes true only when all four flags are false, and a missing key reads as false,
            // so a fresh install never downloads.
            if (!mMKV.getBoolean("cloud_backup", false) && !MMKV.defaultMMKV().getBoolean("aliyunpan_backup", false) && !MMKV.defaultMMKV().getBoolean("baidupan_backup", false) && !MMKV.defaultMMKV().getBoolean("s3_backup", false)) {
                z = true;
            }
            if (!z) {
                // SyncDateCallback is bound to the same activity that starts the download.
                CloudServiceHolder.download(baseActivity, new SyncDateCallback(baseActivity));
            }
        }
        return Unit.INSTANCE;
    }

    public CloudBackupCheckTask(MainFragment fragment){
        // Arity 0 matches Function0.
        super(0);
        this.fragment = fragment;
    }

}
