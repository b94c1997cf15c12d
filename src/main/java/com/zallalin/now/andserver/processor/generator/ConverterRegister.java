/*
 * Only for the default group, installs a new SuccessResponseFactory as the server's converter for
 * route return values; other groups leave the register unchanged.
 */
package com.zallalin.now.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import server.SuccessResponseFactory;

/** Registration AndServer looks up by name: the JSON converter of the route answers. */
public final class ConverterRegister implements OnRegister {
    @Override
    public void onRegister(Context context, String group, Register register) {
        if ("default".equals(group)) {
            register.setConverter(new SuccessResponseFactory());
        }
    }
}
