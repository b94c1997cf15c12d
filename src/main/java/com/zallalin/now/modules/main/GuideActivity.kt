/*
 * Decides at start whether to show the privacy dialog or go straight to MainActivity; the stored
 * accept_ysxynew flag skips the dialog. The dialog's text carries two clickable spans for the
 * agreement and policy pages, and its buttons are handed to the shared click listeners with their
 * numbers. setupPager builds the guide pages from two string arrays, adds one indicator dot per
 * page and wires the buttons, while GuidePageChangeListener drives updateIndicators as pages
 * change. enterMain closes this screen after opening the main one.
 */
package com.zallalin.now.modules.main

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.ActionClickListener2
import app.adapter.MenuClickListener
import app.binding.PagerBinding
import app.click.ClickDispatcher
import app.clicks.ClickDispatcher2
import app.main.handlers.GuidePageChangeListener
import app.main.handlers.PrivacyPolicySpan
import app.main.handlers.UserAgreementSpan
import com.zallalin.now.R
import hashing.AppSettings

/**
 * The launcher (V3): the privacy dialog on the first start (accepting stores `accept_ysxynew` and
 * shows the three guide pages, refusing closes), then enterMain() opens MainActivity. Written from
 * its helpers: GuidePageChangeListener, UserAgreementSpan, PrivacyPolicySpan and the merged click
 * dispatchers (MenuClickListener 10, ActionClickListener2 7, ClickDispatcher2 9, ClickDispatcher
 * K_COMPLETE_GUIDE), which the clicks below use.
 */
class GuideActivity : BaseActivity() {

    lateinit var binding: PagerBinding

    /** Title and text of each guide page. */
    @JvmField
    val guides = ArrayList<Pair<String, String>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.act_guide, null, false) as FrameLayout
        binding = PagerBinding(
            root,
            root.findViewById<LinearLayout>(R.id.guide_header),
            root.findViewById<TextView>(R.id.guide_enter),
            root.findViewById<TextView>(R.id.guide_skip),
            root.findViewById<TextView>(R.id.guide_next),
            root.findViewById<ViewPager2>(R.id.guide_pager),
        )
        setContentView(binding.root)
        // Returning here keeps the dialog from showing once it has been accepted.
        if (AppSettings.getBoolean("accept_ysxynew", false)) {
            enterMain()
            return
        }
        showPrivacyDialog()
    }

    private fun showPrivacyDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_privacy, null, false)
        // Not cancelable: back and outside taps do not close it, so a choice is needed.
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        val text = getString(R.string.privacy_content)
        val content = SpannableString(text)
        // Each span covers the bracketed title found in the text, 6 characters including both
        // brackets. privacy_content must contain both titles, since a missing one gives -1 and an
        // invalid span range.
        val agreement = text.indexOf("《用户协议》")
        content.setSpan(UserAgreementSpan(this), agreement, agreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val privacy = text.indexOf("《隐私政策》")
        content.setSpan(PrivacyPolicySpan(this), privacy, privacy + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val contentView = view.findViewById<TextView>(R.id.privacy_content)
        contentView.text = content
        // LinkMovementMethod is what lets the spans receive taps.
        contentView.movementMethod = LinkMovementMethod.getInstance()
        view.findViewById<View>(R.id.privacy_agree).setOnClickListener(MenuClickListener(dialog, 10, this))
        view.findViewById<View>(R.id.privacy_refuse).setOnClickListener(ActionClickListener2(dialog, 7, this))
        dialog.show()
    }

    /** Fills and shows the guide pager. */
    fun setupPager() {
        // texts is read at the titles' indices, so it needs at least as many entries as titles.
        val titles = resources.getStringArray(R.array.guide_titles)
        val texts = resources.getStringArray(R.array.guide_texts)
        guides.clear()
        for (i in titles.indices) guides.add(titles[i] to texts[i])
        val indicator = findViewById<LinearLayout>(R.id.guide_indicator)
        indicator.removeAllViews()
        // Dots are 8 dp square, e.g. 24 px at density 3, with half that size as the margin on each
        // side.
        val size = (8 * resources.displayMetrics.density).toInt()
        for (i in guides.indices) {
            val dot = View(this)
            dot.setBackgroundResource(R.drawable.guide_dot)
            val params = LinearLayout.LayoutParams(size, size)
            params.setMargins(size / 2, 0, size / 2, 0)
            indicator.addView(dot, params)
        }
        binding.headerLayout.visibility = View.VISIBLE
        binding.pager.adapter = GuideAdapter(guides)
        binding.pager.registerOnPageChangeCallback(GuidePageChangeListener(this))
        binding.thirdLabel.setOnClickListener(ClickDispatcher2(9, this))
        // Both of these labels end the guide the same way.
        binding.secondLabel.setOnClickListener(ClickDispatcher(ClickDispatcher.K_COMPLETE_GUIDE, this))
        binding.firstLabel.setOnClickListener(ClickDispatcher(ClickDispatcher.K_COMPLETE_GUIDE, this))
        // Lights the current page's dot at once; later pages are handled by the change listener.
        updateIndicators(binding.pager.currentItem)
    }

    /** Highlights the dot of the page at [position]. */
    fun updateIndicators(position: Int) {
        val indicator = findViewById<LinearLayout>(R.id.guide_indicator)
        for (i in 0 until indicator.childCount) {
            // Dots of other pages are dimmed to 0.3 rather than hidden.
            indicator.getChildAt(i).alpha = if (i == position) 1.0f else 0.3f
        }
    }

    fun enterMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish removes the launcher from the back stack, so back from MainActivity does not
        // return here.
        finish()
    }

    /**
     * Shows one page per guides entry; setupPager fills that list before setting the adapter.
     */
    class GuideAdapter(private val guides: List<Pair<String, String>>) : RecyclerView.Adapter<GuideAdapter.Holder>() {
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.guide_title)
            val text: TextView = view.findViewById(R.id.guide_text)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_guide, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.title.text = guides[position].first
            holder.text.text = guides[position].second
        }

        override fun getItemCount(): Int = guides.size
    }

    companion object {
        const val START_INDEX = 0
        @JvmField var initialPage = 0
    }
}
