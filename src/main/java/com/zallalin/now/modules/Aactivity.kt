/*
 * Runs the VIP/account screen: it shows the signed-in user's status and VIP marks, and lists
 * prices read from remote config. It also lets the user log in, register, change the password, log
 * out, delete the account, redeem a code, or open a payment page. onCreate must run first, because
 * it binds every view field that the click handlers and updateVipIcons later dereference, several
 * of them with !!. Account actions go through BmobUser and result listeners built with this
 * activity, and the stored VIP key in UserStore decides which icons show. hashWithSalt is a static
 * helper that turns a password plus a salt from HashConfig into a lowercase hex digest.
 */
package com.zallalin.now.modules

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.g_2
import androidx.appcompat.app.AlertDialog
import base.BaseActivity
import callback.Callback
import cn.bmob.v3.BmobUser
import com.zallalin.now.R
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.UserBean
import config.RemoteConfig
import dialog.DialogBuilder
import event.MessageBus
import ext.copyToClipboard
import ext.setDrawableRes
import layout.RootLayoutHelper
import listener.ActivityCallback
import listener.PasswordChangeCallback
import okhttp3.internal.and
import security.HashConfig
import store.UserStore
import ui.DialogUtils
import ui.EditPwdClickListener
import ui.ItemClickListener
import ui.LoginClickListener
import ui.RegisterClickListener
import util.ToastUtil
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat

/**
 * All view fields stay null until onCreate assigns them, so any method here that uses !! on them
 * must only be called after onCreate.
 */
class Aactivity : BaseActivity(), View.OnClickListener {

    private var rootLayout : LinearLayout? = null
    private var titleView: TextView? = null
    private var emailView: TextView? = null
    private var userStatusView : TextView? = null
    private var codeView: TextView? = null
    private var alipayView : TextView? = null
    private var payAllView : TextView? = null
    private var payYearView : TextView? = null
    private var payMonthView : TextView? = null
    private var backButton : ImageView? = null
    private var vipIcon : ImageView? = null
    private var hintView : TextView? = null
    private var payLayout : LinearLayout? = null
    private var userLayout: LinearLayout? = null
    private var infoLayout: LinearLayout? = null
    private var tabLayout: LinearLayout? = null
    private var tab1Layout: LinearLayout? = null
    private var tab2Layout: LinearLayout? = null
    private var scrollView: ScrollView? = null

    private var price1View: TextView? = null
    private var price1ValueView : TextView? = null
    private var price2View : TextView? = null
    private var price2ValueView: TextView? = null
    private var price3View: TextView? = null
    private var price3ValueView : TextView? = null

    private var goodsOneView: TextView? = null
    private var goodsTwoView: TextView? = null
    private var goodsThreeView: TextView? = null

    companion object {
        const val defaultIndex = 0

        @JvmStatic
        fun hashWithSalt(pwd: String?, enableLocalEncrypt: Boolean): String {
            if(TextUtils.isEmpty(pwd))
                return ""
            try {
                val dm = MessageDigest.getInstance(HashConfig.HASH_ALGORITHM.value)
                // The flag picks which of the two HashConfig salts is appended after the password
                // before UTF-8 encoding, so the same password hashes differently depending on
                // enableLocalEncrypt.
                val bytes = "$pwd${if (enableLocalEncrypt) HashConfig.HASH_SALT_HIDDEN.value else HashConfig.HASH_SALT.value}".toByteArray(charset = kotlin.text.Charsets.UTF_8)
                val digest = dm.digest(bytes)
                var pasStr = ""
                digest.indices.forEach {
                    // Masking with 0xFF maps the signed byte into 0..255 before hex conversion, so
                    // -1 becomes "ff" instead of a sign-extended value, and 5 becomes "5", which
                    // the next step pads to "05" so each byte always yields two characters.
                    var googlePas = Integer.toHexString(digest[it] and 0xFF)
                    if (googlePas.length == 1) {
                        googlePas = "0$googlePas"
                    }
                    pasStr += googlePas
                }
                return pasStr
            }catch(e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            // Reached only after NoSuchAlgorithmException has been caught and printed.
            return ""
        }
    }

    /**
     * Shows a dialog with two text fields whose login and register buttons both report back
     * through one shared callback, which then starts the matching BmobUser request.
     */
    fun showLoginDialog(view: View) {
        val listener = object : Callback {
            override fun onResult(data: Any?) {
                // The callback expects a list of at least three entries: a mode string at 0, the
                // username at 1 and the password at 2; any other shape throws here.
                val oData = data as ArrayList<*>
                val user = UserBean()
                user.username = oData[1] as String?
                user.password = oData[2] as String?
                if(TextUtils.equals(oData[0] as CharSequence?, "0")) {
                    user.signUp(RegisterListener(this@Aactivity))
                }else {
                    user.login(UserLoginListener(user, this@Aactivity))
                }
            }
        }
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_login, null)
        val codeInputView = v.findViewById<EditText>(R.id.field)
        val codeInputView1 = v.findViewById<EditText>(R.id.field1)
        codeInputView.isFocusable = true
        codeInputView.isFocusableInTouchMode = true
        // Focus goes to the first field so typing starts in it as soon as the dialog opens.
        codeInputView.requestFocus()
        val builder = DialogBuilder(this)
            .setTitle(getString(R.string.user_tx))
            .setView(v)
            .setPositiveButton(getString(R.string.login), LoginClickListener(codeInputView, codeInputView1, this, listener))
            .setNegativeButton(getString(R.string.register), RegisterClickListener(codeInputView, codeInputView1, this, listener))
        builder.show()
        // Schedules a runnable built from this activity to run 200 ms after the dialog is shown,
        // on the clicked view's handler.
        view.postDelayed(g_2(7, this), 200L)
    }

    override fun onClick(view: View) {
        when(view.id) {
            R.id.btn_s -> {
                // Copies the same contact address that onCreate writes into emailView.
                copyToClipboard(this, "contact@mail.example")
                ToastUtil.show(this, getString(R.string.copy_success))
            }
            R.id.ly_user -> {
                // A signed-in user gets an action menu; anyone else is sent to the login dialog
                // instead.
                if (BmobUser.isLogin()) {
                    val callback = object : Callback {
                        override fun onResult(data: Any?) {
                            // The index is the chosen row of the menu built below, in order: edit
                            // password, log out, delete account.
                            when ((data as Number).toInt()) {
                                // edit password
                                0 -> {
                                    val pwdListener = PasswordChangeCallback(this@Aactivity)
                                    val pwdView = LayoutInflater.from(this@Aactivity)
                                        .inflate(R.layout.dialog_edit_pwd, null)
                                    val pwdInputView = pwdView.findViewById<EditText>(R.id.field)
                                    val pwdInputView1 = pwdView.findViewById<EditText>(R.id.field1)
                                    pwdInputView.isFocusable = true
                                    pwdInputView.isFocusableInTouchMode = true
                                    pwdInputView.requestFocus()
                                    DialogBuilder(this@Aactivity)
                                        .setTitle(getString(R.string.edit_pwd))
                                        .setView(pwdView)
                                        .setPositiveButton(getString(R.string.confirm),
                                            EditPwdClickListener(pwdInputView, pwdInputView1, this@Aactivity, pwdListener))
                                        .setNegativeButton(getString(R.string.cancel), null)
                                        .show()
                                }
                                // log out
                                1 -> {
                                    BmobUser.logOut()
                                    vipIcon!!.setImageResource(R.mipmap.img_not_vip)
                                    userStatusView!!.text = getString(R.string.has_not_user)
                                    // Clearing the stored key and calling updateVipIcons with ""
                                    // un-marks all three goods and makes the pay layout visible
                                    // again, so the screen matches a signed-out state without
                                    // being recreated.
                                    UserStore.vipKey = ""
                                    updateVipIcons("")
                                    // Other listeners on the message bus are told about the logout
                                    // through this event.
                                    MessageBus.getDefault().post(MessBean(12, 0))
                                }
                                // delete account
                                2 -> {
                                    // Deletes the current account record; the result is handled by
                                    // AccountDeleteListener with this activity.
                                    val bmobUser = BmobUser.getCurrentUser(UserBean::class.java)
                                    bmobUser.delete(AccountDeleteListener(this@Aactivity))
                                }
                            }
                        }
                    }
                    val builder : AlertDialog.Builder = DialogBuilder(this)
                        .setTitle("")
                        .setItems(arrayOf<CharSequence>(
                            getString(R.string.edit_pwd),
                            getString(R.string.logout),
                            getString(R.string.logoff)), ItemClickListener(callback, 1))
                    builder.show()
                }else {
                    showLoginDialog(view)
                }
            }
            R.id.tv_zfb -> {
                // Only signed-in users reach the payment hint with isJump true, which makes its
                // button open the payment page.
                if(BmobUser.isLogin()) {
                    showBuyVipHint(true)
                }else {
                    showLoginDialog(view)
                }
            }
            R.id.tv_code -> {
                if (BmobUser.isLogin()) {
                    DialogUtils.showInputDialog(
                        this, getString(R.string.vipcode),
                        "", ActivityCallback(this)
                    )
                    // As with the login dialog, a runnable is posted 200 ms after the code dialog
                    // appears.
                    view.postDelayed(androidx.activity.b_2(8, this), 200L)
                } else {
                    showLoginDialog(view)
                }
            }
            R.id.tb_back -> {
                finish()
            }
            R.id.tv_hint -> {
                // Passing false shows the same hint dialog, but its button then only closes it
                // without opening anything.
                showBuyVipHint(false)
            }
        }
    }

    /**
     * Shows a dialog with a single "know" button whose action is an AlipayOpener carrying isJump.
     */
    fun showBuyVipHint(isJump : Boolean) {
        val listBBtn: MutableList<String> = ArrayList()
        listBBtn.add(getString(R.string.know))
        DialogUtils.showButtonDialog(
            this,
            getString(R.string.buy_vip_hint),
            getString(R.string.buy_vip_hint_content),
            listBBtn,
            AlipayOpener(isJump, this),
            { null },
            { null }
            )
    }

    /**
     * Picks the dark or light card drawable for all six card layouts and clears the scroll view
     * background so the window background shows through; scrollView is dereferenced with !!, so
     * this needs onCreate to have run.
     */
    fun applyCardBackground(dark: Boolean) {
        setupStatusBar(this)
        scrollView!!.setBackgroundResource(R.color.transparent)
        payLayout?.setBackgroundResource(if (dark) R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite)
        infoLayout?.setBackgroundResource(if (dark) R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite)
        userLayout?.setBackgroundResource(if (dark)R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite)
        tab2Layout?.setBackgroundResource(if (dark)R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite)
        tab1Layout?.setBackgroundResource(if (dark) R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite)
        tabLayout?.setBackgroundResource(if (dark)R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite)
    }

    /**
     * Each of the letters a, b and c in vipCode marks one goods row as owned, regardless of order;
     * for example "ac" marks goods one and three only.
     */
    fun updateVipIcons(vipCode : String) {
        goodsOneView?.setDrawableRes(if(vipCode.contains("a")) R.mipmap.img_vip else R.mipmap.img_not_vip)
        goodsTwoView?.setDrawableRes(if(vipCode.contains("b")) R.mipmap.img_vip else R.mipmap.img_not_vip)
        goodsThreeView?.setDrawableRes(if(vipCode.contains("c")) R.mipmap.img_vip else R.mipmap.img_not_vip)
        // The pay layout is hidden only when vipCode contains the exact substring "abc"; "ab" or
        // an empty code leaves it visible.
        if(vipCode.contains("abc")) {
            payLayout!!.visibility = View.GONE
        }else {
            payLayout!!.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_activity)
        rootLayout = findViewById(R.id.ly_root)
        val yszcView = findViewById<TextView>(R.id.btn_yszc)
        val yhxyView = findViewById<TextView>(R.id.btn_yhxy)
        val yhxy1View = findViewById<TextView>(R.id.btn_yhxy1)
        val rebackView = findViewById<TextView>(R.id.btn_reback)
        val shareView = findViewById<TextView>(R.id.btn_share)
        scrollView = findViewById(R.id.scrollView)
        tab2Layout = findViewById(R.id.lytab2)
        tab1Layout = findViewById(R.id.lytab1)
        tabLayout = findViewById(R.id.lytab)
        emailView = findViewById(R.id.btn_s)
        infoLayout = findViewById(R.id.ly_info)
        userLayout = findViewById(R.id.ly_user)
        payLayout = findViewById(R.id.ly_pay)
        userStatusView = findViewById(R.id.btn_yswzc)
        codeView = findViewById(R.id.tv_code)
        alipayView = findViewById(R.id.tv_zfb)
        payAllView = findViewById(R.id.tv_payall)
        payYearView = findViewById(R.id.tv_payyear)
        payMonthView = findViewById(R.id.tv_paymonth)
        backButton = findViewById(R.id.tb_back)
        titleView = findViewById(R.id.tb_title)
        hintView = findViewById(R.id.tv_hint)
        vipIcon = findViewById(R.id.img_vip)
        price1View = findViewById(R.id.tv1)
        price1ValueView = findViewById(R.id.tv11)
        price2View = findViewById(R.id.tv2)
        price2ValueView = findViewById(R.id.tv22)
        price3View = findViewById(R.id.tv3)
        price3ValueView = findViewById(R.id.tv33)
        goodsOneView = findViewById(R.id.vip_goods_one)
        goodsTwoView = findViewById(R.id.vip_goods_two)
        goodsThreeView = findViewById(R.id.vip_goods_three)
        vipIcon?.setImageResource(
            if(!TextUtils.isEmpty(UserStore.vipKey)) R.mipmap.img_vip else R.mipmap.img_not_vip
        )
        titleView?.setText(R.string.vippro)
        // These views hold the original prices, drawn struck through next to the current prices
        // filled in below.
        payAllView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        payYearView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        payMonthView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Each label is the vip_goods string followed by its number, e.g. the string then "1" for
        // the first row.
        goodsOneView?.text = String.format("%s%d", getString(R.string.vip_goods), 1)
        goodsTwoView?.text = String.format("%s%d", getString(R.string.vip_goods), 2)
        goodsThreeView?.text = String.format("%s%d", getString(R.string.vip_goods), 3)
        price1View?.text = String.format("%s%d", getString(R.string.vip_goods), 1)
        price2View?.text = String.format("%s%d", getString(R.string.vip_goods), 2)
        price3View?.text = String.format("%s%d", getString(R.string.vip_goods), 3)
        infoLayout?.setOnClickListener(this)
        codeView?.setOnClickListener(this)
        alipayView?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
        hintView?.setOnClickListener(this)
        userLayout?.setOnClickListener(this)
        emailView?.setOnClickListener(this)
        emailView?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        emailView?.text = "contact@mail.example"
        // With a VIP key stored, an empty keys field on the user is shown as full access with an
        // end date, while a non-empty one drives the marks per letter; without a key only the
        // username is shown.
        if(BmobUser.isLogin()) {
            val user = BmobUser.getCurrentUser(UserBean::class.java)
            if (!TextUtils.isEmpty(UserStore.vipKey)) {
                val u = user.keys
                if(TextUtils.isEmpty(u)) {
                    val days = user.endDate
                    // The end date is turned into a Long and formatted as epoch milliseconds in
                    // the device's default time zone.
                    val endDate = days.toLong()
                    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val date = formatter.format(endDate)
                    // far-future end dates show no expiry time
                    if(date.contains("203") || date.contains("212")) {
                        userStatusView?.text = fb.e.M0(user.username.toString())
                    }else {
                        userStatusView?.text =
                            "${user.username}$date ${getString(R.string.over)}"
                    }
                    // An empty keys value grants every mark and so hides the pay layout.
                    updateVipIcons("abc")
                }else {
                    userStatusView?.text = user.username
                    // The user's keys string is passed as the VIP code, so its letters decide
                    // which goods are marked.
                    updateVipIcons(u)
                }
            } else {
                userStatusView?.text = user.username
            }
        }
        val callback = ActivityCallback(this)
        RootLayoutHelper.setup(this, rootLayout, callback)
        val price1 = RemoteConfig.getInstance().getString("price1")
        // Each remote price is expected as "current;original"; trailing empty parts are dropped,
        // so "12;" yields one part and is ignored below.
        val p1 = price1.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // With exactly two parts, e.g. "12;30", "12" goes to the price value view and "30" to the
        // struck-through month view; any other count keeps the layout's default text.
        if(p1.size == 2) {
            price1ValueView?.text = p1[0]
            payMonthView?.text = p1[1]
        }
        val price2 = RemoteConfig.getInstance().getString("price2")
        val p2 = price2.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if(p2.size == 2) {
            price2ValueView?.text = p2[0]
            payYearView?.text = p2[1]
        }
        val price3 = RemoteConfig.getInstance().getString("price3")
        val p3 = price3.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (p3.size == 2) {
            price3ValueView?.text = p3[0]
            payAllView?.text = p3[1]
        }
    }
}

/**
 * Button action for the VIP hint dialog; when isJump is set it opens a payment page through a VIEW
 * intent using this activity as context.
 */
internal class AlipayOpener(
    private val isJump: Boolean,
    private val activity: Aactivity
) : () -> Unit? {
    @SuppressLint("QueryPermissionsNeeded")
    override fun invoke(): Unit? {
        if (this.isJump) {
            val context: Context = activity
            try {
                val intent = Intent("android.intent.action.VIEW")
                // If building the URI throws, the intent is still sent with null data, and its
                // failure is absorbed by the outer catch.
                val intentUri = try {
                    Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode("https://qr.alipay.com/YOUR_PAYMENT_CODE", "UTF-8"))
                }catch (tr: Exception) {
                    tr.printStackTrace()
                    null
                }
                intent.addFlags(268435456)
                intent.data = intentUri
                context.startActivity(intent)
            }catch(tr: Exception) {
                tr.printStackTrace()
            }
        }
        // Always returns null, whether or not anything was opened.
        return null
    }
}
