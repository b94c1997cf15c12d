package com.zallalin.now.bean;

import e.t.k_2;
import e.t.o_2;
import e.t.w;

import j.d_2;

import m.d.a.c;

@d_2
public final class StartNowApplication$registerLifeRecycle$1 implements o_2 {

    // Tells subscribers that the app went to the background
    @w(k_2.a.ON_STOP)
    public final void onAppBackground() {
        // Posts a message with code 11 and the value true on the shared event bus.
        c.b().f(new MessBean<>(11, Boolean.TRUE));
    }
}
