/*
 * Shows an about screen and handles its taps. createBinding inflates the act_about layout into the
 * base frame and wraps its views in a GridBinding. setupView fills in the app name and version and
 * registers this activity as the click listener for six rows. onClick sends each row to one
 * action: opening a URL in the browser, opening a page in WebActivity through a "url" extra, or
 * comparing a stored version string with the installed one. onStateChanged swaps the two card
 * backgrounds between dark and light drawables.
 */
package com.zallalin.now.modules.others

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseBindingActivity
import app.binding.GridBinding
import com.zallalin.now.R
import com.zallalin.now.modules.web.WebActivity
import app.dialog.DialogUtils
import hashing.AppSettings
import util.ToastUtils
import java.io.Serializable

class AboutActivity : BaseBindingActivity<GridBinding>() {
    override fun createBinding(): GridBinding {
        // The layout is inflated with attachToRoot false and then added by hand. This way it gets
        // the frame's layout params and is added to the frame exactly once.
        val inflate = layoutInflater.inflate(R.layout.act_about, baseBinding.frameLayout, false)
        baseBinding.frameLayout.addView(inflate)

        // Looks up a view of the layout and fails when it is missing.
        fun <T : View> requireView(id: Int): T =
            inflate.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))

        // The views go to GridBinding in this fixed positional order. If the layout lacks any of
        // these ids, requireView throws here, at creation, instead of failing later on a tap. The
        // trailing also only checks that tv_hint exists and discards the view it finds.
        return GridBinding(
            inflate as LinearLayout,
            requireView(R.id.btn_app),
            requireView(R.id.btn_personal_info_list),
            requireView(R.id.btn_sdk_list),
            requireView(R.id.btn_update),
            requireView(R.id.btn_yhxy),
            requireView(R.id.btn_yszc),
            requireView(R.id.ly_card_one),
            requireView(R.id.ly_card_two),
            requireView(R.id.tv_appname),
            requireView(R.id.tv_appversion),
            requireView(R.id.tv_filingnum)
        ).also { requireView<TextView>(R.id.tv_hint) }
    }

    // Starts the given activity, putting each extra whose value is a String, Boolean, Int or Serializable.
    private fun gotoActivity(target: Class<*>, extras: Array<out Pair<String, Any?>>) {
        val intent = Intent(this, target)
        // Boolean and Int values are also Serializable once boxed, so they are tested first to
        // reach their own putExtra overloads. A value of any other type, or a null value, is
        // silently left out of the intent.
        for ((key, value) in extras) {
            when (value) {
                is String -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
            }
        }
        startActivity(intent)
    }

    override fun onClick(view:View) {
        super.onClick(view)

        // Each handled branch returns, so one tap triggers at most one action.
        if (view == actBinding.rowSecond) {
            // Open the app's website in the browser.
            val webAddress = this@AboutActivity.getString(R.string.app_website_url)
            Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(webAddress)
            }.also(::startActivity)
            return
        }

        if (view == actBinding.rowSixth) {
            // We want to view the user agreement.
            val linkAddress = this@AboutActivity.getString(R.string.useragreement)
            gotoActivity(
                WebActivity::class.java,
                extras = arrayOf(
                    "url" to linkAddress
                )
            )
            // This runs right after startActivity, so the slide animation applies to the
            // transition that was just started.
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            return
        }

        if (view == actBinding.rowSeventh) {
            // We want to view the privacy policy
            val linkAddress = this@AboutActivity.getString(R.string.privacy)
            gotoActivity(
                WebActivity::class.java,
                extras = arrayOf(
                    "url" to linkAddress
                )
            )
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            return
        }

        if (view == actBinding.rowFourth) {
            // We want to view the SDK list to know more.
            val linkAddress = this@AboutActivity.getString(R.string.sdk_list_url)
            gotoActivity(
                WebActivity::class.java,
                extras = arrayOf(
                    "url" to linkAddress
                )
            )
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            return
        }

        if (view == actBinding.rowThird) {
            // We want to view the personal information list.
            val linkAddress = this@AboutActivity.getString(R.string.personal_info_list_url)
            gotoActivity(
                WebActivity::class.java,
                extras = arrayOf(
                    "url" to linkAddress
                )
            )
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            return
        }

        // This is the last branch, so it needs no return of its own.
        if (view == actBinding.rowFifth) {
            // Compare the stored latest version with the installed one.
            if (AppSettings.instance == null) {
                AppSettings.instance = AppSettings()
            }
            val versionNumber = AppSettings.instance!!.getString("version")
            if (AppSettings.instance == null) {
                AppSettings.instance = AppSettings()
            }
            val versionInfo   = AppSettings.instance!!.getString("versioninfo")

            try {
                // The dots are stripped from both versions and the digits are compared as whole
                // integers. A stored "5.3.0" becomes 530, which is greater than 522, so the update
                // dialog opens. A stored "5.2.2" also becomes 522, which is not greater, so the
                // newest-version toast appears instead.
                val replacedLocalVersion  = "5.2.2"  .replace(".", "")
                val replacedRemoteVersion = versionNumber.replace(".", "")

                if (Integer.parseInt(replacedRemoteVersion) > Integer.parseInt(replacedLocalVersion)) {
                    // The first lambda opens the pc URL in a viewer app. The two no-op objects
                    // fill the remaining callback slots, so those choices only close the dialog's
                    // flow.
                    DialogUtils.showThreeButtonDialog(
                        this,
                        this.getString (R.string.update_check),
                        this.getString (R.string.check_update_hint).format(
                            versionNumber,
                            versionInfo
                        ),
                        arrayListOf(
                            this.getString(R.string.confirm),
                            this.getString(R.string.cancel)
                        ),
                        {
                            val pcUrl = this@AboutActivity.getString(R.string.pc)
                            Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse(pcUrl)
                            }.also(::startActivity)
                        },
                        PositiveNoopCallback,
                        NegativeNoopCallback
                    )
                } else {
                    ToastUtils.showToast(
                        this,
                        this.getString(R.string.newest_version)
                    )
                }
            } catch (e: Exception) {
                // A stored version that is not purely digits once dots are removed makes parseInt
                // throw. The exception is only printed, and the user sees neither the dialog nor
                // the toast.
                e.printStackTrace()
            }
        }
    }

    override fun onStateChanged(dark:Boolean) {
        super.onStateChanged(dark)

        actBinding.rowFirst.setBackgroundResource(R.color.transparent)
        // The drawable is picked once from the dark flag and applied to both cards. rowFirst stays
        // transparent in either mode.
        val cardBackground = if (dark) R.drawable.bg_card_superblack else R.drawable.bg_card_superwhite
        actBinding.rowEighth.setBackgroundResource(cardBackground)
        actBinding.rowNinth.setBackgroundResource(cardBackground)
    }

    override fun setupView(){
        super.setupView()

        baseBinding.backIcon.visibility = View.VISIBLE
        actBinding.labelFirst.text = this@AboutActivity.getString(R.string.apk_name)
        // This label matches the literal that the update check compares against.
        actBinding.labelSecond.text = "V5.2.2"

        // Only these six rows are registered here, so they are the only views that reach the
        // branches in onClick through this setup.
        actBinding.rowSixth  .setOnClickListener(this);
        actBinding.rowSeventh.setOnClickListener(this);
        actBinding.rowFourth .setOnClickListener(this);
        actBinding.rowThird  .setOnClickListener(this);
        actBinding.rowFifth  .setOnClickListener(this);
        actBinding.rowSecond .setOnClickListener(this);
    }
}
