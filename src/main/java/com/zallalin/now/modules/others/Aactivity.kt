/*
 * Builds a membership screen that shows the signed-in user's VIP state, per-item unlock icons and
 * configured prices, and routes taps to login, account and payment dialogs. The base class
 * supplies the outer layout: inflateViewBinding adds this screen's layout into its container.
 * setupViews then fills labels, wires listeners and reads the Bmob user and Session.vipCode to
 * choose icons. updateVipIcons turns a key string into the three item icons and the pay panel's
 * visibility; it runs from setup and again after logout. onClick dispatches by view id and opens
 * the login dialog when no Bmob user is logged in.
 */
package com.zallalin.now.modules.others

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import cn.bmob.v3.BmobUser
import com.zallalin.now.R
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.UserBean
import d2.PriceConfig
import d2.TipDialog
import d6.BuyAction
import d6.PriceAction
import e2.ClickAction
import f5.ToastUtils
import ga.NameMasker
import gc.MessageBus
import ic.ViewUtils
import k4.ViewClickAction
import m5.BaseActivity
import n5.ActBinding
import p5.ChoiceListener
import p5.DialogHelper
import p5.EditPwdConfirm
import p5.LoginConfirm
import p5.RegisterConfirm
import p6.ActivateCallback
import p6.EditPwdDialog
import p6.LoginDialog
import v6.DateUtils
import v6.HashConfig
import y1.Session
import z3.DialogBuilder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import b2.ValueCallback

class Aactivity : BaseActivity() {
    companion object {
        /**
         * Index of the first entry in the account options list built in onClick; the callback
         * there compares the chosen index with this, then with 1 (log out) and 2 (delete account).
         */
        const val OPTION_EDIT_PWD = 0

        // hex digest of the data joined with one of two configured salts
        @JvmStatic
        fun signParams(data: String, frontHalf: Boolean): String {
            // Empty input returns an empty string, the same value returned when the digest
            // algorithm is unavailable, so callers cannot tell the two cases apart.
            if (TextUtils.isEmpty(data)) {
                return ""
            }
            try {
                val md = MessageDigest.getInstance(HashConfig.algorithm)
                // The salt is appended after the data, not before; frontHalf true picks saltOne
                // and false picks saltTwo.
                val text = data + if (frontHalf) HashConfig.saltOne else HashConfig.saltTwo
                val digest = md.digest(text.toByteArray())
                var result = ""
                for (b in digest) {
                    // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes 255
                    // and prints as "ff" rather than a sign-extended "ffffffff"; a one-digit
                    // result such as "a" for 10 is padded to "0a" on the next line, so every byte
                    // yields exactly two hex characters.
                    val temp = Integer.toHexString(b.toInt() and 0xFF)
                    result += if (temp.length == 1) "0$temp" else temp
                }
                return result
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return ""
        }


    }

    /**
     * Casts the base class's binding on every access, so it works only once binding holds the
     * ActBinding returned by inflateViewBinding, and throws ClassCastException otherwise.
     */
    private val actVb: ActBinding
        get() = binding as ActBinding


    override fun inflateViewBinding(): ViewBinding {
        val inflater = layoutInflater
        val container = baseBinding.container
        // Inflating with attachToRoot false and then adding the view by hand lets the container
        // supply layout params while root stays the view that gets bound.
        val root = inflater.inflate(R.layout.act_activity, container, false)
        container.addView(root)
        return ActBinding.bind(root)
    }

    override fun setupViews() {
        super.setupViews()
        val titleStr = getString(R.string.vippro)
        val activeStr = getString(R.string.active)


        baseBinding.actionButton.visibility = View.VISIBLE
        baseBinding.actionButton.setOnClickListener(ClickAction(11, this))
        baseBinding.titleText.text = titleStr
        baseBinding.activeButton.text = activeStr



        // The large badge depends only on whether Session.vipCode is non-empty; the per-item icons
        // are set separately below from the user's keys.
        val box = if (!TextUtils.isEmpty(Session.vipCode)) {
            R.mipmap.img_vip
        } else {
            R.mipmap.img_not_vip
        }
        actVb.imgVip.setImageResource(box)
        // These three labels receive the second half of price1..price3 at the end of this method
        // and are drawn struck through.
        actVb.tvPayall.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        actVb.tvPayyear.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        actVb.tvPaymonth.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Each item label is the shared vip_goods string followed by its number, so the first
        // reads as that text plus "1"; tv1..tv3 get the same three texts.
        actVb.vipGoodsOne.text = String.format(
            "%s%d",
            getString(R.string.vip_goods),
            1
        )
        actVb.vipGoodsTwo.text = String.format(
            "%s%d",
            getString(R.string.vip_goods),
            2
        )
        actVb.vipGoodsThree.text = String.format(
            "%s%d",
            getString(R.string.vip_goods),
            3
        )
        actVb.tv1.text = String.format(
            "%s%d",
            getString(R.string.vip_goods),
            1
        )
        actVb.tv2.text = String.format(
            "%s%d",
            getString(R.string.vip_goods),
            2
        )
        actVb.tv3.text = String.format(
            "%s%d",
            getString(R.string.vip_goods),
            3
        )
        val photoService = getString(R.string.photo_service)
        actVb.aliyunPhoto.text = getString(R.string.aliyun) + photoService
        actVb.githubPhoto.text = getString(R.string.github) + photoService
        actVb.tencentPhoto.text =
            getString(R.string.tencent) + photoService
        val pictureHint = getString(R.string.picture_hint)
        // picture_hint is used as a format pattern whose single argument is the provider name.
        actVb.aliyunPhotoHint.text =
            pictureHint.format(getString(R.string.aliyun))
        actVb.githubPhotoHint.text =
            pictureHint.format(getString(R.string.github))
        actVb.tencentPhotoHint.text =
            pictureHint.format(getString(R.string.tencent))

        baseBinding.activeButton.setOnClickListener(this)
        actVb.lyInfo.setOnClickListener(this)
        actVb.tvZfb.setOnClickListener(this)
        actVb.lyUser.setOnClickListener(this)
        actVb.btnS.setOnClickListener(this)
        actVb.btnS.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        actVb.btnS.text = "contact@app.example"
        actVb.tts.setOnClickListener(
            PriceAction(1)
        )
        actVb.ttsHint.setOnClickListener(
            BuyAction(3)
        )
        actVb.tvHint.setOnClickListener(ViewClickAction(11, this))
        // Logged in without a VIP code, only the plain username is shown and the item icons keep
        // their layout state. With a VIP code and non-empty keys, the keys drive the icons. With a
        // VIP code but no keys, the end date is shown and every item is marked unlocked. When no
        // one is logged in, all items are reset through an empty key.
        if (BmobUser.isLogin()) {
            val bmobUser = BmobUser.getCurrentUser(UserBean::class.java)
            if (TextUtils.isEmpty(Session.vipCode)) {
                actVb.btnYswzc.text = bmobUser.username
            } else {
                val keys = bmobUser.keys
                if (!TextUtils.isEmpty(keys)) {
                    actVb.btnYswzc.text = bmobUser.username
                    updateVipIcons(keys)
                } else {
                    val time = DateUtils.dateFormat
                    val endTime = bmobUser.endDate
                    val endTimeStr = DateUtils.format(endTime.toLong())
                    // A formatted end date containing either of these substrings shows a masked
                    // name with no date; any other date is appended after the username, followed
                    // by the over string.
                    if (endTimeStr.contains("203") || endTimeStr.contains("212")) {
                        actVb.btnYswzc.text =
                            NameMasker.mask(bmobUser.username)
                    } else {
                        actVb.btnYswzc.text =
                            bmobUser.username + endTimeStr + " " + getString(R.string.over)
                    }
                    // "abc" contains all three letters and also the exact substring that hides the
                    // pay panel, so this path treats the user as owning every item.
                    updateVipIcons("abc")
                }
            }
        } else {
            updateVipIcons("")
        }
        // each price entry holds two parts separated by ';'
        if (PriceConfig.instance == null) {
            PriceConfig.instance = PriceConfig()
        }
        val one = PriceConfig.instance!!.get("price1")
        // dropLastWhile removes trailing empty pieces, so "x;y;" still yields two parts, while
        // "x;;" yields one; any count other than two leaves both labels at their layout text.
        val oneprices = one.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (oneprices.size == 2) {
            // The first part goes to the plain price label and the second to the struck-through
            // one.
            actVb.tv11.text = oneprices[0]
            actVb.tvPaymonth.text = oneprices[1]
        }
        if (PriceConfig.instance == null) {
            PriceConfig.instance = PriceConfig()
        }
        val two = PriceConfig.instance!!.get("price2")
        val twoprices = two.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (twoprices.size == 2) {
            actVb.tv22.text = twoprices[0]
            actVb.tvPayyear.text = twoprices[1]
        }
        if (PriceConfig.instance == null) {
            PriceConfig.instance = PriceConfig()
        }
        val three = PriceConfig.instance!!.get("price3")
        val threeprices = three.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (threeprices.size == 2) {
            actVb.tv33.text = threeprices[0]
            actVb.tvPayall.text = threeprices[1]
        }

    }

    /**
     * Letters in the key select items through substring tests: 'a' the first, 'b' the second, 'c'
     * the third, and baseGoods is always marked VIP. The pay panel hides only when "abc" appears
     * contiguously, so "ab" unlocks two items and keeps payment visible, and "cba" unlocks all
     * three icons but still shows payment.
     */
    fun updateVipIcons(key: String) {
        ViewUtils.setIconRes(actVb.baseGoods, R.mipmap.img_vip)
        ViewUtils.setIconRes(
            actVb.vipGoodsOne,
            if (key.contains("a")) R.mipmap.img_vip else R.mipmap.img_not_vip
        )
        ViewUtils.setIconRes(
            actVb.vipGoodsTwo,
            if (key.contains("b")) R.mipmap.img_vip else R.mipmap.img_not_vip
        )
        ViewUtils.setIconRes(
            actVb.vipGoodsThree,
            if (key.contains("c")) R.mipmap.img_vip else R.mipmap.img_not_vip
        )
        if (key.contains("abc")) {
            actVb.lyPay.visibility = View.GONE
        } else {
            actVb.lyPay.visibility = View.VISIBLE
        }
    }

    /**
     * With install true, tries to open the Alipay app through its URI scheme; if startActivity
     * throws, for example because nothing handles that scheme, a tip dialog asks the user to
     * install it. With install false, only an informational dialog with one button is shown.
     */
    fun startAlipayPayment(install: Boolean) {
        if (install) {
            try {
                // The payment link is URL-encoded before becoming the qrcode query value, so its
                // ':' and '/' characters stay inside that one parameter.
                val url =
                    "alipays://platformapi/startapp?saId=10000007&qrcode=" + URLEncoder.encode("https://qr.alipay.com/YOUR_PAYMENT_CODE", "UTF-8")
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(268435456)
                intent.setData(Uri.parse(url))
                startActivity(intent)
            } catch (e: Exception) {

                TipDialog(this, getString(R.string.install_alipay)).show()
                e.printStackTrace()
            }
        } else {
            val items: MutableList<String> = ArrayList()
            items.add(getString(R.string.know))
            // The three callbacks are no-op lambdas that return null.
            DialogHelper.showHintDialog(
                this, getString(R.string.buy_vip_hint), getString(
                    R.string.buy_vip_hint_content
                ), items, { null }, { null }, { null }
            )
        }
    }


    /**
     * The Login and Register buttons share the same two fields and loading dialog, so either
     * button reads the same typed text; focus goes to the first field so typing can start at once.
     */
    fun showLoginDialog() {
        val loadingDialog = LoginDialog(this)
        val inflater = LayoutInflater.from(this)
        val create = inflater.inflate(R.layout.dialog_login, null)
        val editText = create.findViewById<EditText>(R.id.field)
        val editText2 = create.findViewById<EditText>(R.id.field1)
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val builder = DialogBuilder(this)
        builder.setTitle(getString(R.string.user_tx)).setView(create)
            .setPositiveButton(
                getString(R.string.login), LoginConfirm(
                    editText, editText2, this, loadingDialog
                )
            ).setNegativeButton(
                getString(R.string.register), RegisterConfirm(
                    editText, editText2, this, loadingDialog
                )
            ).show()
    }


    /**
     * Every branch except btn_s requires a logged-in Bmob user and otherwise falls back to the
     * login dialog.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tb_rtv1 -> if (BmobUser.isLogin()) {
                DialogHelper.showActivateDialog(
                    this,
                    getString(R.string.active),
                    "", ActivateCallback(this)
                )
            } else {
                showLoginDialog()
            }
            R.id.ly_user -> if (BmobUser.isLogin()) {
                // The chosen list index arrives as a Number: 0 opens the edit-password dialog, 1
                // logs out and resets local VIP state, and 2 deletes the current user object
                // through AccountDeleteCallback.
                val callback: ValueCallback = object : ValueCallback {
                    override fun onResult(data: Any) {
                        val i = (data as Number).toInt()
                        if (i == Aactivity.OPTION_EDIT_PWD) {
                            val loadingDialog = EditPwdDialog(
                                this@Aactivity
                            )
                            val inflater = LayoutInflater.from(this@Aactivity)
                            val create = inflater.inflate(R.layout.dialog_edit_pwd, null)
                            val editText =
                                create.findViewById<EditText>(R.id.field)
                            val editText1 =
                                create.findViewById<EditText>(R.id.field1)
                            editText.isFocusable = true
                            editText.isFocusableInTouchMode = true
                            editText.requestFocus()
                            val builder = DialogBuilder(this@Aactivity)
                            builder.setTitle(getString(R.string.edit_pwd)).setView(create)
                                .setPositiveButton(
                                    getString(R.string.confirm), EditPwdConfirm(
                                        editText, editText1, this@Aactivity, loadingDialog
                                    )
                                ).setNegativeButton(getString(R.string.cancel), null).show()
                        } else if (i == 1) {
                            // Logout clears Session.vipCode, the badge and the item icons,
                            // matching what setupViews shows when no one is logged in, then posts
                            // a MessBean on the bus for other listeners.
                            BmobUser.logOut()
                            actVb.imgVip.setImageResource(R.mipmap.img_not_vip)
                            val nouser = getString(R.string.has_not_user)
                            actVb.btnYswzc.text = nouser
                            Session.vipCode = ""
                            updateVipIcons("")
                            MessageBus.getDefault().post(MessBean(12, 0))
                        } else if (i == 2) {
                            val userBean = BmobUser.getCurrentUser(
                                UserBean::class.java
                            )
                            userBean.delete(AccountDeleteCallback(this@Aactivity))
                        }
                    }


                }
                val dialog: AlertDialog.Builder = DialogBuilder(this)
                // The item order must match the indices handled in the callback above: edit
                // password, log out, log off.
                dialog.setTitle("").setItems(
                    arrayOf<CharSequence>(
                        getString(R.string.edit_pwd),
                        getString(R.string.logout),
                        getString(R.string.logoff)
                    ),
                    ChoiceListener(1, callback)
                )
                dialog.show()
            } else {
                showLoginDialog()
            }
            R.id.tv_zfb -> if (BmobUser.isLogin()) {
                startAlipayPayment(true)
            } else {
                showLoginDialog()
            }
            R.id.btn_s -> {
                // Copies the same text shown on btn_s, then confirms with a toast.
                ViewUtils.copyText(this, "contact@app.example")
                val copy_success = getString(R.string.copy_success)
                ToastUtils.show(this, copy_success)
            }

        }
    }

    /**
     * super runs first so the base theme is applied before this screen's cards are recoloured;
     * dark picks the black card drawable and light picks the white one.
     */
    override fun applyTheme(dark: Boolean) {
        super.applyTheme(dark)
        refreshBars()
        // The scroll view is made transparent so the base background shows between the cards.
        actVb.scrollView.setBackgroundResource(R.color.transparent)
        val base = if (dark) R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite
        actVb.lyPay.setBackgroundResource(base)
        actVb.lyInfo.setBackgroundResource(base)
        actVb.lyUser.setBackgroundResource(base)
        actVb.lytab2.setBackgroundResource(base)
        actVb.lytab1.setBackgroundResource(base)
        val card = if (dark) R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite
        actVb.lytab.setBackgroundResource(card)



    }
}
