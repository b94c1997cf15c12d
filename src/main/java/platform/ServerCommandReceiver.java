/*
 * Turns broadcasts from the embedded HTTP server service into UI feedback on the main activity.
 * Three reports are handled: a start with an address, a stop, and an error that bumps the port.
 * sendCommand emits on the same action and extra keys that onReceive reads, so the sender and this
 * receiver must agree on the codes 1, 2 and 4. The static serverRunning flag is shared by every
 * instance and gates the stop toast.
 */
package platform;

import util.ToastUtils;

import app.dialog.DialogUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalin.now.R;
import com.zallalin.now.library.andserver.CoreService;
import com.zallalin.now.modules.main.MainActivity;

import app.main.handlers.NoOpCallback;
import app.main.handlers.RestartActivityAction;
import app.main.handlers.NullSupplier;

import kotlin.collections.CollectionsKt;

import app.util.ClipboardUtilsKt;

public final class ServerCommandReceiver extends BroadcastReceiver {

    public final MainActivity activity;

    /**
     * Static, so it outlives any one receiver instance. It is set to true on a successful start
     * report and to false on an empty address or a stop report.
     */
    public static boolean serverRunning;

    /**
     * cmd selects the case in onReceive. ip travels as MESSAGE_KEY, which carries an address for
     * code 1 and an error text for code 2.
     */
    public static void sendCommand(int cmd, CoreService mAndServerService, String ip) {
        Intent intent = new Intent("com.yanzhenjie.andserver.receiver");
        intent.putExtra("CMD_KEY", cmd);
        intent.putExtra("MESSAGE_KEY", ip);
        mAndServerService.sendBroadcast(intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.yanzhenjie.andserver.receiver".equals(intent.getAction())) {
            // A missing CMD_KEY reads as 0, which matches no case and is ignored.
            int cmd = intent.getIntExtra("CMD_KEY", 0);
            MainActivity activity = this.activity;
            switch (cmd) {
                case 1: { // Start server ok, notify ip.
                    String ip = intent.getStringExtra("MESSAGE_KEY");
                    // An empty address is treated as an error and resets the flag so the next
                    // report can succeed.
                    if (TextUtils.isEmpty(ip)) {
                        String msg = activity.getString(R.string.server_ip_error);
                        ToastUtils.showToast(activity, msg);
                        serverRunning = false;
                    } else {
                        String msg = activity.getString(R.string.pchint1) + ip + ":" + CoreService.serverPort
                                + activity.getString(R.string.pchint2);
                        serverRunning = true;
                        // The dialog is skipped for a finishing or destroyed activity, but the
                        // clipboard copy and the toasts below still run.
                        if (!(activity.isFinishing() || activity.isDestroyed())) {
                            String title = activity.getString(R.string.pc_model);
                            String content = msg + "\n" + activity.getString(R.string.pc_hint);

                            // 显示服务启动成功对话框
                            DialogUtils.showThreeButtonDialog(activity, title, content,
                                    CollectionsKt.arrayListOf(activity.getString(R.string.confirm)),
                                    new RestartActivityAction(activity), NullSupplier.INSTANCE, NoOpCallback.INSTANCE);
                        }
                        ClipboardUtilsKt.copyToClipboard(activity, "http://" + ip + ":" + CoreService.serverPort + "/");
                        String str = activity.getString(R.string.start_server_ok);
                        ToastUtils.showToast(activity, str);
                        str = activity.getString(R.string.copy_url_ok);
                        ToastUtils.showToast(activity, str);
                    }
                    break;
                }
                case 4: { // Service is stopped.
                    // The stop toast appears only after a successful start, so a repeated or early
                    // stop report stays silent.
                    if (serverRunning) {
                        String str;
                        serverRunning = false;
                        str = activity.getString(R.string.stop_server);
                        ToastUtils.showToast(activity, str);
                    }
                    break;
                }
                case 2: { // AndServer exception, move to the next port and show the message.
                    String message = intent.getStringExtra("MESSAGE_KEY");
                    // Only the shared port number is advanced here; this receiver issues no
                    // restart itself.
                    CoreService.serverPort++;
                    ToastUtils.showToast(activity, message);
                    break;
                }
            }
        }
    }

    public ServerCommandReceiver(MainActivity activity) {
        this.activity = activity;
        // An explicit intent aimed at CoreService, built once from the activity context.
        serviceIntent = new Intent(activity, CoreService.class);
    }

    public final Intent serviceIntent;
}
