/*
 * Sets up the application at process start, after the superclass has injected it. onCreate stores
 * this object in the Companion's delegated instance property, and creates or reuses the SPUtils
 * singleton, publishing it as AppGlobals.utils. It then reflects the saved font choice into the
 * platform sans-serif typeface, registers the background observer and applies the saved theme.
 * changeTheme reads AppGlobals.utils, so it relies on onCreate having assigned it first.
 */
package com.zallalin.now.bean;

import android.graphics.Typeface;

import com.zallalin.now.AppGlobals;
import com.zallalin.now.utils.SPUtils;

import e.b.c.n_2;
import e.t.x;

import j.d_2;
import j.r.c.f_2;
import j.r.c.j_2;
import j.s.a;
import j.s.b;

import java.lang.reflect.Field;
import java.util.Objects;

@d_2
public final class StartNowApplication extends Hilt_StartNowApplication {

    /**
     * Held only in memory, so every new process starts with false until setVip is called.
     */
    private static boolean isVip = false;
    public static final Companion Companion;
    private static final b<Object, StartNowApplication> instance$delegate;

    @d_2
    public static final class Companion {
        public static final j.v.j_2<Object>[] $$delegatedProperties;

        static {
            // Index 0 of $$delegatedProperties describes the instance property, and it is the key
            // that both getInstance and setInstance pass to the delegate.
            j.r.c.n_2 instanceProperty = new j.r.c.n_2(Companion.class, "instance", "getInstance()Lcom/zallalin/now/bean/StartNowApplication;", 0);
            Objects.requireNonNull(j.r.c.x.a);
            $$delegatedProperties = new j.v.j_2[]{instanceProperty};
        }

        private Companion() {}

        public /* synthetic */ Companion(f_2 marker) {
            this();
        }

        public final StartNowApplication getInstance() {
            return instance$delegate.b(this, $$delegatedProperties[0]);
        }

        public final boolean isVip() {
            return isVip;
        }

        public final void setInstance(StartNowApplication StartNowApplication) {
            j_2.e(StartNowApplication, "<set-?>");
            instance$delegate.a(this, $$delegatedProperties[0], StartNowApplication);
        }

        public final void setVip(boolean z) {
            isVip = z;
        }
    }

    static {
        Companion = new Companion(null);
        instance$delegate = new a<Object, StartNowApplication>();
    }

    public final void changeTheme() {
        SPUtils sPUtils = AppGlobals.utils;
        if (sPUtils != null) {
            // A stored theme_name of 2 passes 2 to n_2.y, and every other stored value passes 1.
            n_2.y(sPUtils.getInt("theme_name") == 2 ? 2 : 1);
        } else {
            j_2.l("utils");
            throw null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Companion.setInstance(this);
        // Creates the shared SPUtils only when SPUtils.instance is still null, so an earlier
        // instance is reused.
        if (SPUtils.instance == null) {
            SPUtils.instance = new SPUtils();
        }
        SPUtils sPUtils = SPUtils.instance;
        j_2.c(sPUtils);
        j_2.e(sPUtils, "<set-?>");
        AppGlobals.utils = sPUtils;
        if (sPUtils == null) {
            j_2.l("utils");
            throw null;
        }
        int fontType = sPUtils.getInt("font_type");
        // Replace the default sans-serif typeface with the font chosen in the settings
        try {
            Field field = Typeface.class.getDeclaredField("SANS_SERIF");
            field.setAccessible(true);
            // Value 0 keeps sans-serif, 1 selects serif, 2 selects the typeface from N0 when it is
            // non-null, and 3 selects bold default. Any other value, or 2 with a null result,
            // leaves the field untouched. For example, font_type 3 makes later Typeface.SANS_SERIF
            // reads return DEFAULT_BOLD.
            if (fontType == 0) {
                field.set(null, Typeface.SANS_SERIF);
            } else if (fontType == 1) {
                field.set(null, Typeface.SERIF);
            } else if (fontType == 2 && f.d.a.b.v.d_2.N0(this) != null) {
                field.set(null, f.d.a.b.v.d_2.N0(this));
            } else if (fontType == 3) {
                field.set(null, Typeface.DEFAULT_BOLD);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        registerLifeRecycle();
        changeTheme();
    }

    public final void registerLifeRecycle() {
        x.n.k.a(new StartNowApplication$registerLifeRecycle$1());
    }
}
