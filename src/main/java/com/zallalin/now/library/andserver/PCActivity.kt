/*
 * Lets the user start or stop a background service and copy its link. init creates a
 * ServerReceiver, registers it for one broadcast action, and wires the send button to start or
 * stop the service through the receiver's intent. onDestroy stops the service and unregisters the
 * receiver, so it needs init to have run first.
 */
package com.zallalin.now.library.andserver

import android.content.ClipData
import android.content.ClipboardManager
import android.content.IntentFilter
import android.view.View
import androidx.viewbinding.ViewBinding
import app.core.main.base.BBaseActivity
import app.core.main.databinding.ActivityServerBinding
import app.core.main.dialog.VipDialog
import app.core.main.server.receiver.ServerReceiver
import app.util.toast.ToastUtil
import com.zallalin.now.R

class PCActivity : BBaseActivity() {

    var receiver: ServerReceiver? = null
    /**
     * Decides what the send button does: true stops the service and false starts it. Nothing in
     * this class sets it.
     */
    var serverRunning: Boolean = false
    /**
     * Copied to the clipboard when the hint is tapped; while it is null nothing is copied.
     */
    var serverLink: String? = null
    var serverAddress: String? = null

    override fun getActivityVB(): ViewBinding {
        return ActivityServerBinding.inflate(layoutInflater, baseBinding.frameLayoutBase, true)
    }

    override fun init() {
        super.init()
        receiver = ServerReceiver(this)
        val filter = IntentFilter("com.yanzhenjie.andserver.receiver")
        // Registers through the receiver's own activity, which onDestroy uses again to unregister.
        receiver!!.let { it.activity.registerReceiver(it, filter) }
        baseBinding.tbBack.visibility = View.VISIBLE
        baseBinding.tbTitle.text = getString(R.string.pc_model)
        baseBinding.tbRimg1.visibility = View.VISIBLE
        baseBinding.tbRimg1.setOnClickListener {
            VipDialog().show(supportFragmentManager)
        }
        (actBinding as ActivityServerBinding).btnSend.setOnClickListener {
            if (serverRunning) receiver!!.let { it.activity.stopService(it.intent) }
            else receiver!!.let { it.activity.startService(it.intent) }
        }
        (actBinding as ActivityServerBinding).tvHint.setOnClickListener {
            val data = serverLink
            if (data != null) {
                // 获取系统剪贴板管理器
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("simple text", data)
                clipboard.setPrimaryClip(clipData)
            }
            ToastUtil.showToast(this, getString(R.string.copy_link_ok))
        }
    }

    override fun initThemeAfter(theme: Int) {
        super.initThemeAfter(theme)
        // Theme 0 gets the black VIP icon; any other value gets the white one.
        if (theme == 0) {
            baseBinding.tbRimg1.setImageResource(R.drawable.img_vip_black)
        } else {
            baseBinding.tbRimg1.setImageResource(R.drawable.img_vip_white)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both calls dereference receiver, which is only non-null after init.
        receiver!!.let { it.activity.stopService(it.intent) }
        receiver!!.let { it.activity.unregisterReceiver(it) }
    }
}
