/*
 * Bridges ServerConfigurer into AndServer's registration: a fresh Delegate collects what onConfig
 * sets, then each Website is added as an adapter and the multipart settings are applied. Only the
 * default group is handled.
 */
package com.zallalin.now.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.framework.config.Delegate;
import com.yanzhenjie.andserver.framework.config.Multipart;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import server.ServerConfigurer;

/** Registration AndServer looks up by name: the websites and the upload cache of ServerConfigurer. */
public final class ConfigRegister implements OnRegister {
    @Override
    public void onRegister(Context context, String group, Register register) {
        if ("default".equals(group)) {
            Delegate delegate = Delegate.newInstance();
            new ServerConfigurer().onConfig(context, delegate);
            for (Website website : delegate.getWebsites()) {
                register.addAdapter(website);
            }
            Multipart multipart = delegate.getMultipart();
            // Skipped when onConfig set no multipart config, which leaves the register's multipart
            // untouched.
            if (multipart != null) {
                register.setMultipart(multipart);
            }
        }
    }
}
