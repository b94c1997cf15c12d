// Stand-in for the Wi-Fi Direct file-transfer library (not served by any registry): the receiving
// service. Once started it accepts one sender on PORT, reads the FileTransfer header (name, size)
// and then the file's bytes into the app's "receive" folder, reporting progress in percent.
package leavesc.hello.filetransfer.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import wifi.direct.transfer.model.FileTransfer;

public class WifiServerService extends Service {
    public static final int PORT = 1995;

    public interface OnProgressChangListener {
        void onProgressChanged(FileTransfer fileTransfer, int progress);

        void onTransferFinished(File file, FileTransfer fileTransfer);
    }

    public class WifiServerBinder extends Binder {
        public WifiServerService getService() {
            return WifiServerService.this;
        }
    }

    private volatile OnProgressChangListener progressChangListener;
    private Thread worker;

    public OnProgressChangListener getProgressChangListener() {
        return progressChangListener;
    }

    public void setProgressChangListener(OnProgressChangListener listener) {
        this.progressChangListener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new WifiServerBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (worker == null || !worker.isAlive()) {
            worker = new Thread(this::receiveOne, "wifi-server");
            worker.start();
        }
        return START_NOT_STICKY;
    }

    private void receiveOne() {
        FileTransfer transfer = new FileTransfer(null, 0);
        File file = null;
        try (ServerSocket server = new ServerSocket()) {
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(PORT));
            try (Socket socket = server.accept(); InputStream in = socket.getInputStream()) {
                ObjectInputStream header = new ObjectInputStream(in);
                transfer = (FileTransfer) header.readObject();
                File dir = getExternalFilesDir("receive");
                dir.mkdirs();
                file = new File(dir, new File(transfer.getFileName()).getName());
                transfer.setFilePath(file.getPath());
                long done = 0;
                byte[] buffer = new byte[8192];
                try (OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = header.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        OnProgressChangListener l = progressChangListener;
                        if (l != null && transfer.getFileSize() > 0) {
                            l.onProgressChanged(transfer, (int) (done * 100 / transfer.getFileSize()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            transfer.setErrorMessage(e.getMessage());
        }
        OnProgressChangListener l = progressChangListener;
        if (l != null) {
            l.onTransferFinished(file != null ? file : new File(""), transfer);
        }
        stopSelf();
    }
}
