/*
 * Screen for the locked note box: it shows the notes from LockViewModel in a RecyclerView and puts
 * an unlock overlay over them. onCreate launches the first load, wires the list, paging, menus and
 * click listeners, then picks the unlock mode from two stored flags: a pattern view, a fingerprint
 * view, or layoutFirst. The binding and adapter are built on first read by AutoCleaned and dropped
 * when the activity is destroyed. Long-pressing a note enters selection mode, shown by the edit
 * bar menuView. The back key, EventBus messages, onResume and TagsCallback leave that mode by
 * pairing resetMenu with rvAdapter.setState(false).
 */
package com.zallalin.now.modules.lock

import util.ToastUtils
import app.adapter.NoteListAdapter
import app.base.BaseActivity
import app.binding.ChoiceBinding
import app.binding.EditMenuBinding as NavigationBar
import app.folder.ActionSheet
import app.lock.LockSelectClickListener as ActionClickListener
import app.lock.LockDialogCallback as FloatCallback
import app.lock.LockCancelClickListener as ItemClickListener
import app.lock.MenuItemClickListener as LambdaBase
import app.lock.LockViewClickListener
import app.lock.LockModel as LockViewModel
import app.lock.LockNoteActionListener as MenuActionHandler
import app.lock.LockClickListener as OptionClickListener
import app.lock.LockToggleListener as PatternCheckListener
import app.lock.LockOptionClickListener as SwitchClickListener
import app.tree.LockPatternLayout as PatternLockView
import app.tree.SpacingItemDecoration
import app.common.MarkdownUtils.MarkdownParser as NoteItemMenuHelper
import com.zallalin.now.AppConfig
import com.zallalin.now.bean.KNoteBean
import com.zallalin.now.bean.MenuBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.db.AppDataBase
import com.zallalin.now.widget.FingerCheckView
import com.zallalin.now.widget.TtsService
import result.ResultCallback
import app.util.crypto.HttpMethods
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.app.KeyguardManager
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import hashing.AppSettings
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import callback.ItemOneCallback

class LockActivity : BaseActivity() {
    /**
     * When true, the next onResume clears it and leaves selection mode after a 300 ms delay.
     */
    var needsResume = false

    /**
     * Assigned in onCreate, because registerForActivityResult must run before the activity is
     * started.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * ViewModelProvider returns the same model across configuration changes, so the notes list and
     * its paging count survive a rotation.
     */
    val viewModel: LockViewModel by lazy {
        ViewModelProvider(this)[LockViewModel::class.java]
    }
    val binding: ChoiceBinding by AutoCleaned(this) {
        ChoiceBinding.inflate(layoutInflater)
    }
    /**
     * The adapter receives the list object that viewModel.notes holds when this is first read, so
     * the cast needs that value to be a non-null ArrayList.
     */
    val rvAdapter: NoteListAdapter by AutoCleaned(this) {
        NoteListAdapter(
            this,
            viewModel.notes.value as ArrayList<KNoteBean>,
            false,
            true
        )
    }


    /**
     * Edit bar shown in selection mode; taken from the binding in onCreate before any listener is
     * attached to it.
     */
    lateinit var menuView: NavigationBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onMessageEvent only runs while the
        // activity exists.
        EventBus.getDefault().register(this)

        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this))

        // The DAO is set before the load is launched, so it is already in place when loadNotes
        // runs.
        viewModel.cacheDao = AppDataBase.DatabaseBuilder.getInstance().cacheDao

        viewModel.viewModelScope.launch {
            viewModel.loadNotes()
        }

        menuView = binding.menuView

        // The binding is inflated on this first read through AutoCleaned, then its root becomes
        // the content view.
        setContentView(binding.rootLayout)

        AppConfig.FloatCopyController.attach(this, binding.rootLayout, FloatCallback(this))

        val keyguardManager = getSystemService(KeyguardManager::class.java)
        val fingerPrintManager = getSystemService(FingerprintManager::class.java)
        // The fingerprint option is offered only when the hardware exists, the keyguard is secure
        // and at least one fingerprint is enrolled; the !! throws if there is no KeyguardManager.
        var isOpenFinger = false
        if (fingerPrintManager != null &&
            fingerPrintManager.isHardwareDetected &&
            keyguardManager!!.isKeyguardSecure &&
            fingerPrintManager.hasEnrolledFingerprints()
        ) {
            isOpenFinger = true
        }
        // Without fingerprint support, the fingerprint option row layoutThird is hidden.
        if (!isOpenFinger) {
            binding.layoutThird.visibility = View.GONE
        }

        binding.titleText.text = getString(com.zallalin.now.R.string.lock_box)
        binding.iconFirst.setOnClickListener(ItemClickListener(this, 0))

        rvAdapter.editable = true
        binding.list.itemAnimator = DefaultItemAnimator()
        // The 5 dp gap is converted to pixels and truncated: at density 2.75, 5 × 2.75 = 13.75
        // becomes 13 px.
        binding.list.addItemDecoration(
            SpacingItemDecoration((5 * resources.displayMetrics.density).toInt())
        )
        binding.list.layoutManager = LinearLayoutManager(this)

        // onItemOne opens the per-note action sheet; onItemTwo starts selection mode with the
        // pressed note.
        rvAdapter.itemCallback = object : ItemOneCallback<KNoteBean> {
            override fun onItemOne(item: KNoteBean) {
                val nNoteBean = item as KNoteBean
                val menu = NoteItemMenuHelper.countCharacters(
                    nNoteBean.action,
                    nNoteBean.title,
                    nNoteBean.content
                )
                // The primary menu entries all carry id 0, while the secondary ones carry 0, 1, 2
                // and 4, with no entry for id 3.
                val list = ArrayList<MenuBean>()
                list.add(
                    MenuBean(
                        0, com.zallalin.now.R.drawable.edit,
                        getString(com.zallalin.now.R.string.edit)
                    )
                )
                list.add(
                    MenuBean(
                        0, com.zallalin.now.R.drawable.unlockk,
                        getString(com.zallalin.now.R.string.unlock)
                    )
                )
                list.add(
                    MenuBean(
                        0, com.zallalin.now.R.drawable.addtag,
                        getString(com.zallalin.now.R.string.tag)
                    )
                )
                list.add(
                    MenuBean(
                        0, com.zallalin.now.R.drawable.delete,
                        getString(com.zallalin.now.R.string.delete)
                    )
                )
                val callback = MenuActionHandler(nNoteBean,this@LockActivity)
                val list1 = ArrayList<MenuBean>()
                // The label of the first secondary entry depends on isTop, so a note that is
                // already on top is offered the to_down text.
                list1.add(
                    MenuBean(
                        0, com.zallalin.now.R.drawable.top,
                        getString(if (nNoteBean.isTop) com.zallalin.now.R.string.to_down else com.zallalin.now.R.string.to_top)
                    )
                )
                list1.add(
                    MenuBean(
                        1, com.zallalin.now.R.drawable.share,
                        getString(com.zallalin.now.R.string.share_note)
                    )
                )
                list1.add(
                    MenuBean(
                        2, com.zallalin.now.R.drawable.copy,
                        getString(com.zallalin.now.R.string.copy_note)
                    )
                )
                // The TTS entry is added only for notes whose action is 0 or 1.
                if (nNoteBean.action == 0 || nNoteBean.action == 1) {
                    list1.add(
                        MenuBean(
                            4, com.zallalin.now.R.drawable.tts,
                            getString(com.zallalin.now.R.string.tts)
                        )
                    )
                }
                // The secondary list is passed both to this handler and to the ActionSheet below.
                val callback_copy = LambdaBase(list1,this@LockActivity,nNoteBean)
                val itemMenuDialog = ActionSheet(this@LockActivity,
                    nNoteBean.action, nNoteBean.title,
                    nNoteBean.editTime, menu, list, callback, list1, callback_copy,
                )

                itemMenuDialog.show()
            }

            override fun onItemTwo(item: KNoteBean) {
                val nNoteBean = item as KNoteBean
                // Entering selection mode shows the edit bar, hides iconSecond and hands the
                // pressed note to the adapter.
                menuView.root.visibility = View.VISIBLE
                menuView.root.visibility = View.VISIBLE
                binding.iconSecond.visibility = View.GONE
                rvAdapter.setState(true, nNoteBean)
            }
        }
        binding.list.adapter = rvAdapter

        // The adapter already holds the initial list, so the first emission is skipped.
        val isInit = booleanArrayOf(true)
        viewModel.notes.observe(this) { nNoteBeans: ArrayList<KNoteBean> ->
            if (isInit[0]) {
                isInit[0] = false
                return@observe
            }
            // The tag map is loaded lazily on the first emission that is not skipped, and reloaded
            // only while it is empty.
            if (rvAdapter.tagMap.isEmpty()) {
                rvAdapter.tagMap = viewModel.getTagMap()
            }
            // An empty result hides the list instead of showing an empty RecyclerView.
            binding.list.visibility = if (nNoteBeans.size > 0) View.VISIBLE else View.GONE
            rvAdapter.notifyDataSetChanged()
        }

        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView,dx: Int, dy: Int) {
                // Only downward scrolls are checked. With 20 notes, a last visible position of 19
                // sets loadedCount to 20 and launches loadMore.
                if (dy > 0) {

                    val position = (binding.list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                    if (position == viewModel.notes.value!!.size - 1) {
                        viewModel.loadedCount = viewModel.notes.value!!.size
                        viewModel.viewModelScope.launch {
                            viewModel.loadMore()
                        }
                    }
                }
            }
        })

        // Several listener classes are reused with different index arguments, so the class and the
        // index together identify the button.
        binding.iconSecond.setOnClickListener(LockViewClickListener(this, 0))
        binding.iconThird.setOnClickListener(OptionClickListener(this, 1))
        menuView.deleteButton.setOnClickListener(ActionClickListener(this, 1))
        menuView.topButton.setOnClickListener(SwitchClickListener(this, 1))
        menuView.downButton.setOnClickListener(ItemClickListener(this, 1))
        menuView.changeButton.setOnClickListener(LockViewClickListener(this, 1))
        menuView.combineButton.setOnClickListener(OptionClickListener(this, 2))
        menuView.selectButton.setOnClickListener(ActionClickListener(this, 2))
        menuView.tagButton.setOnClickListener(OptionClickListener(this, 0))

        binding.layoutThird.setOnClickListener(ActionClickListener(this, 0))
        binding.layoutFourth.setOnClickListener(SwitchClickListener(this, 0))

        // The pattern flag is checked first, so it wins when both flags are true; the matching
        // radio button is checked and the other cleared.
        if (HttpMethods.getBoolean(
                AppSettings.getInstence(), "encrptbox_pattern_lock_open", false)) {
            binding.radioSecond.isChecked = true
            binding.radioFirst.isChecked = false

            // The pattern view is added to rootLayout at full size over the list.
            val patternLockView = PatternLockView(this, true)
            patternLockView.setCheckListener(PatternCheckListener(this))

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            params.gravity = Gravity.CENTER
            binding.rootLayout.addView(patternLockView, params)
        } else if (HttpMethods.getBoolean(
                AppSettings.getInstence(), "encrptbox_finger_lock_open", false)) {
            binding.radioFirst.isChecked = true
            binding.radioSecond.isChecked = false
            showFingerprintCheck()
        } else {
            // With neither lock enabled, layoutFirst is shown.
            binding.layoutFirst.visibility = View.VISIBLE
        }
    }

    /** The skin picture came or went behind the screen (FloatCallback): redraw the note cards. */
    fun handleLockDialog() {
        rvAdapter.notifyDataSetChanged()
    }

    /**
     * Adds a full-size fingerprint overlay. On failure with an empty message the stored
     * fingerprint flag is turned off; otherwise the message is toasted. Either way layoutFirst is
     * shown and layoutThird hidden. On success the flag is stored as true and the list controls
     * are shown. Cancelling closes the activity.
     */
    fun showFingerprintCheck() {
        val fingerprintCheckView = FingerCheckView(this)
        fingerprintCheckView.setCheckListener(object : FingerCheckView.CheckListener {
            override fun onResult(message: String, isSuccess: Boolean) {
                if (!isSuccess) {
                    if (TextUtils.isEmpty(message)) {
                        AppSettings.getInstence().putBoolean("encrptbox_finger_lock_open", false)
                    } else {
                        ToastUtils.showMessage(
                            this@LockActivity, message
                        )
                    }
                    binding.layoutFirst.visibility = View.VISIBLE
                    binding.layoutThird.visibility = View.GONE
                } else {
                    AppSettings.getInstence().putBoolean("encrptbox_finger_lock_open", true)
                    binding.layoutFirst.visibility = View.GONE
                    binding.iconSecond.visibility = View.VISIBLE
                    binding.iconThird.visibility = View.VISIBLE
                    binding.layoutSecond.visibility = View.VISIBLE
                }
            }

            override fun cancel() {
                finish()
            }
        })

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        binding.rootLayout.addView(fingerprintCheckView, params)
        // The view is registered as a lifecycle observer so it can follow this activity's
        // lifecycle events.
        lifecycle.addObserver(fingerprintCheckView)
    }

    /**
     * Stops any TTS playback, drops the notes observer and unregisters from EventBus; the
     * AutoCleaned values clear themselves on the same destroy event.
     */
    override fun onDestroy() {
        super.onDestroy()
        TtsService.stopTtsPlay(TtsService.speech, this)
        viewModel.notes.removeObservers(this)
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While the adapter is in selection mode, Back leaves that mode and consumes the key
        // instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && rvAdapter.state) {
            resetMenu()
            rvAdapter.setState(false)
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Dispatch on the message: type 0 with data 1 and type 6 with data 1 call refreshLater; type 0
     * with data 2 does nothing; any other type 0 data reloads the view model; type 6 with other
     * data leaves selection mode after 300 ms; all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessBean<Int>) {
        if (event.type == 0) {
            if (event.data != 1) {
                if (event.data != 2) {
                    viewModel.reload()
                }
                return
            }
        } else {
            if (6 != event.type) {
                return
            }
            if (event.data != 1) {
                needsResume = true
                needsResume = false
                // The reset is posted on the list 300 ms later instead of being run at once.
                binding.list.postDelayed({
                    resetMenu()
                    rvAdapter.setState(false)
                }, 300)
                return
            }
        }
        refreshLater()
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before the reset is posted, so it runs once per set.
        if (needsResume) {
            needsResume = false
            binding.list.postDelayed({
                resetMenu()
                rvAdapter.setState(false)
            }, 300)
        }
    }

    /**
     * Puts the edit bar back to its idle state: select-all deselected and labelled, bar hidden,
     * iconSecond shown. Callers also call rvAdapter.setState(false).
     */
    fun resetMenu() {
        menuView.selectIcon.isSelected = false
        val selectAll = getString(com.zallalin.now.R.string.select_all)
        menuView.selectText.text = selectAll
        menuView.root.visibility = View.GONE
        binding.iconSecond.visibility = View.VISIBLE
    }

    /**
     * Runs the local reload 300 ms later on the list's message queue.
     */
    fun refreshLater() {
        binding.list.postDelayed({ this.reload() }, 300)
    }

    /**
     * Only leaves selection mode and resets the edit bar; this is a different method from
     * viewModel.reload, which this method does not call.
     */
    private fun reload() {
        resetMenu()
        rvAdapter.setState(false)
    }
}
