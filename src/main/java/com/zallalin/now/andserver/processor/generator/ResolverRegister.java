/*
 * Only for the default group, sets a fresh ErrorResponseHandler as the resolver, so exceptions
 * raised while a request is handled go through it.
 */
package com.zallalin.now.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import server.ErrorResponseHandler;

/** Registration AndServer looks up by name: errors answered as JSON. */
public final class ResolverRegister implements OnRegister {
    @Override
    public void onRegister(Context context, String group, Register register) {
        if ("default".equals(group)) {
            register.setResolver(new ErrorResponseHandler());
        }
    }
}
