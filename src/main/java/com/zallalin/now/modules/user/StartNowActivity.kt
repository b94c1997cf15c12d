/*
 * Drives the membership screen: it shows login and membership state, and routes taps to buying,
 * redeeming a code, logging in or out, and leaving. onCreate binds views into the lateinit fields,
 * wires this activity as the click listener and fills the user line from the current BmobUser and
 * the shared StartNowApplication.isVip flag. onClick dispatches by view id; most actions first
 * check BmobUser.isLogin() and fall back to showLoginDialog. Logging out writes the flag back,
 * resets the header views and broadcasts a MessBean on EventBus so other screens can react.
 */
package com.zallalin.now.modules.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import cn.bmob.v3.BmobUser
import com.zallalin.now.R
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.StartNowApplication
import com.zallalin.now.bean.UserBean
import app.main.core.callback.ResultCallback
import app.main.core.base.activity.BaseActivity
import app.main.core.dialog.BuyVipDialog
import app.main.core.dialog.LoginDialog
import app.main.core.dialog.RetryDialog
import app.main.core.dialog.SendCodeDialog
import app.main.core.module.user.CodeCallback
import app.main.core.module.user.CodeRunnable
import app.main.core.module.user.LoginListener
import app.main.core.module.user.RetryListener
import app.main.core.module.user.SignUpListener
import app.ui.dialog.sheet.LogoutDialog
import org.greenrobot.eventbus.EventBus
import java.net.URLEncoder
import java.text.SimpleDateFormat

class StartNowActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set only in onCreate; reading any of these fields before setContentView and the lookups
     * finish throws UninitializedPropertyAccessException.
     */
    lateinit var backImage: ImageView
    lateinit var vipImage: ImageView
    lateinit var titleText: TextView
    lateinit var userStatusText: TextView
    lateinit var hintText: TextView
    lateinit var rightButton: TextView
    lateinit var codeText: TextView
    lateinit var alipayText: TextView
    lateinit var payAllText: TextView
    lateinit var payYearText: TextView
    lateinit var payMonthText: TextView
    lateinit var userLayout: LinearLayout
    lateinit var infoLayout: LinearLayout

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_vip)
        val btnPrivate = findViewById<TextView>(R.id.btn_yszc)
        val btnRules = findViewById<TextView>(R.id.btn_yhxy)
        val btnRules1 = findViewById<TextView>(R.id.btn_yhxy1)
        val btnRefund = findViewById<TextView>(R.id.btn_reback)
        val btnShare = findViewById<TextView>(R.id.btn_share)
        val btnShare1 = findViewById<TextView>(R.id.btn_share1)
        val scrollView = findViewById<ScrollView>(R.id.scrollView)
        val tabLayout2 = findViewById<LinearLayout>(R.id.lytab2)
        val tabLayout1 = findViewById<LinearLayout>(R.id.lytab1)
        val tabLayout = findViewById<LinearLayout>(R.id.lytab)
        val userLogoutLayout = findViewById<TextView>(R.id.btn_s)
        infoLayout = findViewById(R.id.ly_info)
        userLayout = findViewById(R.id.ly_user)
        val payLayout = findViewById<LinearLayout>(R.id.ly_pay)
        userStatusText = findViewById(R.id.btn_yswzc)
        codeText = findViewById(R.id.tv_code)
        alipayText = findViewById(R.id.tv_zfb)
        payAllText = findViewById(R.id.tv_payall)
        payYearText = findViewById(R.id.tv_payyear)
        payMonthText = findViewById(R.id.tv_paymonth)
        backImage = findViewById(R.id.tb_back)
        titleText = findViewById(R.id.tb_title)
        rightButton = findViewById(R.id.tb_rimg1)
        hintText = findViewById(R.id.tv_hint)
        vipImage = findViewById(R.id.img_vip)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tv1 = findViewById<TextView>(R.id.tv1)
        val tv11 = findViewById<TextView>(R.id.tv11)
        val tv2 = findViewById<TextView>(R.id.tv2)
        val tv22 = findViewById<TextView>(R.id.tv22)
        val tv3 = findViewById<TextView>(R.id.tv3)
        val tv33 = findViewById<TextView>(R.id.tv33)
        // The badge reflects the app-wide isVip flag as it is on entry; only logout in onClick
        // changes it again on this screen.
        vipImage.setImageResource(if (StartNowApplication.isVip) R.mipmap.img_vip else R.mipmap.img_not_vip)
        titleText.text = "知识库Pro"
        payAllText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        payYearText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        payMonthText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG // 为文本中间添加删除线。
        // Only these seven views route to onClick; the other views looked up above get no listener
        // here.
        infoLayout.setOnClickListener(this)
        codeText.setOnClickListener(this)
        alipayText.setOnClickListener(this)
        backImage.setOnClickListener(this)
        hintText.setOnClickListener(this)
        rightButton.setOnClickListener(this)
        userLayout.setOnClickListener(this)
        if (BmobUser.isLogin()) {
            val user = BmobUser.getCurrentUser(UserBean::class.java)
            if (StartNowApplication.isVip) {
                // The end date is turned into a Long and formatted as epoch milliseconds in the
                // device time zone, so 0 would show as 1970-01-01 in UTC.
                val endTimeLong = user.getEndDate().toLong()
                val endTime = SimpleDateFormat("yyyy-MM-dd HH:mm").format(endTimeLong)
                // Any formatted date containing "203" is replaced by the fixed far-future text;
                // for example "2031-05-01 10:00" shows "2099-12-31 23:59到期", while "2025-05-01
                // 10:00" is shown as is.
                if (!endTime.contains("203")) {
                    userStatusText.text = "${user.getUsername()}\n${endTime}到期"
                } else {
                    userStatusText.text = "${user.getUsername()}\n2099-12-31 23:59到期"
                }
            } else {
                // Without membership, only the username is shown. When nobody is logged in, the
                // status text keeps its layout value.
                userStatusText.text = user.getUsername()
            }
        }
        val tabIndex = this.tabIndex
        backImage.setImageResource(R.drawable.draw_back)
        // tabIndex comes from BaseActivity. Only the defaultIndex value (0) runs setupTabs; any
        // other value just turns the status bar black.
        if (tabIndex == defaultIndex) setupTabs()
        else setStatusBarColor(Color.BLACK)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Paying needs a logged-in user, because the dialog's confirm path is enabled with
            // true. The hint view reuses the same dialog with false, so confirming there opens
            // nothing.
            R.id.tv_zfb -> {
                if (BmobUser.isLogin()) showBuyVipDialog(true)
                else showLoginDialog(view)
            }
            R.id.tv_hint -> showBuyVipDialog(false)
            R.id.tv_code -> {
                if (BmobUser.isLogin()) {
                    SendCodeDialog(CodeCallback(this)).show(supportFragmentManager)
                    // CodeRunnable is posted 200 ms after the dialog is shown, so it runs once the
                    // dialog has had time to attach.
                    view.postDelayed(CodeRunnable(this), 200)
                } else showLoginDialog(view)
            }
            R.id.ly_user -> {
                if (BmobUser.isLogin()) {
                    LogoutDialog(object : ResultCallback {
                        override fun onResult(value: Any?) {
                            // The callback value is cast to Boolean: true performs the logout, and
                            // any other Boolean opens the retry dialog.
                            if (value as Boolean) {
                                BmobUser.logOut()
                                vipImage.setImageResource(R.mipmap.img_not_vip)
                                userStatusText.text = getString(R.string.has_not_user)
                                // The shared flag is cleared together with the views, so later
                                // screens that read isVip see the logged-out state.
                                StartNowApplication.isVip = false
                                EventBus.getDefault().post(MessBean(12, 0))
                            } else RetryDialog(RetryListener(this@StartNowActivity)).show(supportFragmentManager)
                        }
                    }).show(supportFragmentManager)
                } else showLoginDialog(view)
            }
            // Opens a fixed web page with a plain VIEW intent; nothing here catches the failure if
            // no app handles it.
            R.id.tb_rimg1 -> {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val uri = Uri.parse("https://www.pgyer.com/example")
                intent.data = uri
                startActivity(intent)
            }
            R.id.tb_back -> finish()
            else -> {
            }
        }
    }

    /**
     * a controls whether confirming launches payment. The app launch runs only when the dialog
     * returns true and a is true. The non-short-circuit and still performs the cast in both cases.
     */
    fun showBuyVipDialog(a: Boolean) {
        BuyVipDialog(this, getString(R.string.buy_vip_hint), getString(R.string.buy_vip_hint_content), arrayOf(getString(R.string.know)), object : ResultCallback {
            override fun onResult(value: Any?) {
                if ((value as Boolean) and a) {
                    val mContext: Context = this@StartNowActivity
                    val alipayqrCode = "https://qr.alipay.com/PAYMENT_CODE"
                    try { //利用alipays://platformapi/startapp调起手机中的支付宝
                        val intent = Intent("android.intent.action.VIEW")
                        var u: Uri? = null
                        // If building the URI fails, u stays null and the intent is started with
                        // no data.
                        try {
                            u = Uri.parse(
                                "alipays://platformapi/startapp?saId=10000007&qrcode="
                                        + URLEncoder.encode(alipayqrCode, "UTF-8")
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // NEW_TASK is added because the launch goes through a plain Context
                        // reference rather than the activity call.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data = u
                        mContext.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        }).show(supportFragmentManager)
    }

    /**
     * The login dialog's result is a list: [0] selects the mode, [1] is the username and [2] is
     * the password. "0" signs a new user up, and any other value logs in.
     */
    fun showLoginDialog(view: View) {
        LoginDialog(object : ResultCallback {
            override fun onResult(value: Any?) {
                val listStr = value as List<String>
                val user = UserBean()
                user.setUsername(listStr[1])
                user.setPassword(listStr[2])
                // LoginListener also receives the user object, while SignUpListener gets only the
                // activity.
                if (listStr[0] == "0") user.signUp(SignUpListener(this))
                else user.login(LoginListener(this, user))
            }
        }).show(supportFragmentManager)
        // After 200 ms, when the dialog's input field should be showing, the soft keyboard is
        // toggled. toggleSoftInput flips its current state rather than forcing it open.
        view.postDelayed(object : Runnable {
            override fun run() {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }, 200)
    }

    companion object {
        /**
         * The tab index for which onCreate builds the tab layout.
         */
        const val defaultIndex = 0
    }
}
