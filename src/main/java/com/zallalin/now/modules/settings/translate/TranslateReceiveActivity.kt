/*
 * Runs a screen on which this device hosts a Wi-Fi Direct group and receives files from a peer,
 * showing transfer progress and listing the received files. Tapping a listed file imports it into
 * the Room database through DbTransferTask. setupView builds the views, opens a Wi-Fi P2P channel,
 * registers WifiDirectReceiver and binds WifiServerService, in that order. The bound service
 * reports progress through progressChangListener, and the service is started only once a group
 * forms with this device as owner. onDestroy unbinds the service, unregisters the receiver and
 * stops the service, and removes the group only if one was formed.
 */
package com.zallalin.now.modules.settings.translate

import android.Manifest
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.IBinder
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zallalin.now.R
import app.base.BaseBindingActivity
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.ReceiveBean
import com.zallalin.now.db.AppDataBase

import util.ToastUtils
import com.zallalin.now.adapter.ItemClickListener
import com.zallalin.now.adapter.ReceiveFileAdapter
import com.zallalin.now.backup.database.DbTransferTask
import com.zallalin.now.backup.database.OnCompleteListener
import com.zallalin.now.databinding.ActReceivedataBinding
import app.tree.SpacingItemDecoration
import com.zallalin.now.utils.LogUtils
import hashing.AppSettings as PrefUtils
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import wifi.direct.transfer.listener.DirectActionListener
import wifi.direct.transfer.model.FileTransfer
import wifi.direct.transfer.receiver.WifiDirectReceiver

import java.io.File

import leavesc.hello.filetransfer.service.WifiServerService

@AndroidEntryPoint
class TranslateReceiveActivity :
    BaseBindingActivity<ActReceivedataBinding>() {
    /**
     * Assigned in setupView before initView runs, and read only when a list item is clicked.
     */
    lateinit var utils: PrefUtils
    /**
     * Built in initView; onPeersAvailable also calls it, so initView must run before the P2P
     * channel is opened.
     */
    lateinit var adapter: ReceiveFileAdapter
    /**
     * Null until onServiceConnected runs, and null again after the service disconnects; it gates
     * both startService and cleanup.
     */
    private var wifiServerService: WifiServerService? = null
    /**
     * Set to true only when a group is formed with this device as owner, and cleared on
     * disconnection; onDestroy removes the group only while it is true.
     */
    private var connectionInfoAvailable = false
    private var progressDialog: ProgressDialog? = null
    /**
     * The same list instance is shared with the adapter, so changes to it must be followed by
     * notifyDataSetChanged.
     */
    var list: ArrayList<ReceiveBean> = ArrayList()

    /**
     * Both this channel and the manager are set in setupView; removeGroup and createGroup
     * dereference them with !!, so those methods must not run earlier.
     */
    private var channel: WifiP2pManager.Channel? = null

    private var broadcastReceiver: BroadcastReceiver? = null
    private var wifiP2pManager: WifiP2pManager? = null


    private fun initView() {
        baseBinding.backIcon.visibility = View.VISIBLE
        baseBinding.subtitleText.text = "接收数据"
        progressDialog = ProgressDialog(this)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setTitle("正在接收文件")
        progressDialog!!.setMax(100)
        actBinding.btnCreateGroup.setOnClickListener {
            createGroup()
        }
        // The list is cleared right away, whether or not the removal later succeeds.
        actBinding.btnRemoveGroup.setOnClickListener {
            removeGroup()
            list.clear()
            adapter.notifyDataSetChanged()
        }
        adapter = ReceiveFileAdapter(this, list)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        actBinding.rvFile.apply {
            layoutManager = linearLayoutManager
            // The 3 dp spacing is converted to pixels and truncated; with a density of 2.0 it
            // gives 6 px, and with 1.5 it gives 4 px.
            addItemDecoration(SpacingItemDecoration((3 * resources.displayMetrics.density).toInt()))
        }
        adapter.setItemClickListener(object : ItemClickListener<ReceiveBean> {
            override fun onItemClick(bean: ReceiveBean) {
                val task = DbTransferTask()
                task.setContext(this@TranslateReceiveActivity)
                task.setRoomDatabase(AppDataBase.instance())
                // The import reads the cloud_backup preference at click time, not when the
                // activity is created.
                task.cloudBackup = utils.get("cloud_backup")
                task.setEncryptPassword("com.zallalin.now")
                task.setOnCompleteListener(object : OnCompleteListener {
                    override fun onComplete(success: Boolean, message: String) {
                        // The event is posted on every completion, whether it succeeded or failed;
                        // the toast shows the task's own message.
                        EventBus.getDefault().post(MessBean(1, 0))
                        ToastUtils.showToast(this@TranslateReceiveActivity, message)
                    }
                })
                // replace removes every ".db" in the name, not just a trailing one, so "notes.db"
                // becomes "notes" and "my.dbx.db" becomes "myx".
                val filename = bean.name.replace(".db", "")
                task.importData(filename)
            }
        })
        actBinding.rvFile.adapter = adapter

    }

    override fun createBinding(): ActReceivedataBinding
        = ActReceivedataBinding.inflate(layoutInflater, baseBinding.frameLayout, true)

    override fun onDestroy() {
        super.onDestroy()
        // The progress listener is detached before unbinding, so the service no longer holds a
        // reference to this activity.
        if (wifiServerService != null) {
            wifiServerService!!.progressChangListener = null
            unbindService(serviceConnection)
        }
        unregisterReceiver(broadcastReceiver)
        stopService(Intent(this, WifiServerService::class.java))
        if (connectionInfoAvailable) {
            removeGroup()
        }
    }

    /**
     * Receives callbacks both from the channel and from WifiDirectReceiver, and updates views on
     * the main looper.
     */
    private val directActionListener: DirectActionListener = object : DirectActionListener {
        override fun wifiP2pEnabled(enabled: Boolean) {
            LogUtils.log("wifiP2pEnabled: $enabled")
        }

        override fun onConnectionInfoAvailable(wifiP2pInfo: WifiP2pInfo) {
            LogUtils.log("onConnectionInfoAvailable")
            LogUtils.log("isGroupOwner：" + wifiP2pInfo.isGroupOwner)
            LogUtils.log("groupFormed：" + wifiP2pInfo.groupFormed)
            // Only the group-owner side enables the remove button; as a client, this device leaves
            // the button unchanged.
            if (wifiP2pInfo.groupFormed && wifiP2pInfo.isGroupOwner) {
                actBinding.btnRemoveGroup.isEnabled = true
                actBinding.btnRemoveGroup.setBackgroundResource(R.drawable.btn_bg)
                connectionInfoAvailable = true
                // The service is started only after binding has completed; if the connection info
                // arrives first, the service is not started here.
                if (wifiServerService != null) {
                    startService(Intent(this@TranslateReceiveActivity, WifiServerService::class.java))
                }
            }
        }

        override fun onDisconnection() {
            connectionInfoAvailable = false
            LogUtils.log("onDisconnection")
        }

        override fun onSelfDeviceAvailable(wifiP2pDevice: WifiP2pDevice) {
            LogUtils.log("onSelfDeviceAvailable")
            LogUtils.log(wifiP2pDevice.toString())
            actBinding.tvMyDeviceName.text = wifiP2pDevice.deviceName
        }

        override fun onPeersAvailable(wifiP2pDeviceList: Collection<WifiP2pDevice>) {
            LogUtils.log("onPeersAvailable,size:" + wifiP2pDeviceList.size)
            // An empty peer list clears the status text and the received list; a non-empty list
            // changes nothing.
            if (wifiP2pDeviceList.size == 0) {
                actBinding.tvStatus.text = null
                list.clear()
                adapter.notifyDataSetChanged()
            }
        }

        override fun onChannelDisconnected() {
            LogUtils.log("onChannelDisconnected")
        }
    }


    private val progressChangListener: WifiServerService.OnProgressChangListener = object : WifiServerService.OnProgressChangListener {

        // The service invokes this callback, so UI work is posted to the main thread; calling show
        // again on a dialog that is already showing only updates it.
        override fun onProgressChanged(fileTransfer: FileTransfer, progress: Int) {
            runOnUiThread {
                progressDialog!!.setMessage("文件名： " + File(fileTransfer.filePath).name)
                progressDialog!!.setProgress(progress)
                progressDialog!!.show()
            }
        }

        fun onTransferFinished(file: File) {

        }

        // Cancels the dialog, then shows the transfer's error if there is one; otherwise an
        // existing file is added to the top of the list.
        override fun onTransferFinished(file: File, fileTransfer: FileTransfer) {
            runOnUiThread {
                progressDialog!!.cancel()
                if (!TextUtils.isEmpty(fileTransfer.errorMessage)) {
                    actBinding.tvStatus.text = fileTransfer.errorMessage
                } else {
                    if (file.exists()) {
                        val suffix = file.getAbsolutePath()
                        // zip archives are not added to the received list
                        if (!suffix.endsWith("zip")) {
                            val fileName = file.getName()
                            val path = file.getPath()
                            list.add(0, ReceiveBean(fileName, path))
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private fun bindService() {
        // BIND_AUTO_CREATE creates the service for the binding; it is later kept running by
        // startService in onConnectionInfoAvailable.
        bindService(Intent(this, WifiServerService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)

    }

    private fun removeGroup() {
        // Resets the status text and the remove button only when the framework reports success; a
        // failure only shows a toast.
        wifiP2pManager!!.removeGroup(channel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                actBinding.tvStatus.text = null
                actBinding.btnRemoveGroup.isEnabled = false
                actBinding.btnRemoveGroup.setBackgroundResource(R.drawable.btn_bg_n)
                ToastUtils.showToast(this@TranslateReceiveActivity, "断开连接成功")
            }

            override fun onFailure(reason: Int) {
                ToastUtils.showToast(this@TranslateReceiveActivity, "断开连接失败")
            }
        })
    }

    fun createGroup() {
        // Without fine-location permission this returns silently, with no toast or permission
        // request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        wifiP2pManager!!.createGroup(channel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                ToastUtils.showToast(this@TranslateReceiveActivity, "开启连接成功")
            }

            override fun onFailure(reason: Int) {
                ToastUtils.showToast(this@TranslateReceiveActivity, "开启连接失败")
            }
        })
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Assumes the service's binder is a WifiServerBinder; the progress listener is
            // attached as soon as the binding is established.
            val binder = service as WifiServerService.WifiServerBinder
            wifiServerService = binder.service
            wifiServerService!!.progressChangListener = progressChangListener
        }

        // Rebind so that the service is recreated when the connection drops
        override fun onServiceDisconnected(name: ComponentName) {
            wifiServerService = null
            bindService()
        }
    }

    /**
     * The order matters: utils and initView must come before the channel, because P2P callbacks
     * touch the adapter and views; binding the service comes last.
     */
    override fun setupView() {
        super.setupView()
        utils = PrefUtils.getInstance()
        initView()
        wifiP2pManager =
            getSystemService(WIFI_P2P_SERVICE) as WifiP2pManager
        // Passing directActionListener here makes it receive onChannelDisconnected for this
        // channel.
        channel = wifiP2pManager!!.initialize(this, mainLooper, directActionListener)
        broadcastReceiver = WifiDirectReceiver(wifiP2pManager, channel, directActionListener)
        registerReceiver(broadcastReceiver, WifiDirectReceiver.intentFilter())
        bindService()
    }
}
