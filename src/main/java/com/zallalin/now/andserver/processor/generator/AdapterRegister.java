/*
 * Handles only the default group; any other group name registers nothing. RouteTable and
 * EditorBinding are created fresh on each call and added in that order.
 */
package com.zallalin.now.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import app.handler.EditorBinding;
import app.handler.RouteTable;

/**
 * Registration AndServer looks up by name (asset "com.zallalin.now.andserver"); its annotation
 * processor is not run, so the two route tables are added here.
 */
public final class AdapterRegister implements OnRegister {
    @Override
    public void onRegister(Context context, String group, Register register) {
        if ("default".equals(group)) {
            register.addAdapter(new RouteTable());
            register.addAdapter(new EditorBinding());
        }
    }
}
