/*
 * Drives a membership screen. onCreate binds the views, picks the badge from AppApplication.isVip,
 * fills the user line from the logged-in BmobUser, applies a theme and loads three price pairs
 * from ConfigStore. onClick sends each tap, by view id, to the dialog it needs. Actions that need
 * an account call showLoginDialog first when BmobUser.isLogin() is false. Logging out updates the
 * views and AppApplication.isVip in place and posts an EventBus message, so the screen is not
 * rebuilt.
 */
package com.zallalin.now.modules.main

import android.graphics.Paint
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
import androidx.appcompat.widget.Toolbar
import app.common.core.base.activity.BaseActivity
import app.common.core.callback.ResultListener
import app.common.core.ui.home.BuyVipAction
import app.common.core.ui.home.EditPwdListener
import app.common.core.ui.home.LoginCallback
import app.common.core.ui.home.ShowKeyboardRunnable
import app.common.core.ui.home.SignUpCallback
import app.common.core.ui.home.TrialDialogNegativeAction
import app.common.core.ui.home.TrialDialogNeutralAction
import app.common.core.ui.home.TrialDialogPositiveAction
import app.common.core.ui.home.VipCodeListener
import app.common.core.ui.home.VipDialogNegativeAction
import app.common.core.ui.home.VipDialogNeutralAction
import app.common.core.utils.ConfigStore
import app.common.core.utils.Constants
import app.common.core.utils.dialog.CancelButtonListener
import app.common.core.utils.dialog.EditPwdButtonListener
import app.common.core.utils.dialog.ItemSelectListener
import app.common.core.utils.dialog.LoginButtonListener
import app.common.core.utils.dialog.NegativeButtonListener
import app.common.core.utils.dialog.NeutralButtonListener
import app.common.core.utils.dialog.PositiveButtonListener
import app.common.core.utils.dialog.RegisterButtonListener
import app.common.core.utils.dialog.SaveButtonListener
import cn.bmob.v3.BmobUser
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zallalin.now.R
import com.zallalin.now.bean.AppApplication
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.UserBean
import java.text.SimpleDateFormat
import org.greenrobot.eventbus.EventBus

/**
 * The activity is the one click listener for all seven views wired in onCreate, and onClick tells
 * them apart by view id.
 */
class HomeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Every lateinit view below is assigned in onCreate after setContentView, so reading one
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var infoLayout: LinearLayout
    lateinit var userInfoText: TextView
    lateinit var vipCodeText: TextView
    lateinit var zfbPayText: TextView
    lateinit var payAllText: TextView
    lateinit var payYearText: TextView
    lateinit var payMonthText: TextView
    lateinit var backImage: ImageView
    lateinit var titleText: TextView
    lateinit var toolbarRightText: TextView
    lateinit var hintText: TextView
    lateinit var userLayout: LinearLayout
    lateinit var vipImage: ImageView
    /**
     * monthPriceText, yearPriceText and payAllOriginalText receive the first value of their price
     * entry, while the matching pay* views receive the second.
     */
    lateinit var monthPriceText: TextView
    lateinit var yearPriceText: TextView
    lateinit var payAllOriginalText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, or every findViewById below returns null.
        setContentView(R.layout.act_home)
        val btn_yszc = findViewById<TextView>(R.id.btn_yszc)
        val btn_yhxy = findViewById<TextView>(R.id.btn_yhxy)
        val btn_yhxy1 = findViewById<TextView>(R.id.btn_yhxy1)
        val btn_reback = findViewById<TextView>(R.id.btn_reback)
        val btn_share = findViewById<TextView>(R.id.btn_share)
        val btn_share1 = findViewById<TextView>(R.id.btn_share1)
        val scrollView = findViewById<ScrollView>(R.id.scrollView)
        val llShareReback = findViewById<LinearLayout>(R.id.lytab2)
        val llPrivacyDisclaimer = findViewById<LinearLayout>(R.id.lytab1)
        val llHeaderTab = findViewById<LinearLayout>(R.id.lytab)
        val btn_s = findViewById<TextView>(R.id.btn_s)
        infoLayout = findViewById<LinearLayout>(R.id.ly_info)
        userLayout = findViewById<LinearLayout>(R.id.ly_user)
        val payLayout = findViewById<LinearLayout>(R.id.ly_pay)
        // Shows the user name, plus the end date for members, once the login check further down
        // runs.
        userInfoText = findViewById<TextView>(R.id.btn_yswzc)

        vipCodeText = findViewById<TextView>(R.id.tv_code)
        zfbPayText = findViewById<TextView>(R.id.tv_zfb)
        payAllText = findViewById<TextView>(R.id.tv_payall)
        payYearText = findViewById<TextView>(R.id.tv_payyear)
        payMonthText = findViewById<TextView>(R.id.tv_paymonth)


        backImage = findViewById<ImageView>(R.id.tb_back)
        titleText = findViewById<TextView>(R.id.tb_title)
        toolbarRightText = findViewById<TextView>(R.id.tb_rimg1)
        hintText = findViewById<TextView>(R.id.tv_hint)

        vipImage = findViewById<ImageView>(R.id.img_vip)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tv1 = findViewById<TextView>(R.id.tv1)
        monthPriceText = findViewById<TextView>(R.id.tv11)
        val tv2 = findViewById<TextView>(R.id.tv2)
        yearPriceText = findViewById<TextView>(R.id.tv22)
        val tv3 = findViewById<TextView>(R.id.tv3)
        payAllOriginalText = findViewById<TextView>(R.id.tv33)
        // The badge is read from AppApplication.isVip only here; the logout branch in onClick
        // resets it directly rather than recreating the activity.
        vipImage.setImageResource(if (AppApplication.isVip) R.mipmap.img_vip else R.mipmap.img_not_vip)
        titleText.setText(R.string.vippro)
        // These three views show the second value of each price entry, drawn with a
        // strike-through.
        payAllText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        payYearText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        payMonthText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)

        // All seven listeners point at this activity, and onClick dispatches on getId().
        infoLayout.setOnClickListener(this)
        vipCodeText.setOnClickListener(this)
        zfbPayText.setOnClickListener(this)
        backImage.setOnClickListener(this)
        hintText.setOnClickListener(this)
        toolbarRightText.setOnClickListener(this)
        userLayout.setOnClickListener(this)

        // With no session, userInfoText keeps whatever text the layout gives it.
        if (BmobUser.isLogin()) {
            val data = BmobUser.getCurrentUser(UserBean::class.java)
            if (AppApplication.isVip) {
                // endDate is parsed as an epoch value in milliseconds, and SimpleDateFormat
                // formats it in the device's default time zone; a non-numeric endDate throws
                // NumberFormatException.
                val limit =
                    SimpleDateFormat("yyyy-MM-dd HH:mm").format(data.endDate.toLong())
                // The check is a plain substring test on the formatted text: any date whose text
                // contains "203", such as one in 2031, shows the time_over string instead of the
                // date.
                if (!limit.contains("203")) {
                    userInfoText.setText(data.username + "\n" + limit + " " + getString(R.string.over))
                } else {
                    userInfoText.setText(data.username + "\n" + getString(R.string.time_over))
                }
            } else {
                userInfoText.setText(data.username)
            }
        }

        // Only themeMode 0 gets the default theme; every other value, including negatives, takes
        // the alternate one.
        val theme = themeMode
        backImage.setImageResource(R.drawable.draw_back)
        when (theme) {
            0 -> applyDefaultTheme()
            else -> applyAlternateTheme()
        }
        // Each price entry holds two values separated by ';'
        val p = ConfigStore.getInstance().getString("price1").split(";").dropLastWhile { it.isEmpty() }
        // dropLastWhile strips trailing empty pieces, so "9.9;19.9;" still yields two values and
        // is shown, while "9.9" or "9.9;19.9;29.9" fails the size check and leaves the layout's
        // text.
        if (p.size == 2) {
            monthPriceText.setText(p[0])
            payMonthText.setText(p[1])
        }

        // price2 uses the same two-value rule for the yearly pair.
        val p1 = ConfigStore.getInstance().getString("price2").split(";").dropLastWhile { it.isEmpty() }
        if (p1.size == 2) {
            yearPriceText.setText(p1[0])
            payYearText.setText(p1[1])
        }

        // price3 uses the same two-value rule for the full-price pair.
        val p2 = ConfigStore.getInstance().getString("price3").split(";").dropLastWhile { it.isEmpty() }
        if (p2.size == 2) {
            payAllOriginalText.setText(p2[0])
            payAllText.setText(p2[1])
        }
    }

    /**
     * Ids not listed here fall into the empty else branch and are ignored.
     */
    override fun onClick(view: View) {
        when (view.getId()) {
            // Entering a code needs a session; without one the login dialog is shown instead.
            R.id.tv_code -> {
                if (BmobUser.isLogin()) {
                    val code = getString(R.string.vipcode)
                    val aCallback: ResultListener = VipCodeListener(this)
                    // The field is inflated without a parent and passed to SaveButtonListener, so
                    // the listener reads the same EditText the dialog displays.
                    val v = LayoutInflater.from(this).inflate(R.layout.ly_edit_field, null)
                    val field = v.findViewById<EditText>(R.id.field)
                    field.setText("")
                    field.setHint("")
                    field.isFocusable = true
                    field.isFocusableInTouchMode = true
                    field.requestFocus()
                    MaterialAlertDialogBuilder(this)
                        .setTitle(code)
                        .setView(v)
                        .setPositiveButton(getString(R.string.save), SaveButtonListener(aCallback, field))
                        .setNegativeButton(getString(R.string.cancel), CancelButtonListener())
                        .show()
                    // The runnable is posted on the tapped view and runs on the main thread about
                    // 200 ms after show() returns.
                    view.postDelayed(ShowKeyboardRunnable(this), 200)
                } else {
                    showLoginDialog(view)
                }
            }

            // The hint opens the purchase dialog without a login check and with isZfb false;
            // tv_zfb requires a session and passes true.
            R.id.tv_hint -> showVipDialog(false)
            R.id.tv_zfb -> {
                if (BmobUser.isLogin()) {
                    showVipDialog(true)
                } else {
                    showLoginDialog(view)
                }
            }

            R.id.ly_user -> {
                if (BmobUser.isLogin()) {
                    // The position comes from the items array below, where 0 is edit password and
                    // any other index logs out.
                    val pCallback: ResultListener = object : ResultListener() {
                        override fun onResult(o: Any?) {
                            // The cast assumes ItemSelectListener delivers the index as an Int;
                            // any other type throws ClassCastException.
                            val position = o as Int
                            if (position == 0) {
                                val activity = this@HomeActivity
                                val pwdListener = EditPwdListener(activity)
                                val pwdView = LayoutInflater.from(activity).inflate(R.layout.ly_edit_pwd, null)
                                val firstField = pwdView.findViewById<EditText>(R.id.field)
                                val secondField = pwdView.findViewById<EditText>(R.id.field1)
                                firstField.isFocusable = true
                                firstField.isFocusableInTouchMode = true
                                firstField.requestFocus()
                                // Both password fields go to EditPwdButtonListener together with
                                // EditPwdListener, and the negative button passes null, so it only
                                // dismisses.
                                MaterialAlertDialogBuilder(activity)
                                    .setTitle(activity.getString(R.string.edit_pwd))
                                    .setView(pwdView)
                                    .setPositiveButton(
                                        activity.getString(R.string.confirm),
                                        EditPwdButtonListener(firstField, secondField, activity, pwdListener)
                                    )
                                    .setNegativeButton(activity.getString(R.string.cancel), null)
                                    .show()
                            } else {
                                // The session is cleared first, then the badge, the user line and
                                // the shared VIP flag are reset, and EVENT_LOGOUT is posted so
                                // EventBus subscribers can react.
                                BmobUser.logOut()
                                vipImage.setImageResource(R.mipmap.img_not_vip)
                                userInfoText.setText(getString(R.string.has_not_user))
                                AppApplication.isVip = false
                                EventBus.getDefault().post(
                                    MessBean(
                                        Constants.EVENT_LOGOUT,
                                        0
                                    )
                                )
                            }
                        }
                    }
                    // The order of these two items must match the position check in pCallback
                    // above.
                    MaterialAlertDialogBuilder(this)
                        .setTitle("")
                        .setItems(
                            arrayOf(getString(R.string.edit_pwd), getString(R.string.logout)),
                            ItemSelectListener(pCallback)
                        )
                        .setNegativeButton(getString(R.string.cancel), null)
                        .show()
                } else {
                    showLoginDialog(view)
                }
            }

            R.id.tb_back -> finish()
            // Shows a message dialog whose first button label is the know string, bound to the
            // shared TrialDialogPositiveAction instance.
            R.id.tb_rimg1 -> {
                val list = ArrayList<String?>()
                list.add(getString(R.string.know))
                val mTitle = getString(R.string.tiyan)
                val mContent =
                    getString(R.string.tiyan_hint)
                val p = TrialDialogPositiveAction.INSTANCE
                val n = TrialDialogNegativeAction.INSTANCE
                val nt = TrialDialogNeutralAction.INSTANCE
                val builder = MaterialAlertDialogBuilder(this)
                builder.setTitle(mTitle)
                    .setMessage(mContent)
                    .setPositiveButton(list.get(0), PositiveButtonListener(p))
                if (list.size > 1) {
                    builder.setNegativeButton(list.get(1), NegativeButtonListener(n))
                }
                if (list.size > 2) {
                    builder.setNeutralButton(list.get(2), NeutralButtonListener(nt))
                }
                builder.show()
            }

            else -> {}
        }
    }

    /**
     * Builds the purchase dialog; isZfb is handed to BuyVipAction, which backs the positive
     * button.
     */
    fun showVipDialog(isZfb: Boolean) {
        val v: MutableList<String?> = ArrayList<String?>()
        v.add(getString(R.string.know))
        val title = getString(R.string.buy_vip_hint)
        val message = getString(R.string.buy_vip_hint_content)
        val p = BuyVipAction(this, isZfb)
        val n = VipDialogNegativeAction.INSTANCE
        val nt = VipDialogNeutralAction.INSTANCE
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this).setTitle(title).setMessage(message)
        builder.setPositiveButton(v.get(0), PositiveButtonListener(p))
        if (v.size > 1) {
            builder.setNegativeButton(v.get(1), NegativeButtonListener(n))
        }
        if (v.size > 2) {
            builder.setNeutralButton(v.get(2), NeutralButtonListener(nt))
        }
        builder.show()
    }

    /**
     * Both dialog buttons share lCallback, and v is only used to schedule the keyboard toggle.
     */
    fun showLoginDialog(v: View) {
        val lCallback: ResultListener = object : ResultListener() {
            override fun onResult(o: Any?) {
                // The list must hold at least three strings: index 0 picks the mode, 1 the user
                // name and 2 the password. For example ["0", "name", "pass"] signs up, and any
                // other first value logs in.
                val data = o as ArrayList<String>
                val user: UserBean = UserBean()
                user.setUsername(data.get(1))
                user.setPassword(data.get(2))
                if (TextUtils.equals(data.get(0), "0")) {
                    user.signUp(SignUpCallback(this))
                } else {
                    user.login(LoginCallback(this, user))
                }
            }
        }

        // field takes the user name and field1 the password, and both are handed to the login and
        // register listeners.
        val v1 = LayoutInflater.from(this).inflate(R.layout.ly_login, null)
        val field = v1.findViewById<EditText>(R.id.field)
        val pwd = v1.findViewById<EditText>(R.id.field1)
        field.isFocusable = true
        field.isFocusableInTouchMode = true
        field.requestFocus()

        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.user_tx))
            .setView(v1)
            .setPositiveButton(getString(R.string.login), LoginButtonListener(field, pwd, this, lCallback))
            .setNegativeButton(getString(R.string.register), RegisterButtonListener(field, pwd, this, lCallback))
            .show()
        // After about 200 ms, once the dialog is showing and the name field has focus, the soft
        // keyboard is toggled through InputMethodManager.
        v.postDelayed(object : Runnable {
            override fun run() {
                val i: InputMethodManager? =
                    this@HomeActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                i!!.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }, 200)
    }

    companion object {
        @JvmField
        val zeroFlag = 0
    }
}
