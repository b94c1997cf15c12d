/*
 * Shows the notes of the selected book as tabs, one TabListFragment per category, and handles the
 * toolbar menus, the add-note entry points, pull-to-back-up and the float copy service start-up.
 * initView stores the saved book id in viewModel.bookId; observing it runs refreshTabs, which
 * rebuilds the shared fragments and ftitles lists that adapter wraps. The float copy flow runs in
 * a fixed order: requestBatteryOptimization, then onResume or the overlay result callback, then
 * startFloatCopyService. onMessageEvent, which listens on EventBus, and the click handlers change
 * the bottom bar, the tabs and pull refresh. The EventBus registration is made in onCreateView and
 * dropped in onDestroyView.
 */
package com.zallalin.now.modules.main.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.adapter.TabPagerAdapter
import app.base.BaseActivity
import app.base.BaseFragmentActivity
import base.autoCleans
import callback.Callback2
import com.zallalin.now.AppConfig as AppData
import com.zallalin.now.R
import com.zallalin.now.bean.MenuBean
import com.zallalin.now.bean.MessBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.modules.edit.EditActivity
import com.zallalin.now.modules.edit.MindMapEditActivity
import com.zallalin.now.modules.edit.OutLineEditActivity
import com.zallalin.now.modules.main.home.tab.TabListFragment
import com.zallalin.now.modules.search.SearchActivity
import com.zallalin.now.widget.floatview.FloatCopyService
import app.common.AppInfo.Helper
import app.binding.HeaderBinding
import app.binding.DialogTreeBinding as LayoutBinding
import dialog.DialogHelper
import util.ToastUtils
import app.backup2.BackupActionHandler
import app.backup2.BookChoiceListener
import app.backup2.BookPickListener
import app.backup2.BookSelectHandler
import app.backup2.MenuSelectHandler
import app.backup2.NoteSaveHandler
import app.backup2.PostMessageRunnable
import app.backup2.StatisticsMenuHandler as ToolMenuHandler
import app.backup2.TreeClickListener
import app.backup2.TreeLayoutClickListener
import app.backup2.TreeTypeClickListener
import app.backup2.TypePageChangeListener
import app.backup2.TypeSelectHandler
import app.backup2.ArrowResetListener as TypeSelectHandler2
import app.backup2.TypeSelectListener
import app.backup2.TypeSelectListener2
import java.io.Serializable
import kotlin.jvm.internal.Ref
import app.ui.dialog.ShareDialog as HtmlNoteDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import views.ViewUtils
import hashing.AppSettings
import app.tree.BookTypeStatisticView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.tree.FileStatisticView
import app.tree.TreeStatisticView
import ui.MenuPopup
import home.HtmlBackupListener
import app.sync.prepareSync
import app.sync.startSyncing
import app.util.clipboardText

/**
 * 首页：按分类显示笔记标签页，并处理顶部菜单与添加入口。
 */
@SuppressLint("NonConstantResourceId")
class MainFragment : BaseFragmentActivity(), View.OnClickListener {

    /**
     * Created on first access, so it is not touched until initView or a click handler needs it.
     */
    val viewModel: MainFragVM by lazy { getViewModel(MainFragVM::class.java) }

    /**
     * The same list instance is passed to adapter below, so refreshTabs refills it in place
     * instead of replacing it.
     */
    val fragments by autoCleans { ArrayList<Fragment>() }
    /**
     * Tab titles, kept index-aligned with fragments; the add-button checks in onClick read its
     * size and first entry.
     */
    val ftitles by autoCleans { arrayListOf<String>() }
    /**
     * Wraps childFragmentManager with the two lists above, so it always reflects whatever
     * refreshTabs last put into them.
     */
    val adapter by autoCleans {
        TabPagerAdapter(childFragmentManager, fragments, ftitles)
    }
    /**
     * The only runtime permission requested here, used by startFloatCopyService on API 33 and
     * later.
     */
    val notificationPermissions by autoCleans {
        arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    }

    lateinit var binding: HeaderBinding

    /**
     * Exposed as a plain field for Java callers; refreshTabs sets it to the first real category of
     * the book, and openEditor sends it as the tipId extra.
     */
    @JvmField
    var selectedTypeId: Int = -1
    /**
     * Set only when the battery optimisation settings screen is opened, so onResume knows the
     * return came from there and continues the float copy flow.
     */
    var pendingBatteryResult = false
    /**
     * Must be assigned in onCreate: activity result launchers have to be registered before the
     * fragment is started.
     */
    lateinit var floatCopyresult: ActivityResultLauncher<Intent>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the overlay settings screen returns, the permission is checked again rather than
        // relying on the result code, because that screen does not report the grant in its result.
        floatCopyresult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // 权限回调后自动检查
            if (canDrawOverlays(requireContext())) {
                startFloatCopyService()
            }
        }
    }

    // 请求悬浮窗权限
    fun openOverlayPermission() {
        // The package: URI opens the overlay setting for this app directly instead of the list of
        // all apps.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
            data = Uri.parse("package:${requireContext().packageName}")
        }
        floatCopyresult.launch(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated from layoutInflater without the container, so the root is not attached here and
        // the host attaches it.
        binding = HeaderBinding.inflate(layoutInflater)
        // Registration happens once per view; onDestroyView unregisters, and EventBus throws if
        // the same subscriber is registered twice.
        EventBus.getDefault().register(this)
        return binding.root
    }

    /**
     * 请求忽略电池优化
     */
    fun requestBatteryOptimization() {
        val packageName = requireContext().packageName
        // The check decides the path: if the app is not yet exempt, the system prompt is opened
        // and onResume finishes the job; otherwise the overlay step follows at once.
        val pm = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager


        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            // Set before startActivity so that the onResume triggered on return sees it.
            pendingBatteryResult = true
            val intent = Intent().apply {
                action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                data = Uri.parse("package:$packageName")
            }
            startActivity(intent)
        } else {
            // Already exempt, so it goes straight to the overlay check, the same step onResume
            // runs after a return from the prompt.
            if (canDrawOverlays(requireContext())) {
                startFloatCopyService()
            } else {
                openOverlayPermission()
            }
        }
    }

    /**
     * 启动浮动复制服务
     */
    fun startFloatCopyService() {
        // 重置标志
        pendingBatteryResult = false
        // API 33以上检查通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later the service is started only when notifications are already
            // enabled.
            val nm = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager

            // When notifications are off, the permission request (request code 3) is made and the
            // method returns without starting the service.
            if (!nm.areNotificationsEnabled()) {
                // 请求运行时通知权限
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    notificationPermissions,
                    3
                )
                return
            }

            // 通知已开启，直接启动服务
            requireContext().startService(
                Intent(requireContext(), FloatCopyService::class.java)
            )
        } else {
            // Below API 33 no notification check is made.
            requireContext().startService(
                Intent(requireContext(), FloatCopyService::class.java)
            )
        }
    }

    /**
     * 权限检查工具方法
     */
    fun canDrawOverlays(context: android.content.Context): Boolean {
        // The result of the reflective call is returned; the direct Settings.canDrawOverlays call
        // before it does not affect the result.
        return try {
            val method = Settings::class.java.getDeclaredMethod(
                "canDrawOverlays",
                android.content.Context::class.java
            )
            Settings.canDrawOverlays(context)
            method.invoke(null, context) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as the method not being found, is treated as permission granted,
            // so callers go on to start the service.
            true // 异常时默认返回 true
        }
    }

    // 从电池优化设置返回后继续检查悬浮窗权限
    override fun onResume() {
        super.onResume()
        // Clearing the flag first makes later resumes (rotation, returning from other screens)
        // skip this block.
        if (pendingBatteryResult) {
            pendingBatteryResult = false
            if (canDrawOverlays(requireContext())) {
                startFloatCopyService()
            } else {
                openOverlayPermission()
            }
        }
    }

    /**
     * selected_state picks the editor: 0, 1 and 2 open EditActivity with that value as the action
     * extra, 3 opens MindMapEditActivity and 4 opens OutLineEditActivity; any other value does
     * nothing.
     */
    @SuppressLint("SwitchIntDef")
    fun openEditor(selected_state: Int) {
        // Cases 0 to 2 use the context and apply the slide animation only if it is an Activity;
        // cases 3 and 4 use requireActivity, which throws when the fragment is detached.
        val ctx = requireContext()
        when (selected_state) {
            0 -> {
                val extras = arrayOf(
                    "tipId" to selectedTypeId,
                    "action" to 0
                )
                val intent = Intent(ctx, EditActivity::class.java)
                extras.forEach { pair ->
                    putExtraFrom(intent, pair)
                }
                ctx.startActivity(intent)
                if (ctx is Activity) {
                    ctx.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                }
            }

            1 -> {
                val extras = arrayOf(
                    "tipId" to selectedTypeId,
                    "action" to 1
                )
                val intent = Intent(ctx, EditActivity::class.java)
                extras.forEach { pair ->
                    putExtraFrom(intent, pair)
                }
                ctx.startActivity(intent)
                if (ctx is Activity) {
                    ctx.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)

                }
            }

            // Case 2 branches on the clipboard, so a copied web link becomes a link note and
            // anything else opens the editor with action 2.
            2 -> {
                // 获取剪贴板内容
                val text = ctx.clipboardText

                // 如果是 http 或 https 链接，启动 HtmlNoteDialog
                if (text.startsWith("http://") || text.startsWith("https://")) {
                    // The id is the current time in milliseconds narrowed to Int, keeping only the
                    // low 32 bits, so it can be negative.
                    val noteDialog = HtmlNoteDialog.create(
                        System.currentTimeMillis().toInt(),
                        text,
                        NoteSaveHandler(this)
                    )
                    // Shown through childFragmentManager, so the dialog is tied to this fragment's
                    // lifetime; NoteSaveHandler receives this fragment.
                    noteDialog.show(childFragmentManager)
                } else {
                    // 否则打开编辑页
                    val extras = arrayOf(
                        "tipId" to selectedTypeId,
                        "action" to 2
                    )
                    val intent = Intent(ctx, EditActivity::class.java)
                    extras.forEach { pair ->
                        putExtraFrom(intent, pair)
                    }
                    ctx.startActivity(intent)
                    if (ctx is Activity) {
                        ctx.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
                    }
                }
            }

            // Unlike cases 0 to 2, no action extra is sent, only tipId.
            3 -> {
                val activity = requireActivity()
                val extras = arrayOf(
                    "tipId" to selectedTypeId
                )
                val intent = Intent(activity, MindMapEditActivity::class.java)
                extras.forEach { pair ->
                    putExtraFrom(intent, pair)
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }

            4 -> {
                val activity = requireActivity()
                val extras = arrayOf(
                    "tipId" to selectedTypeId
                )
                val intent = Intent(activity, OutLineEditActivity::class.java)
                extras.forEach { pair ->
                    putExtraFrom(intent, pair)
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
        }
    }

    // 辅助函数：根据 value 类型调用相应的 putExtra 方法
    private fun putExtraFrom(intent: Intent, pair: Pair<String, Any>) {
        // Picks the typed putExtra overload by the runtime type of the value; values of any other
        // type are skipped without error.
        val key = pair.first
        // String, Boolean and Int are tested before Serializable because all three are
        // Serializable too; testing Serializable first would store them through the Serializable
        // overload.
        when (val v = pair.second) {
            is String -> intent.putExtra(key, v)
            is Boolean -> intent.putExtra(key, v)
            is Int -> intent.putExtra(key, v)
            is Serializable -> intent.putExtra(key, v)
        }
    }

    /**
     * Delivered on the main thread, because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessBean<Int>) {
        when (event.type) {
            // Type 5 rebuilds all tabs from the database for the current book.
            5 -> {
                refreshTabs()
            }

            // Type 15 switches the add bar by data: 0 hides it; 1, 2 and 4 show it; any other
            // value leaves it unchanged.
            15 -> {
                if (event.data == 0) {
                    binding.lyAdd.visibility = View.GONE
                } else if (event.data == 1 || event.data == 2 || event.data == 4) {
                    showBottomBar()
                }
            }

            16 -> {
                showBottomBar()
            }

            // Type 9 re-reads the pull_backup setting so that a change takes effect without
            // rebuilding the view.
            9 -> {
                binding.pull.setEnableRefresh(AppSettings.getInstance().getBoolean(
                    "pull_backup",
                    false
                ))
            }
        }
    }

    /**
     * createTreeView
     *
     * 用途：根据 tree_type 设置创建分类树视图，供弹出窗口使用。
     *
     * 参数：
     *   - pop: 目标弹出窗口 (BottomSheetDialog)，点击事件会作用于该窗口。
     *
     * 返回值：
     *   - BookTypeStatisticView、TreeStatisticView 或 FileStatisticView。
     */
    @SuppressLint("InflateParams")
    fun createTreeView(pop: BottomSheetDialog): LinearLayout {
        // 检查当前的树形视图设置，若为0则创建书籍类型统计视图
        if (AppSettings.getInstance()
                .getInt("tree_type", 0) == 0
        ) {
            // 获取 Activity、高度、类型列表、书籍列表等必要的资源
            val context = requireActivity()
            // Each branch sizes the view to seven eighths of the screen height in integer
            // arithmetic, for example 2400 * 7 / 8 = 2100 pixels.
            val height = ViewUtils.getScreenHeight(requireActivity()) * 7 / 8
            // The cast requires the DAO to return an ArrayList; the list is handed to the view
            // together with the books and note counts.
            val typeList = viewModel.typeDao.getAllTypes() as ArrayList<TypeBean>
            val bookList = viewModel.getBooks()
            val noteList = viewModel.getNoteCounts()

            // 定义点击事件监听器
            val checkListener = TypeSelectListener(this, pop)
            // Both listeners get the dialog so that picking an entry can act on it.
            val choiceListener = BookChoiceListener(this, pop)

            // 返回创建的书籍类型统计视图
            return BookTypeStatisticView(
                height,
                context,
                checkListener,
                choiceListener,
                typeList,
                bookList,
                noteList,
                false
            )
        } else if (AppSettings.getInstance()
                .getInt("tree_type", 0) == 1
        ) {
            // 获取 Activity、高度、类型列表、书籍列表等必要的资源
            val context = requireActivity()
            val height = ViewUtils.getScreenHeight(requireActivity()) * 7 / 8
            val typeList = viewModel.typeDao.getAllTypes() as ArrayList<TypeBean>
            val bookList = viewModel.getBooks()
            val noteList = viewModel.getNoteCounts()

            // 定义点击事件监听器
            val itemHandler = TypeSelectHandler(this, pop)
            val childHandler = BookSelectHandler(this, pop)

            // Passes true as the final argument, like the file layout and unlike the first branch.
            return TreeStatisticView(
                height,
                context,
                itemHandler,
                childHandler,
                typeList,
                bookList,
                noteList,
                true
            )
        } else {
            // 获取 Activity、高度、类型列表、书籍列表等必要的资源
            val context = requireActivity()
            val height = ViewUtils.getScreenHeight(requireActivity()) * 7 / 8
            val typeList = viewModel.typeDao.getAllTypes() as ArrayList<TypeBean>
            val bookList = viewModel.getBooks() // 对于 FileStatisticView，书籍列表也需要传递
            val noteList = viewModel.getNoteCounts()

            // 定义点击事件监听器
            val listener = TypeSelectListener2(this, pop)
            val choice = BookPickListener(this, pop)

            // 返回创建的文件统计视图
            return FileStatisticView(
                height,
                context,
                listener,
                choice,
                typeList,
                bookList,
                noteList,
                true
            )
        }
    }


    /**
     * Precondition: viewModel.bookId must hold a value, because it is unwrapped with !! twice;
     * initView sets it before observing.
     */
    @SuppressLint("SetTextI18n")
    fun refreshTabs() {
        val viewModel = this.viewModel
        // Cast to ArrayList because an extra tab may be inserted at index 0 below.
        val allData = viewModel.typeDao.getTypesByBook(
            viewModel.bookId.value!!.toInt()
        ) as ArrayList<TypeBean>

        // Holds the book's categories for the view model; the inserted tab then goes into this
        // same list.
        viewModel.types = allData
        ftitles.clear()

        // Runs while fragments still holds the old entries, before the list is cleared.
        adapter.clearFragments(binding.vp)

        fragments.clear()
        if (allData.size > 0) {
            // Taken before the extra tab is inserted, so it is the first real category, never -1;
            // for types [A(3), B(7)] it becomes 3.
            selectedTypeId = allData[0].typeId
        }
        // A selectTypeId of -1 adds a leading tab with typeId -1 and the see_all title, so [A, B]
        // becomes [all, A, B].
        if (this.viewModel.selectTypeId == -1) {
            val allNote = getString(R.string.see_all)
            val viewRefalshBean = TypeBean(
                -1,
                this.viewModel.bookId.value!!.toInt(),
                0,
                allNote,
                "",
                0
            )
            allData.add(0, viewRefalshBean)
        }

        // currentType is first set from index 0; a later tab whose typeId equals select_type_id
        // (default 0) overrides it, so the last match wins.
        allData.forEachIndexed { index, typeBean ->
            if (index == 0) {
                AppData.currentType = typeBean
            }
            if (typeBean.typeId == AppSettings.getInstance().getInt(
                    "select_type_id",
                    0
                )
            ) {
                AppData.currentType = typeBean
            }
            ftitles.add(typeBean.typeName)
            // Each tab fragment gets its TypeBean as the serialized argument type.
            fragments.add(TabListFragment().apply {
                arguments = Bundle().apply { putSerializable("type", typeBean) }
            })
        }

        // Assigning the adapter again after the lists change makes the pages be rebuilt from the
        // new contents.
        binding.vp.adapter = adapter

        binding.tb.setTitles(ftitles, tabClickListener)


        // The current page becomes the first tab whose typeId equals selectTypeId; without a match
        // it stays where the adapter puts it.
        if (allData.size > 0) {
            for ((index, typeBean) in allData.withIndex()) {
                if (this.viewModel.selectTypeId == typeBean.typeId) {
                    binding.vp.currentItem = index
                    break
                }
            }
            // Posted 200 ms later, and only when at least one tab exists.
            binding.root.postDelayed(PostMessageRunnable(), 200)
        }
    }

    /**
     * Receives a tab index as a Number; tapping the current tab posts MessBean(7, 0), while
     * tapping another tab switches to it with no scroll animation.
     */
    val tabClickListener: Callback2<Any?> =
        object : Callback2<Any?> {
            override fun onResult(value: Any?) {
                val position = (value as Number).toInt()
                if (binding.vp.currentItem == position) {
                    EventBus.getDefault().post(MessBean(7, 0))
                } else {
                    binding.vp.setCurrentItem(position, false)
                }
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers registered with viewLifecycleOwner in initView are removed here, together with
        // the EventBus registration made in onCreateView.
        viewModel.bookId.removeObservers(viewLifecycleOwner)
        EventBus.getDefault().unregister(this)
    }

    fun showBottomBar() {
        binding.lyAdd.visibility = View.VISIBLE
    }

    /**
     * 显示分类树底部弹窗，并旋转标题箭头。
     */
    fun showAddMenu() {
        // Step 1: 创建底部弹窗
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        // Dragging is turned off, so the sheet cannot be swiped away; it closes only through code
        // or a touch outside it.
        bottomSheetDialog.behavior.isDraggable = false

        // Step 2: 加载弹窗布局
        val layoutBinding = LayoutBinding.inflate(layoutInflater)

        // Step 3: 创建分类树视图
        val holder = Ref.ObjectRef<LinearLayout>()
        holder.element = createTreeView(bottomSheetDialog)

        // Step 4: 设置布局中的按钮点击事件
        val buttonClickListener = TreeTypeClickListener(
            layoutBinding, holder, this, bottomSheetDialog, 0
        )
        layoutBinding.btnTree.setOnClickListener(buttonClickListener)
        layoutBinding.btnList.setOnClickListener(
            TreeLayoutClickListener(
                layoutBinding, holder, this, bottomSheetDialog
            )
        )
        val closeButtonClickListener = TreeClickListener(
            layoutBinding, holder, this, bottomSheetDialog, 0
        )
        layoutBinding.btnFile.setOnClickListener(closeButtonClickListener)

        // Step 5: 把分类树视图加入容器
        layoutBinding.root.apply {
            // Index 0 places the tree view above the buttons that the layout already contains.
            addView(holder.element, 0)
        }

        // Set the content view of the bottom sheet
        bottomSheetDialog.setContentView(layoutBinding.root)

        // Step 6: 设置关闭监听
        bottomSheetDialog.setOnDismissListener(TypeSelectHandler2(this))

        // Step 7: Show the bottom sheet dialog
        bottomSheetDialog.show()

        // Turns the title arrow 180 degrees over 300 ms while the sheet is open.
        binding.tbTitlearr.animate()
            .rotation(180F)
            .setDuration(300)
            .start()
    }

    /**
     * Order matters: viewModel.bookId is given its stored value before observe is called, and
     * LiveData then delivers that value at once, so refreshTabs runs once without a separate call.
     */
    override fun initView(view: View) {

        // 设置标题栏
        if (AppData.followSystem) {
            // Backgrounds turn transparent when a night or day theme setting is above 0 under
            // follow-system mode, or when themeMode is above 0 otherwise.
            if (AppData.isNightMode) {
                if (AppSettings.getInstance()
                        .getInt("night_model", 0) > 0
                ) {
                    binding.root.setBackgroundResource(R.color.transparent)
                    binding.vp.setBackgroundResource(R.color.transparent)
                }
            } else {
                if (AppSettings.getInstance()
                        .getInt("day_model", 0) > 0
                ) {
                    binding.root.setBackgroundResource(R.color.transparent)
                    binding.vp.setBackgroundResource(R.color.transparent)
                }
            }
        } else {
            if (AppData.themeMode > 0) {
                binding.root.setBackgroundResource(R.color.transparent)
                binding.vp.setBackgroundResource(R.color.transparent)
            }
        }

        viewModel.loadData()
        // Default here is 1, while refreshTabs matches select_type_id against a default of 0.
        viewModel.selectTypeId = AppSettings.getInstance()
            .getInt("select_type_id", 1)

        viewModel.bookId.value =
            AppSettings.getInstance().getInt("select_book_id", 1)
        


        // Tints the icons with the title's text color so they match the current theme.
        binding.btnDrawer.setColorFilter(binding.tbTitle.currentTextColor)

        // In landscape the drawer button is hidden.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.btnDrawer.visibility = View.GONE
        }
        binding.tbTitle.text =
            AppSettings.getInstance().getString("current_type", Helper.getAppName())

        listOf(binding.tbTitlearr, binding.tbRimg1, binding.tbRimg2, binding.tbRimg3).forEach { it.setColorFilter(binding.tbTitle.currentTextColor) }

        // Every listed view sends its clicks to onClick, which tells them apart by identity.
        ViewUtils.setOnClickListener(
            listOf(
                binding.btnDrawer, binding.tbTitle, binding.tbTitlearr,
                binding.tbRimg1, binding.tbRimg2, binding.tbRimg3, binding.btnAdd, binding.btnAddDefault
            ),
            this
        )

        binding.vp.offscreenPageLimit = 100
        binding.vp.adapter = adapter
        viewModel.bookId.observe(viewLifecycleOwner) {
            refreshTabs()
        }
        // 监听页面切换
        binding.vp.addOnPageChangeListener(TypePageChangeListener(this))
        binding.pull.setEnableRefresh(AppSettings.getInstance()
            .getBoolean("pull_backup", false))
        binding.pull.setReboundDuration(200)
        // The refresh animation is ended at once and the backup runs through onPullAction(1); the
        // two-level header uses HtmlBackupListener instead.
        binding.pull.setOnRefreshListener { binding.pull.finishRefresh(); onPullAction(1) }
        binding.pullHeader.animDuration = 200
        binding.pullHeader.twoLevelListener = HtmlBackupListener(this)
    }

    // 下拉操作：1 为备份，2 为展开二级页面；未满足条件时发送消息
    fun onPullAction(i: Int) {
        // Without a network connection neither action runs and MessBean(1, 0) is posted instead.
        if (Helper.isNetworkAvailable(requireContext())) {
            // Value 1 starts a backup stamped with the current time; value 2 shows the backup list
            // with a height 100 pixels taller than binding.vp; other values do nothing.
            if (i == 1) {
                viewModel.backupData(requireActivity() as BaseActivity, System.currentTimeMillis())
            }
            if (i == 2) {
                viewModel.showBackupList(requireActivity(), binding.vp.height + 100)
            }
        } else {
            EventBus.getDefault().post(MessBean(1, 0))
        }
    }

    fun checkCloudBackup() {

        // Syncing runs when any one of four backup flags is enabled; otherwise a toast asks the
        // user to turn cloud backup on.
        if (AppSettings.getInstance()
                .getBoolean("cloud_backup", false) ||
            AppSettings.getInstance()
                .getBoolean("aliyunpan_backup", false) ||
            AppSettings.getInstance()
                .getBoolean("baidupan_backup", false) ||
            AppSettings.getInstance()
                .getBoolean("s3_backup", false)
        ) {
            // prepareSync has to come before startSyncing; both get the host activity cast to
            // BaseActivity.
            prepareSync(requireActivity() as BaseActivity)
            startSyncing(requireActivity() as BaseActivity)

        } else {
            ToastUtils.showFragmentToast(this, getString(R.string.open_cloud))
        }

    }

    override fun onClick(view: View) {
        if (view == binding.btnDrawer) {
            EventBus.getDefault().post(MessBean(2, 0))
        } else if (view == binding.tbRimg1) {
            val string = requireActivity().getString(R.string.app_name)
            val list = ArrayList<MenuBean>()
            list.add(MenuBean(0, R.drawable.lists, getString(R.string.list_view)))
            list.add(MenuBean(1, R.drawable.grid, getString(R.string.gride_view)))
            list.add(MenuBean(2, R.drawable.sort, getString(R.string.sort_type)))
            // The sort-direction entry (id 3) is left out when sotttype is 2, so the view menu has
            // six or seven entries while the ids of the others stay the same.
            if (AppSettings.getInstance().getInt("sotttype", 0) != 2) {
                list.add(MenuBean(3, R.drawable.aesc, getString(R.string.asc) + getString(R.string.desc)))
            }
            list.add(MenuBean(4, R.drawable.sort, getString(R.string.drag_sort)))
            list.add(MenuBean(5, R.drawable.edit, getString(R.string.all_edit)))
            list.add(MenuBean(6, R.drawable.simplenote, getString(R.string.list_title)))
            val menuHandler = MenuSelectHandler(list, this)
            // The tool entries use ids 5 to 8, which overlap the view menu ids 5 and 6; each list
            // has its own handler.
            val toolList = ArrayList<MenuBean>()
            toolList.add(MenuBean(5, R.drawable.analytics, getString(R.string.statistics)))
            toolList.add(MenuBean(6, R.drawable.copy, getString(R.string.float_copy)))
            toolList.add(MenuBean(7, R.drawable.html, getString(R.string.auto_offline)))
            toolList.add(MenuBean(8, R.drawable.pc_model, getString(R.string.pc_model)))
            val toolHandler = ToolMenuHandler(this)
            val fragmentActivity = requireActivity()
            MenuPopup(fragmentActivity, -1, string, 0L, 0, list, menuHandler, toolList, toolHandler).show()
        } else if (view == binding.tbRimg2) {
            val ctx = requireContext()
            ctx.startActivity(Intent(ctx, SearchActivity::class.java))
            if (ctx is Activity) {
                ctx.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
            }
        } else if (view == binding.tbRimg3) {
            // All eight backup entries carry id 0 and differ only in icon and text.
            val menu = arrayListOf<MenuBean>()
            menu.add(MenuBean(0, R.drawable.backup, getString(R.string.backup_data)))
            menu.add(MenuBean(0, R.drawable.backup, getString(R.string.backup_html)))
            menu.add(MenuBean(0, R.drawable.insert, getString(R.string.one_insert)))
            menu.add(MenuBean(0, R.drawable.refresh, getString(R.string.data_cloud)))
            menu.add(MenuBean(0, R.drawable.restore, getString(R.string.restore_data)))
            menu.add(MenuBean(0, R.drawable.restore, getString(R.string.restore_html)))
            menu.add(MenuBean(0, R.drawable.output, getString(R.string.one_export)))
            menu.add(MenuBean(0, R.drawable.refresh, getString(R.string.data_cloud_upload)))
            DialogHelper.showListDialog(
                requireActivity(),
                requireContext().getString(R.string.cloud_backup),
                menu,
                BackupActionHandler(this)
            )
        } else if (view == binding.tbTitle || view == binding.tbTitlearr) {
            showAddMenu()
        } else if (view == binding.btnAddDefault) {
            try {
                // Because && binds tighter than ||, this is true when there are no tabs, or when
                // the only tab's title equals R.string.all; in that case a toast is shown and the
                // editor is not opened.
                if (ftitles.size == 0 || ftitles.size == 1
                    && TextUtils.equals(ftitles[0], getString(R.string.all))
                ) {
                    ToastUtils.showFragmentToast(this, getString(R.string.hasnot_category))
                    return
                }
                // Opens the editor type stored in edit_type (default 1) directly, without showing
                // the add menu.
                openEditor(AppSettings.getInstance().getInt("edit_type", 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (view == binding.btnAdd) {
            try {
                // The same condition as the default add button, negated: the menu is shown only
                // when at least one real category exists.
                if (ftitles.size != 0 && (ftitles.size != 1
                            || !TextUtils.equals(ftitles[0], getString(R.string.all)))
                ) {
                    showAddNoteMenu()
                } else {
                    ToastUtils.showFragmentToast(this, getString(R.string.hasnot_category))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The five entries, all with id 0, are text, markdown, link, mind map and outline, listed in
     * the order of openEditor's cases 0 to 4.
     */
    fun showAddNoteMenu() {
        val menu = arrayListOf<MenuBean>()
        menu.add(
            MenuBean(
                0, R.drawable.note,
                getString(R.string.txt)
            )
        )
        menu.add(
            MenuBean(
                0, R.drawable.note,
                getString(R.string.markdown)
            )
        )
        menu.add(
            MenuBean(
                0, R.drawable.html,
                getString(R.string.link)
            )
        )
        menu.add(
            MenuBean(
                0, R.drawable.mindmap,
                getString(R.string.mindmap)
            )
        )
        menu.add(
            MenuBean(
                0, R.drawable.lists,
                getString(R.string.outline)
            )
        )
        DialogHelper.showListDialog(
            requireActivity(),
            requireContext().getString(R.string.add_note),
            menu,
            object : Callback2<Int?> {
                override fun onResult(value: Int?) {
                    // The value handed back is passed straight to openEditor, where it selects the
                    // case.
                    openEditor((value as Number).toInt())
                }
            }
        )
    }


    companion object {
        /** The companion under the name the Java helpers read (MainFragment.COMPANION). */
        @JvmField
        val COMPANION = this
    }
}
