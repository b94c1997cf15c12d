/*
 * Runnable that, on the tips manager screen, calls IL1Iii_4.l丨Li1LL() on the book adapter. It then
 * hands a MessBean built from 0 and 3 to the object returned by a static accessor, in that order.
 */
package app.settings.ui;

import com.zallalin.now.bean.MessBean;
import com.zallalin.now.modules.settings.TipsManagerActivity;

import app.edit.PrefKeys;

public final class ClearTipsTask implements Runnable {
    public final TipsManagerActivity activity;

    public ClearTipsTask(TipsManagerActivity tipsManagerActivity) {
        this.activity = tipsManagerActivity;
    }

    @Override
    public final void run() {
        TipsManagerActivity activity = this.activity;
        activity.getBookAdapter().IL1Iii_4.l丨Li1LL();
        Lu4e28lLLL.Iu4e28iL.IL1Iii.iIu4e28LLL1 bus = Lu4e28lLLL.Iu4e28iL.IL1Iii.iIu4e28LLL1.l丨Li1LL();
        PrefKeys.Companion companion = PrefKeys.Companion;
        PrefKeys.Companion companion1 = PrefKeys.Companion;
        Integer integer = 3;
        bus.Ll丨1(new MessBean<>(0, integer));
    }
}
