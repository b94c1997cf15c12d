/*
 * Builds the VIP membership screen: it looks up and labels its views, shows the signed-in user's
 * plan status, fills the prices from ConfigStore, and handles clicks for login, VIP codes, account
 * actions and payment. onCreate must run first, because every other method reads the view fields
 * it assigns. Login state comes from BmobUser, and the VIP code is held in AppConfig. onClick
 * sends each tap either to showLoginDialog or to the dialog for that action. updateVipIcons maps a
 * string of plan letters onto the three plan views and the visibility of the pay card. saltedHash
 * is a standalone helper and shares no state with the activity.
 */
package com.zallalin.now.modules

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import app.AppConfig

import base.BaseActivity

import callback.ResultCallback

import cn.bmob.v3.BmobUser

import com.zallalin.now.R
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.UserBean

import config.ConfigStore

import db.e

import dialog.DialogHelper
import dialog.ItemClickListener
import dialog.LoginClickListener
import dialog.PasswordConfirmListener
import dialog.RegisterClickListener

import ext.copy
import ext.setImageOrNothing

import handler.ActivityCallback
import handler.EditPasswordCallback

import helper.LayoutHelper

import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat

import okhttp3.internal.and

import util.firstSalt
import util.hashAlgorithm
import util.secondSalt
import util.showToast

class MainActivity : BaseActivity(), View.OnClickListener {
    companion object{
        const val DEFAULT_TYPE = 0

        // Hex digest of the text with one of two salts appended
        @JvmStatic
        fun saltedHash(text: String?, useFirstSalt: Boolean): String {
            // Null or empty input returns an empty string before any digest is made, so it never
            // yields the hash of the salt alone.
            if (TextUtils.isEmpty(text)) {
                return ""
            }
            try {
                val digest = MessageDigest.getInstance(hashAlgorithm)
                // The selected salt is appended after the text, and the whole string is encoded as
                // UTF-8 before hashing.
                val bytes = (text + (if (useFirstSalt) firstSalt else secondSalt)).toByteArray(Charsets.UTF_8)
                val hashed = digest.digest(bytes)
                val length = hashed.size
                var result = ""
                // Each digest byte becomes two lowercase hex characters, so the result is always
                // twice the digest length. For example, byte -1 masked with 255 gives 255 and
                // "ff", and byte 10 gives "a", which is padded to "0a".
                for (i in 0 until length) {
                    var hex = Integer.toHexString(hashed[i] and 255)
                    if (hex.length == 1) {
                        hex = "0$hex"
                    }
                    result += hex
                }
                return result
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                return ""
            }
        }
    }

    /**
     * View references are null until onCreate assigns them; the click, theme and icon methods read
     * them afterwards, some through !! so that they fail fast.
     */
    var rootLayout: LinearLayout? = null
    var scrollView: ScrollView? = null
    var titleView: TextView? = null
    var backButton: ImageView? = null
    var infoLayout: LinearLayout? = null
    var userLayout: LinearLayout? = null
    var emailView: TextView? = null
    var userStatusView: TextView? = null
    var codeView: TextView? = null
    var payLayout: LinearLayout? = null
    var alipayView: TextView? = null
    var hintView: TextView? = null
    var vipImage: ImageView? = null
    var priceOneView: TextView? = null
    var priceOneValue: TextView? = null
    var payAllView: TextView? = null
    var priceTwoView: TextView? = null
    var priceTwoValue: TextView? = null
    var payYearView: TextView? = null
    var priceThreeView: TextView? = null
    var priceThreeValue: TextView? = null
    var payMonthView: TextView? = null

    /**
     * These three plan views get numbered labels in onCreate and their status image from
     * updateVipIcons, where the plan letters a, b and c map to one, two and three.
     */
    var vipGoodsOne: TextView? = null
    var vipGoodsTwo: TextView? = null
    var vipGoodsThree: TextView? = null

    /**
     * These tab containers are only restyled by setSuperTheme.
     */
    var tabLayout: LinearLayout? = null
    var tab1Layout: LinearLayout? = null
    var tab2Layout: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_home)


        rootLayout = findViewById(R.id.ly_root)

        val vyszc: TextView? = findViewById(R.id.btn_yszc)
        val vyhxy: TextView? = findViewById(R.id.btn_yhxy)
        val vyhxy1: TextView? = findViewById(R.id.btn_yhxy1)
        val brb: TextView? = findViewById(R.id.btn_reback)
        val s: TextView? = findViewById(R.id.btn_share)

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
        vipImage = findViewById(R.id.img_vip)
        priceOneView = findViewById(R.id.tv1)
        priceOneValue = findViewById(R.id.tv11)
        priceTwoView = findViewById(R.id.tv2)
        priceTwoValue = findViewById(R.id.tv22)
        priceThreeView = findViewById(R.id.tv3)
        priceThreeValue = findViewById(R.id.tv33)

        vipGoodsOne = findViewById(R.id.vip_goods_one)
        vipGoodsTwo = findViewById(R.id.vip_goods_two)
        vipGoodsThree = findViewById(R.id.vip_goods_three)


        // The VIP image depends only on whether AppConfig.vipCode is non-empty, not on login
        // state.
        vipImage?.setImageResource(if (!TextUtils.isEmpty(AppConfig.vipCode)) R.mipmap.img_vip else R.mipmap.img_not_vip)

        titleView?.setText(R.string.vippro)

        // These three views receive the second segment of each price config below, so they show
        // that value crossed out.
        payAllView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        payYearView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        payMonthView?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

        vipGoodsOne?.apply {
            // Each label is the vip_goods string followed directly by the plan number, with no
            // separator; the price views below reuse the same three labels.
            text = String.format("%s%d",getString(R.string.vip_goods),1)
        }
        vipGoodsTwo?.apply {
            text = String.format("%s%d",getString(R.string.vip_goods),2)
        }
        vipGoodsThree?.apply {
            text = String.format("%s%d",getString(R.string.vip_goods),3)
        }

        priceOneView?.apply {
            text = String.format("%s%d",getString(R.string.vip_goods),1)
        }
        priceTwoView?.apply {
            text = String.format("%s%d",getString(R.string.vip_goods),2)
        }
        priceThreeView?.apply {
            text = String.format("%s%d",getString(R.string.vip_goods),3)
        }

        infoLayout?.setOnClickListener(this)
        codeView?.setOnClickListener(this)
        alipayView?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
        hintView?.setOnClickListener(this)
        userLayout?.setOnClickListener(this)
        emailView?.setOnClickListener(this)

        // The same support address is copied to the clipboard in onClick, so the two literals have
        // to be kept in step.
        emailView?.paintFlags= Paint.UNDERLINE_TEXT_FLAG
        emailView?.setText("support@mail.example")

        // Status is only filled when a user is signed in; otherwise the view keeps its layout
        // text.
        if (BmobUser.isLogin()) {
            val currentUser = BmobUser.getCurrentUser(UserBean::class.java)
            val vipCode = AppConfig.vipCode
            if (!TextUtils.isEmpty(vipCode)) {
                //已开通的套餐
                val goodsTypes = currentUser.keys
                // When the user has a VIP code but no recorded plan keys, the end date is shown
                // instead and all three plans are marked active by passing "abc".
                if(TextUtils.isEmpty(goodsTypes)){
                    val itemType = currentUser.endDate
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    // endDate is converted with toLong and formatted as epoch milliseconds in the
                    // device's default zone.
                    val times = sdf.format(itemType.toLong())
                    if(times.contains("203") || times.contains("212")){
                        userStatusView?.text =  e.y0("${currentUser.username}${getString(R.string.time_over)}")
                    }else{
                        userStatusView?.text =  "${currentUser.username}${times} ${getString(R.string.over)}"
                    }
                    updateVipIcons("abc")
                }else{
                    userStatusView?.text = currentUser.username
                    // When plan keys exist, they are passed unchanged, so for example "ab" marks
                    // plans one and two.
                    updateVipIcons(goodsTypes)
                }
            } else {
                // A signed-in user without a VIP code sees only their username, and the plan icons
                // are left untouched.
                userStatusView?.text = currentUser.username
            }
        }

        LayoutHelper.setup(this, rootLayout, ActivityCallback(this))


        // The ConfigStore singleton is created lazily here and again before each later read, so
        // each block works even if it is moved on its own.
        if (ConfigStore.instance == null) {
            ConfigStore.instance = ConfigStore()
        }
        val price1 = ConfigStore.instance!!.getPriceConfig("price1")
        // Each price config is split on ";" and used only when it gives exactly two parts: the
        // first goes to the value view and the second to the crossed-out view. For example,
        // "9.9;19.9" sets "9.9" and "19.9". A trailing ";" is dropped by dropLastWhile, while a
        // single value leaves both views unchanged. The prices@ label is needed because this
        // inside the inner apply refers to the TextView.
        price1.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().apply prices@{
            if(this.size==2){
                priceOneValue?.apply {
                    text = this@prices[0]
                }

                payMonthView?.apply {
                    text = this@prices[1]
                }

            }
        }

        if (ConfigStore.instance == null) {
            ConfigStore.instance = ConfigStore()
        }
        // price2 pairs the second value view with the year view, just as price1 pairs the first
        // with the month view.
        val price2 = ConfigStore.instance!!.getPriceConfig("price2")
        price2.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().apply prices@{
            if(this.size==2){
                priceTwoValue?.apply {
                    text = this@prices[0]
                }
                payYearView?.apply {
                    text = this@prices[1]
                }

            }
        }

        if (ConfigStore.instance == null) {
            ConfigStore.instance = ConfigStore()
        }
        // price3 pairs the third value view with the all view.
        val price3 = ConfigStore.instance!!.getPriceConfig("price3")
        price3.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().apply prices@{
            if(this.size==2){
                priceThreeValue?.apply {
                    text = this@prices[0]
                }

                payAllView?.apply {
                    text = this@prices[1]
                }

            }
        }

    }

    /**
     * user true applies the black card background and false the white one, to six containers. Call
     * this only after onCreate, because scrollView is dereferenced with !!.
     */
    fun setSuperTheme(user: Boolean) {
        applyTheme(this)
        scrollView!!.setBackgroundResource(R.color.transparent)
        payLayout?.apply {
            setBackgroundResource(if(user) R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite)
        }
        infoLayout?.apply {
            setBackgroundResource(if(user) R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite)
        }

        userLayout?.apply {
            setBackgroundResource(if(user) R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite)
        }

        tab2Layout?.apply {
            setBackgroundResource(if(user) R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite)
        }

        tab1Layout?.apply {
            setBackgroundResource(if(user) R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite)
        }

        tabLayout?.apply {
            setBackgroundResource(if(user) R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite)
        }


    }

    override fun onClick(view: View) {
        when (view.id) {
            // A signed-in user gets the purchase hint with the payment jump; everyone else is sent
            // to login first.
            R.id.tv_zfb->{
                if(BmobUser.isLogin())
                showBuyVipHint(true)
                else
                showLoginDialog(view)
            }
            R.id.tb_back->{
                finish()
            }
            // This path shows the same hint, but with zfb false, so confirming does nothing
            // further.
            R.id.tv_hint->{
                showBuyVipHint(false)
            }
            // Entering a VIP code requires a signed-in user, and the code is handled by
            // ActivityCallback.
            R.id.tv_code->{
                if(BmobUser.isLogin()) {
                    DialogHelper.showInputDialog(
                        this,
                        getString(R.string.vipcode),
                        "",
                        ActivityCallback(this)
                    )

                    // The keyboard toggle is posted 200 ms later, so it runs after the dialog show
                    // call has returned.
                    view.postDelayed({
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                    },200)
                } else {
                    showLoginDialog(view)
                }

            }
            // Signed-in users get a two-item list in which index 0 edits the password and any
            // other index logs out.
            R.id.ly_user->{
                if(BmobUser.isLogin()){
                    val items_user1 = arrayOf<CharSequence>(
                        getString(R.string.edit_pwd),
                        getString(R.string.logout)
                    )

                    val mCallback = object : ResultCallback<Int> {
                        override fun onResult(data: Int) {
                            when(data){
                                0->{
                                    // The new-password dialog puts focus on the first field, and
                                    // the confirm button is handled by PasswordConfirmListener,
                                    // which holds both fields and EditPasswordCallback; the cancel
                                    // button has no listener.
                                    val passwordCallback = EditPasswordCallback(this@MainActivity)
                                    val dialogView: View = LayoutInflater.from(this@MainActivity).inflate(R.layout.dialog_edit_pwd,null)
                                    val  fieldEt = dialogView.findViewById(R.id.field) as EditText
                                    val  field1Et = dialogView.findViewById(R.id.field1) as EditText

                                    fieldEt.isFocusable = true
                                    fieldEt.isFocusableInTouchMode = true
                                    fieldEt.requestFocus()

                                    val editDialog = a4.b_2(this@MainActivity)
                                    editDialog.setTitle(getString(R.string.edit_pwd))
                                    editDialog.setView(dialogView)
                                    editDialog.f(
                                        getString(R.string.confirm),
                                        PasswordConfirmListener(
                                            fieldEt,
                                            field1Et,
                                            this@MainActivity,
                                            passwordCallback
                                        )
                                    )
                                    editDialog.d(getString(R.string.cancel), null)
                                    editDialog.b()
                                }
                                else->{
                                    // Logging out resets the local VIP state. Clearing vipCode and
                                    // calling updateVipIcons("") marks all three plans as not
                                    // owned and shows the pay card again.
                                    BmobUser.logOut()
                                    vipImage!!.setImageResource(R.mipmap.img_not_vip)
                                    userStatusView!!.text = getString(R.string.has_not_user)
                                    AppConfig.vipCode = ""

                                    updateVipIcons("")

                                    kc.c_2.b().e(MessBean(12, 0))
                                }
                            }
                        }
                    }

                    val showUser = a4.b_2(this@MainActivity)
                    showUser.setTitle("")
                    showUser.setItems(items_user1,ItemClickListener(
                        mCallback,
                        1
                    ))
                    showUser.b()
                } else {
                    showLoginDialog(view)
                }
            }
            // Copies the support address to the clipboard and confirms with a toast.
            R.id.btn_s->{
                copy(this,"support@mail.example")
                showToast(this,getString(R.string.copy_success))
            }
        }
    }

    /**
     * The view v is used only to post the delayed keyboard toggle.
     */
    fun showLoginDialog(v: View){
        val mCallback = object : ResultCallback<ArrayList<String>> {
            // data is read by position: index 0 is the mode, with "0" meaning register and
            // anything else meaning login, index 1 is the username and index 2 is the password. A
            // list shorter than three entries throws.
            override fun onResult(data: ArrayList<String>) {
                val info = data
                val user = UserBean()
                user.username = (info[1] as String)
                user.password = (info[2] as String)
                if (TextUtils.equals(info[0], "0")) {//用户注册
                    user.signUp(SignUpListener(this@MainActivity))
                } else {//用户登录
                    user.login(LoginListener(user, this@MainActivity))
                }
            }
        }

        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_login,null)
        val  fieldEt = view.findViewById(R.id.field) as EditText
        val  field1Et = view.findViewById(R.id.field1) as EditText

        fieldEt.isFocusable = true
        fieldEt.isFocusableInTouchMode = true
        fieldEt.requestFocus()

        val showUser = a4.b_2(this@MainActivity)
        showUser.setTitle(getString(R.string.user_tx))
        showUser.setView(view)
        // The positive button is wired to LoginClickListener and the other to
        // RegisterClickListener. Both get the same two fields and the same callback, so the branch
        // taken in onResult depends only on the mode they put at index 0.
        showUser.f(
            getString(R.string.login),
            LoginClickListener(
                fieldEt,
                field1Et,
                this@MainActivity,
                mCallback
            )
        )

        showUser.d(getString(R.string.register),RegisterClickListener(
            fieldEt,
            field1Et,
            this@MainActivity,
            mCallback
        ))
        showUser.b()

        v.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        },200)


    }

    /**
     * Each plan letter is checked with a substring test. "ac" marks plans one and three, and any
     * string without "abc" as a contiguous run keeps the pay card visible; "cba", for example,
     * marks all three plans but still shows it.
     */
    fun updateVipIcons(goodsTypes: String){

        vipGoodsOne?.apply {
            setImageOrNothing(if(goodsTypes.contains("a")) R.mipmap.img_vip else R.mipmap.img_not_vip)
        }

        vipGoodsTwo?.apply {
            setImageOrNothing(if(goodsTypes.contains("b")) R.mipmap.img_vip else R.mipmap.img_not_vip)
        }

        vipGoodsThree?.apply {
            setImageOrNothing(if(goodsTypes.contains("c")) R.mipmap.img_vip else R.mipmap.img_not_vip)
        }

        if(goodsTypes.contains("abc")){
            // payLayout is dereferenced with !!, so this must run after onCreate.
            payLayout!!.visibility = View.GONE
        }else{
            payLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * zfb decides whether confirming the hint also opens the payment app.
     */
    fun showBuyVipHint(zfb:Boolean){
        val btnTexts =ArrayList<String>()
        btnTexts.add(getString(R.string.know))

        // A single button text is passed, and the last two callbacks are empty.
        DialogHelper.showHintDialog(
            this@MainActivity,
            getString(R.string.buy_vip_hint),
            getString(R.string.buy_vip_hint_content),
            btnTexts,
            {//点击知道开通了，执行一个跳转支付宝的动作
                if(zfb){
                    // The outer catch covers startActivity failures, such as no installed app
                    // handling the URI.
                    try {
                        val intent = Intent("android.intent.action.VIEW")
                        val qq_code = "https://pay.example/qrcode"// 二维码连接地址
                        var alipayqr: Uri? = null
                        try {
                            // The QR address is URL-encoded into the qrcode parameter of an
                            // alipays URI. If building it throws, alipayqr stays null and the
                            // intent is started without data.
                            alipayqr = Uri.parse("alipays://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode(qq_code, "UTF-8"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.data = alipayqr
                        startActivity(intent) // 启动跳转
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            },{
            },{
            }
        )
    }
}
