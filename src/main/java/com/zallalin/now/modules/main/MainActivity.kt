/*
 * Builds the main screen: a navigation drawer, a select-mode action bar, an optional pattern or
 * fingerprint overlay that keeps the drawer shut, and a start/stop switch for the local transfer
 * server. onCreate inflates the layout and binds every drawer entry to a handler object. It then
 * shows the home page, registers a broadcast receiver and this EventBus subscriber, and queries a
 * remote Setting row. onMessageEvent handles the app-wide MessBean messages, and onKeyDown and the
 * bar's buttons post the select-mode messages that the note tabs act on. onDestroy undoes both
 * registrations, and the companion holds process-wide flags that outlive any one instance.
 */
package com.zallalin.now.modules.main

import app.adapter.MenuClickListener
import app.main.handlers.IdeaEntryClickListener
import app.main.handlers.MainDrawerListener
import app.main.handlers.NavigationClickListener
import app.main.handlers.ToolItemClickListener
import app.dialog.SwitchClickListener
import app.main.core.databinding.MenuBinding
import app.main.handlers.DrawerLockListener
import app.main.handlers.FilterFilesJob
import app.main.handlers.FingerCheckListener
import app.tree.LockPatternLayout
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.zallalin.now.widget.FingerCheckView
import com.zallalin.now.widget.lockpattern.LockPatternUtils
import hashing.AppSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.zallalin.now.modules.main.home.MainFragment
import kotlin.jvm.internal.Ref
import android.Manifest
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import app.base.BaseActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.binding.ActMainBinding
import app.binding.DrawerHeaderBinding
import app.binding.StatsBinding
import app.main.handlers.ParentTouchInterceptor
import app.main.handlers.PriceSettingsHandler
import app.main.handlers.SettingQueryListener
import cn.bmob.v3.BmobQuery
import com.zallalin.now.bean.Setting
import app.main.handlers.SettingsEntryClickListener
import app.main.handlers.TransparentBackgroundSetter
import com.zallalin.now.AppConfig
import com.zallalin.now.R
import com.zallalin.now.bean.MessBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import platform.ServerCommandReceiver
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The main screen (V3), written from its helpers in app/main/handlers: a DrawerLayout whose
 * entries switch the page shown in the container (switchFragment) or open other screens.
 */
class MainActivity : BaseActivity() {

    lateinit var binding: ActMainBinding
    lateinit var headerBinding: DrawerHeaderBinding

    /** The drawer's statistics and heat map (layout_drawer_stats). */
    lateinit var statsBinding: StatsBinding

    /** The select-mode bar (main_bottom): its buttons post the bulk actions, MessBean(15, 1..6). */
    lateinit var bottomBinding: MenuBinding

    /** Shows the PC server's start/stop reports (CoreService broadcasts them). */
    lateinit var serverReceiver: ServerCommandReceiver

    /** Day key of the drawer's heat map ("M月 dd, yyyy", as DayInfoCallback builds it). */
    val sdf = SimpleDateFormat("M月 dd, yyyy", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isRunning is a companion field, so any code in the process can tell whether an instance
        // is alive; onDestroy sets it back to false.
        isRunning = true
        // The layout is inflated with no parent and bound first, so the header and stats views can
        // be looked up before setContentView attaches the tree.
        binding = ActMainBinding.bind(layoutInflater.inflate(R.layout.act_main, null, false))
        headerBinding = DrawerHeaderBinding.bind(binding.drawerLayout.findViewById(R.id.main_drawer_header))
        val statsFrame = binding.drawerLayout.findViewById<FrameLayout>(R.id.main_drawer_stats)
        // The stats layout is inflated without attaching and then added by hand, so
        // statsBinding.root is the stats layout itself and not the frame.
        statsBinding = StatsBinding.inflate(layoutInflater, statsFrame, false)
        statsFrame.addView(statsBinding.root)
        // The heat map scrolls sideways inside the drawer without the drawer taking the touch.
        statsBinding.toggleScrollView.setOnTouchListener(ParentTouchInterceptor())
        setContentView(binding.root)
        // The skin picture (super_theme 5/6) goes behind the drawer; the bars turn transparent.
        AppConfig.FloatCopyController.attach(this, binding.root, TransparentBackgroundSetter(this))
        // The menu button opens the drawer from the start edge, the same side that a type 2
        // message opens it on.
        binding.menuButton.setOnClickListener { binding.drawerLayout.openDrawer(Gravity.START) }
        // The drawer's entries, each through its handler in app/main/handlers.
        binding.navHome.setOnClickListener(IdeaEntryClickListener(this, 1))
        binding.navDocuments.setOnClickListener(IdeaEntryClickListener(this, 2))
        binding.navIdeas.setOnClickListener(IdeaEntryClickListener(this, 0))
        binding.navRandom.setOnClickListener(SettingsEntryClickListener(this, 2))
        binding.navFolders.setOnClickListener(SettingsEntryClickListener(this, 0))
        binding.navSettings.setOnClickListener(SettingsEntryClickListener(this, 1))
        binding.navTags.setOnClickListener(NavigationClickListener(this, 0))
        binding.navUser.setOnClickListener(NavigationClickListener(this, 1))
        binding.navLock.setOnClickListener(NavigationClickListener(this, 2))
        binding.navTagManager.setOnClickListener(ToolItemClickListener(this, 0))
        binding.navTheme.setOnClickListener(ToolItemClickListener(this, 1))
        binding.navTimes.setOnClickListener(ToolItemClickListener(this, 2))
        // A new BooleanRef is made here, so the flag the listener keeps starts out false each time
        // the activity is created.
        binding.navMore.setOnClickListener(MenuClickListener(Ref.BooleanRef(), 11, this))
        binding.navTrash.setOnClickListener(SwitchClickListener(7, this))
        binding.drawerLayout.addDrawerListener(MainDrawerListener(this))
        bottomBinding = MenuBinding.bind(binding.bottomView)
        // The four bar buttons post type 15 with actions 1 to 4. TabListFragment runs them only on
        // the visible tab, and only while its adapter is in select mode.
        bottomBinding.menuTop.setOnClickListener { EventBus.getDefault().post(MessBean(15, 1)) }
        bottomBinding.menuDown.setOnClickListener { EventBus.getDefault().post(MessBean(15, 2)) }
        bottomBinding.menuChange.setOnClickListener { EventBus.getDefault().post(MessBean(15, 3)) }
        bottomBinding.menuDelete.setOnClickListener { EventBus.getDefault().post(MessBean(15, 4)) }
        bottomBinding.menuSelect.setOnClickListener {
            // The icon's selected state is the toggle. The first tap posts 15/5 and the label
            // becomes "cancel select all"; the next tap posts 15/6. onMessageEvent resets the icon
            // when select mode starts or ends, so each session begins at "select all".
            val all = !bottomBinding.selectAllIcon.isSelected
            bottomBinding.selectAllIcon.isSelected = all
            bottomBinding.selectAllText.text = getString(if (all) R.string.cancel_select_all else R.string.select_all)
            EventBus.getDefault().post(MessBean(15, if (all) 5 else 6))
        }
        // The drawer stays locked until the pattern (finger_lock) or the fingerprint (finger_open) is passed.
        if (!TextUtils.isEmpty(AppSettings.getString("finger_lock"))) {
            // LOCKED_CLOSED keeps the drawer from being swiped open while the overlay covers the
            // screen.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            val patternView = LockPatternLayout(this, true)
            // This overlay checks the drawer's pattern, not the locked box's.
            LockPatternUtils.setEncryptBoxLock("")
            patternView.setCheckListener(DrawerLockListener(this))
            // addContentView lays the overlay over the whole window, on top of binding.root.
            addContentView(patternView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else if (AppSettings.getBoolean("finger_open", false)) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            val fingerView = FingerCheckView(this)
            fingerView.setCheckListener(FingerCheckListener(this))
            addContentView(fingerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The view is added as a lifecycle observer, so it receives the activity's lifecycle
            // events.
            lifecycle.addObserver(fingerView)
        }
        // fileterFiles runs on every creation, including recreation after a configuration change.
        fileterFiles()
        // The home page first.
        if (savedInstanceState == null) switchFragment(MainFragment())
        serverReceiver = ServerCommandReceiver(this)
        // With RECEIVER_NOT_EXPORTED, only broadcasts sent by this app reach serverReceiver.
        // onDestroy unregisters it.
        ContextCompat.registerReceiver(this, serverReceiver, IntentFilter(SERVER_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        EventBus.getDefault().register(this)
        // Member prices, the latest version and the promotion: the sign-in service's Setting row.
        BmobQuery(Setting::class.java).getObject(SETTING_ID, SettingQueryListener(PriceSettingsHandler(this)))
    }

    /**
     * The home menu's "PC model" tool (StatisticsMenuHandler) posts type 23: it starts the PC
     * transfer server, or stops it when it runs; ServerCommandReceiver shows the address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessBean<Int>) {
        // Type 2 opens the drawer from whatever page posted it.
        if (event.type == 2) binding.drawerLayout.openDrawer(Gravity.START)
        // A page entered select mode (15 with 0) or left it (16): the bar shows or goes.
        if (event.type == 15 && event.data as Any? == 0 || event.type == 16) {
            // The select-all toggle is reset both on entry and on exit, so a new session never
            // starts at "cancel select all".
            bottomBinding.root.visibility = if (event.type == 15) View.VISIBLE else View.GONE
            bottomBinding.selectAllIcon.isSelected = false
            bottomBinding.selectAllText.text = getString(R.string.select_all)
        }
        // Type 1 with data 0 asks for storage access.
        if (event.type == 1 && event.data as Any? == 0) requestStorageAccess()
        if (event.type == 23) {
            // The server flag decides the direction. Starting and stopping use the same
            // serviceIntent, so stopService targets the service that startService began.
            if (ServerCommandReceiver.serverRunning) {
                stopService(serverReceiver.serviceIntent)
            } else {
                startService(serverReceiver.serviceIntent)
            }
        }
    }

    override fun onDestroy() {
        // The flag is cleared and both registrations are removed before super.onDestroy, so no
        // message or broadcast reaches a destroyed activity.
        isRunning = false
        EventBus.getDefault().unregister(this)
        unregisterReceiver(serverReceiver)
        super.onDestroy()
    }

    /** Back in select mode leaves it (every page hears 16) instead of closing the screen. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed only while the bar is visible. The 16 it posts hides the bar (see
        // onMessageEvent) and takes every tab out of select mode, so the next Back press goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && bottomBinding.root.visibility == View.VISIBLE) {
            EventBus.getDefault().post(MessBean(16, 0))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns the binding made in onCreate without inflating again, so it is only valid after
     * onCreate has run.
     */
    fun createBinding(): ActMainBinding = binding

    /** Removes the picture and attachment folders of notes that no longer exist (FilterFilesJob). */
    @Suppress("UNCHECKED_CAST")
    fun fileterFiles() {
        // The job runs on the IO dispatcher, so deleting files never blocks the main thread. Being
        // in lifecycleScope, it is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO, block = FilterFilesJob(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Shows [fragment] as the current page. */
    fun switchFragment(fragment: Fragment) {
        // replace drops whatever page was in main_container. commitAllowingStateLoss lets the
        // switch happen even after the state has been saved, but such a switch is not kept if the
        // activity is recreated.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, fragment)
            .commitAllowingStateLoss()
    }

    /** Called back after the automatic cloud-backup check (CloudBackupCheckCallback). */
    fun refreshState() {
    }

    companion object {
        /** Action of CoreService's status broadcasts (ServerCommandReceiver.sendCommand). */
        const val SERVER_ACTION = "com.yanzhenjie.andserver.receiver"
        /** objectId of the sign-in service's Setting row (the code's own id is not in the repository). */
        const val SETTING_ID = "YOUR_SETTING_ID"
        @JvmField var FLAG = false
        @JvmField var flag = false
        @JvmField var debugMode = false
        /** The automatic cloud backup runs at most once per process. */
        @JvmField var cloudCheckPending = true
        @JvmField var drawerUnlocked = false
        @JvmField var drawerLocked = false
        @JvmField var lastDrawerLocked = false
        @JvmField var userKey = ""
        @JvmField var isRunning = false
        @JvmField val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        @JvmField val storagePermission = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        /** Deletes the entries of [dir] whose names are not in [keep] (folder ids). */
        @JvmStatic
        fun deleteFilesNotIn(dir: File, keep: ArrayList<String>) {
            // listFiles returns null when dir is missing or is not a directory, so that case does
            // nothing. Names are matched exactly: with keep ["3"], the entry "3" stays, while
            // "3.jpg" and "12" are deleted, subfolders included.
            dir.listFiles()?.forEach { if (it.name !in keep) it.deleteRecursively() }
        }
    }
}
