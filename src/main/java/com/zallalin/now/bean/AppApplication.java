/*
 * Sets up the process at start-up: it stores this application as the shared instance, installs a
 * wrapping uncaught-exception handler unless one with the checked class-name prefix is already
 * installed, creates the shared Iu4e28Ii object, swaps the MONOSPACE typeface by a stored font
 * choice, registers a background callback and applies the theme. The static Companion exposes the
 * instance and a process-wide VIP flag.
 */
package com.zallalin.now.bean;

import Lu4e281u4e281u4e28I.l1IIi1u4e28.Lu4e28lLLL_2;
import Lu4e281u4e281u4e28I.l1IIi1u4e28.lIu4e28lii_2;
import Lu4e281u4e281u4e28I.l1IIi1u4e28.LIu4e28u4e28lu4e28l;
import Lu4e281u4e281u4e28I.lu4e28Li1LL.iIu4e28LLL1.u4e28u4e28u4e281u4e28_2;
import Lu4e28lLLL.Iu4e28iL.IL1Iii.iIu4e28LLL1;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;

import com.zallalin.now.R;

import java.lang.reflect.Field;
import java.util.Objects;

import lIiu4e28I.Llu4e281.IL1Iii.iIlLiL.Iu4e28Ii;
import lIiu4e28I.Llu4e281.IL1Iii.iIlLiL.iIlLiL_2;

import lIu4e28lii.Iu4e28iL_2;
import lIu4e28lii.L11u4e28u4e28u4e281.IL1Iii;
import lIu4e28lii.L11u4e28u4e28u4e281.lu4e28Li1LL;
import lIu4e28lii.LL1IL.iIu4e28LLL1.I11li1;
import lIu4e28lii.LL1IL.iIu4e28LLL1.Llu4e281_2;
import lIu4e28lii.LL1IL.iIu4e28LLL1.llu4e28L1ii_2;
import lIu4e28lii.LL1IL.iIu4e28LLL1.u4e28iIu4e28u4e28LLl;
import lIu4e28lii.Lu4e281l.ILu4e28u4e28l_2;

@Iu4e28iL_2
public final class AppApplication extends Hilt_AppApplication {
    public static final Companion Companion = new Companion(null);
    private static boolean isVip;

    /**
     * Needs the static Iu4e28Ii field filled by onCreate first, otherwise it throws at the null
     * check.
     */
    public final void changeTheme() {
        Iu4e28Ii utils = lIiu4e28I.Llu4e281.IL1Iii.lu4e28Li1LL.IL1Iii;
        if (utils == null) {
            llu4e28L1ii_2.IL丨丨l("utils");
            throw null;
        }
        iIlLiL_2.Lu4e281u4e281u4e28I_2 keys = iIlLiL_2.IL1Iii_4;
        if (utils.IL1Iii(iIlLiL_2.iI1L1丨Ll)) {
            lIiu4e28I.Llu4e281.IL1Iii.lu4e28Li1LL.Ll丨1 = true;
            // Night check on the uiMode night bits, e.g. uiMode 0x21 gives 0x21 & 48 = 32, so
            // true.
            lIiu4e28I.Llu4e281.IL1Iii.lu4e28Li1LL.lIi丨I = (getResources().getConfiguration().uiMode & 48) == 32;
            u4e28u4e28u4e281u4e28_2.il丨l丨(-1);
            return;
        }
        lIiu4e28I.Llu4e281.IL1Iii.lu4e28Li1LL.Ll丨1 = false;
        Iu4e28Ii currentUtils = lIiu4e28I.Llu4e281.IL1Iii.lu4e28Li1LL.IL1Iii;
        if (currentUtils == null) {
            llu4e28L1ii_2.IL丨丨l("utils");
            throw null;
        }
        // A stored value of 2 passes 2; any other value, including 0, passes 1.
        u4e28u4e28u4e281u4e28_2.il丨l丨(currentUtils.iI丨LLL1(iIlLiL_2.I11II丨i) != 2 ? 1 : 2);
    }

    @Override 
    public void onCreate() {
        super.onCreate();
        // Stored first so getInstance returns this application for the rest of start-up.
        Companion.setInstance(this);
        Class<? extends Activity> cls = lIiu4e28I.Llu4e281.IL1Iii.Lu4e281u4e281u4e28I.lu4e28Li1LL.IL1Iii;
        try {
            Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            // Skips installation when the current default handler's class name starts with the
            // checked prefix; otherwise it wraps whatever handler was there, including none.
            if (previousHandler == null || !previousHandler.getClass().getName().startsWith("com.zkt.testtoll.crash.CrashCatcher")) {
                // A previous handler from com.android.internal.os is not logged.
                if (previousHandler != null && !previousHandler.getClass().getName().startsWith("com.android.internal.os")) {
                    Log.e("CrashCatcher", getString(R.string.shouldone) + previousHandler.getClass().getName());
                }
                Application context = (Application) getApplicationContext();
                // The previous handler, possibly null, is passed to the new one with the
                // application context.
                Thread.setDefaultUncaughtExceptionHandler(
                        new lIiu4e28I.Llu4e281.IL1Iii.Lu4e281u4e281u4e28I.IL1Iii(context, previousHandler));
            } else {
                Log.e("CrashCatcher", getString(R.string.alreadinit));
            }
            Log.i("CrashCatcher", getString(R.string.init_finish));
        } catch (Throwable th) {
            // Any failure in handler setup is only logged, so start-up continues.
            Log.e("CrashCatcher", getString(R.string.init_error_check), th);
        }
        // Creates the shared object once and copies it into the static field that changeTheme
        // reads, so this must come before changeTheme.
        if (Iu4e28Ii.iI丨LLL1 == null) {
            Iu4e28Ii.iI丨LLL1 = new Iu4e28Ii();
        }
        Iu4e28Ii sharedUtils = Iu4e28Ii.iI丨LLL1;
        lIiu4e28I.Llu4e281.IL1Iii.lu4e28Li1LL.IL1Iii = sharedUtils;
        Iu4e28Ii utils = lIiu4e28I.Llu4e281.IL1Iii.lu4e28Li1LL.IL1Iii;
        if (utils == null) {
            llu4e28L1ii_2.IL丨丨l("utils");
            throw null;
        }
        iIlLiL_2.Lu4e281u4e281u4e28I_2 keys = iIlLiL_2.IL1Iii_4;
        int fontType = utils.iI丨LLL1(iIlLiL_2.丨ili丨);
        // Swap the MONOSPACE typeface for the font chosen in the settings
        try {
            // Because the static field is replaced, later reads of Typeface.MONOSPACE in this
            // process get the chosen face: 0 gives sans-serif, 1 serif, 2 the custom face when one
            // is returned, and any other value leaves it unchanged.
            Field declaredField = Typeface.class.getDeclaredField("MONOSPACE");
            declaredField.setAccessible(true);
            if (fontType == 0) {
                declaredField.set(null, Typeface.SANS_SERIF);
            } else if (fontType == 1) {
                declaredField.set(null, Typeface.SERIF);
            } else if (fontType == 2 && lIiu4e28I.Iu4e28iL.IL1Iii.lu4e28Li1LL.Lu4e281l.Iu4e28iL_2.ILI1Ll(this) != null) {
                Typeface customTypeface = lIiu4e28I.Iu4e28iL.IL1Iii.lu4e28Li1LL.Lu4e281l.Iu4e28iL_2.ILI1Ll(this);
                declaredField.set(null, customTypeface);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        registerLifeRecycle();
        changeTheme();
    }

    /**
     * Registers an observer whose method is tagged for ON_STOP, so each time that event fires it
     * posts a MessBean with a fixed key and 0.
     */
    public final void registerLifeRecycle() {
        LIu4e28u4e28lu4e28l.丨丨丨1丨.lI丨lii.IL1Iii(new Lu4e28lLLL_2() {
            @Lu4e281u4e281u4e28I.l1IIi1u4e28.Iu4e28Ii(lIu4e28lii_2.IL1Iii.ON_STOP)
            public final void onAppBackground() {
                iIu4e28LLL1.l丨Li1LL().Ll丨1(new MessBean<>(iIlLiL_2.L丨1l, 0));
            }
        });
    }

    @Iu4e28iL_2
    public static final class Companion {
        /**
         * Holds one descriptor for instance; index 0 is what both accessors pass to the delegate.
         */
        public static final ILu4e28u4e28l_2<Object>[] $$delegatedProperties;

        static {
            I11li1 instanceProperty = new I11li1(Companion.class, "instance", "getInstance()Lcom/zallalin/now/bean/AppApplication;", 0);
            Objects.requireNonNull(u4e28iIu4e28u4e28LLl.IL1Iii);
            $$delegatedProperties = new ILu4e28u4e28l_2[]{instanceProperty};
        }

        private Companion() {
        }

        /**
         * Takes an unused marker so the outer class can build its single Companion with null.
         */
        public /* synthetic */ Companion(Llu4e281_2 marker) {
            this();
        }

        /**
         * Backed by a static field, so the flag is shared process-wide and stays false until
         * setVip is called.
         */
        public final boolean isVip() {
            return AppApplication.isVip;
        }

        public final AppApplication getInstance() {
            return (AppApplication) AppApplication.instance$delegate.l丨Li1LL(this, $$delegatedProperties[0]);
        }

        public final void setInstance(AppApplication appApplication) {
            AppApplication.instance$delegate.IL1Iii(this, $$delegatedProperties[0], appApplication);
        }

        public final void setVip(boolean z) {
            AppApplication.isVip = z;
        }
    }

    /**
     * Backs getInstance and setInstance; getInstance returns what onCreate stored through
     * setInstance.
     */
    private static final lu4e28Li1LL<Object, AppApplication> instance$delegate = new IL1Iii<>();
}
