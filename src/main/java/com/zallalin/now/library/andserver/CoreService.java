/*
 * Starts an AndServer web server when the service is created and started, and shuts it down when
 * the service is destroyed. onCreate chooses the host once, binds the builder to it and to
 * serverPort, and wires the listener that reports to ServerCommandReceiver. onStartCommand then
 * either starts the server or, if it already runs, reports the address again. Because host and
 * port are read in onCreate, a changed port applies only to a newly created service.
 */
package com.zallalin.now.library.andserver;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import hashing.AppSettings;
import platform.ServerCommandReceiver;

/**
 * Runs the PC transfer web server (AndServer) while the service is started; reports start (1,
 * with the address), errors (2, with the message) and stop (4) to ServerCommandReceiver.
 * The address is the device's LAN address; the setting "pc_server_host" names another one.
 */
public class CoreService extends Service {

    /** Port of the next start; ServerCommandReceiver moves it on after an error. */
    public static int serverPort = 8080;

    private Server mServer;
    private String mHost;

    @Override
    public void onCreate() {
        super.onCreate();
        mHost = findHost();
        InetAddress address = null;
        // A host that fails to resolve leaves address null, and it is handed to the builder as it
        // is.
        try {
            address = InetAddress.getByName(mHost);
        } catch (Exception ignored) {
        }
        mServer = AndServer.webServer(this)
                .inetAddress(address)
                .port(serverPort)
                .timeout(10, TimeUnit.SECONDS)
                .listener(new Server.ServerListener() {
                    @Override
                    public void onStarted() {
                        ServerCommandReceiver.sendCommand(1, CoreService.this, mHost);
                    }

                    @Override
                    public void onStopped() {
                        ServerCommandReceiver.sendCommand(4, CoreService.this, null);
                    }

                    @Override
                    public void onException(Exception e) {
                        ServerCommandReceiver.sendCommand(2, CoreService.this, e.getMessage());
                    }
                })
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start request while the server runs does not restart it; it resends the start
        // report with the known host.
        if (mServer.isRunning()) {
            ServerCommandReceiver.sendCommand(1, this, mHost);
        } else {
            mServer.startup();
        }
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mServer != null && mServer.isRunning()) {
            mServer.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A non-empty setting wins. Otherwise the result is the first IPv4 site-local, non-loopback
     * address across the interfaces, in the order the system lists them. Any error, or no match,
     * gives an empty string.
     */
    private static String findHost() {
        String host = AppSettings.getInstance().getString("pc_server_host");
        if (!TextUtils.isEmpty(host)) {
            return host;
        }
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address && !a.isLoopbackAddress() && a.isSiteLocalAddress()) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
