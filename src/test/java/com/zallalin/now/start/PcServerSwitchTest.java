package com.zallalin.now.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.zallalin.now.AppStart;
import com.zallalin.now.bean.MessBean;
import com.zallalin.now.library.andserver.CoreService;
import hashing.AppSettings;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import platform.ServerCommandReceiver;

/** The home menu's "PC model" event switches the PC transfer server on, and off while it runs. */
@RunWith(RobolectricTestRunner.class)
public class PcServerSwitchTest {

    @Before
    public void reset() {
        ServerCommandReceiver.serverRunning = false;
    }

    @Test
    public void pcModelEventStartsAndStopsTheServer() throws Exception {
        AppSettings.putBoolean("accept_ysxynew", true);
        AppStart.launch();
        AppStart.next();
        Application app = RuntimeEnvironment.getApplication();

        EventBus.getDefault().post(new MessBean<>(23, 0));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CoreService.class.getName(), started.getComponent().getClassName());

        ServerCommandReceiver.serverRunning = true;
        EventBus.getDefault().post(new MessBean<>(23, 0));
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(CoreService.class.getName(), stopped.getComponent().getClassName());
    }
}
