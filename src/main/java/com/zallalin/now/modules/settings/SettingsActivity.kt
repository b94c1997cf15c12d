/*
 * Builds the settings screen. The activity sets up its title bar with a theme icon and places
 * SettingsFragment in its content area. The fragment inflates R.xml.settings and sets each
 * preference's starting state and summary from values read through the activity's utils: switches
 * take stored booleans with a default per key, and stored integers are mapped to summary strings
 * by when blocks. It then gives each preference a change or click listener, most of them separate
 * classes that receive the fragment. Only the fingerprint switch is handled inline, and it is
 * removed when the device cannot use fingerprints.
 */
package com.zallalin.now.modules.settings

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreference
import androidx.viewbinding.ViewBinding

import com.zallalin.now.R
import com.zallalin.now.bean.AppApplication

import kotlinx.coroutines.CoroutineScope

import java.io.File

import app.ui.item.ActivitySettingsBinding
import app.utils.PreferenceUtils
import app.utils.jsonKey
import app.settings.ui.AutoSaveChangeListener
import app.settings.ui.BaseActivity
import app.settings.ui.ContentSizeClickListener
import app.settings.ui.CopyCreateChangeListener
import app.settings.ui.CopyTypeClickListener
import app.settings.ui.EditTypeClickListener
import app.settings.ui.FontClickListener
import app.settings.ui.InputMenuTypeChangeListener
import app.settings.ui.MainTabsClickListener
import app.settings.ui.OpenOfflineChangeListener
import app.settings.ui.PatternChangeListener
import app.settings.ui.PatternResultCallback
import app.settings.ui.RealPreviewChangeListener
import app.settings.ui.ShiftAutoChangeListener
import app.settings.ui.ShowTopChangeListener
import app.settings.ui.SwipeChangeListener
import app.settings.ui.TextPreviewChangeListener
import app.settings.ui.ThemeIconClickListener
import app.settings.ui.TipModelChangeListener
import app.settings.ui.TreeClickListener
import app.settings.ui.WaterSaveChangeListener
import app.settings.ui.WebPenModelChangeListener
import common.coroutines.uiScope
import common.ext.showToast

/**
 * 设置页面
 *
 */
class SettingsActivity : BaseActivity() {
    companion object {
        const val DEFAULT_INT = 0  // 默认 int 值
    }

    /**
     * The fragment reads and writes through this field as act.utils, so it must be set before the
     * fragment's onCreatePreferences runs. Being a property initializer, it is set when the
     * activity is constructed.
     */
    var utils: PreferenceUtils = PreferenceUtils.getInstance()  // 首选项工具类

    /**
     * super.setupViews() runs first so the base binding is ready before its title views are
     * changed.
     */
    override fun setupViews() {
        super.setupViews()
        // 设置 标题栏（Toolbar）
        getBaseBinding().titleLayout.visibility = View.VISIBLE
        getBaseBinding().titleText.text = getString(R.string.settings)
        getBaseBinding().rightIcon.visibility = View.VISIBLE
        // The right icon both opens the theme action on click and has its image set by
        // setThemeIcon below.
        getBaseBinding().rightIcon.setOnClickListener(ThemeIconClickListener(this))
        // 加载 设置页 Fragment
        supportFragmentManager.beginTransaction().replace(R.id.settings, SettingsFragment()).commit()
    }

    override fun createBinding(): ViewBinding {
        // Passing true attaches the inflated settings layout directly to the base contentLayout,
        // so no separate addView is needed.
        return ActivitySettingsBinding.inflate(layoutInflater, getBaseBinding().contentLayout, true)
    }

    override fun setThemeIcon(keySoundResult: Int) {
        // Shows the draw_theme drawable on the right title icon; keySoundResult does not affect
        // the image.
        getBaseBinding().rightIcon.setImageResource(R.drawable.draw_theme)
    }

    /**
     * SettingsFragment 类，实现相应功能
     *
     */
    class SettingsFragment : PreferenceFragmentCompat(), CoroutineScope by uiScope() {
        companion object {
            const val DEFAULT_INT = 0  // 默认 int 值
        }

        /**
         * lateinit: any read before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var launcher: ActivityResultLauncher<Intent>
        /**
         * Assigned by casting the host activity, so this fragment only works inside a
         * SettingsActivity; any other host throws ClassCastException.
         */
        lateinit var act: SettingsActivity
        /**
         * Kept as a field rather than a local. The !! on its lookup means a settings XML without
         * the "patternencrpt" key fails at load time.
         */
        lateinit var patternencrpt: SwitchPreference
        var isFirstLoad = true  // 是否为第一次加载

        override fun onCreate(savedInstanceState: Bundle?) {
            // PreferenceFragmentCompat.onCreate calls onCreatePreferences, so the preferences and
            // their listeners exist before launcher is assigned on the next line.
            super.onCreate(savedInstanceState)
            // Result registration happens in onCreate, before the fragment is started, as the
            // Activity Result API requires. Results from launches made through launcher go to
            // PatternResultCallback.
            launcher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                PatternResultCallback(this)
            )
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Must come first: findPreference only finds keys once this XML has been inflated into
            // the screen.
            setPreferencesFromResource(R.xml.settings, rootKey)
            // The lookups below all go through act.utils, so act must be assigned before any of
            // them run.
            act = activity as SettingsActivity
            // 首选项
            val contentSizePref = findPreference<Preference>("contentsize")
            val treeLibraryPref = findPreference<Preference>("zsk_tree")
            val fontPref = findPreference<Preference>("font")
            val openTypePref = findPreference<Preference>("editype")
            val copyTypePref = findPreference<Preference>("copy_type")
            val textPrevPref = findPreference<SwitchPreference>("textpreview")
            val webPenPref = findPreference<SwitchPreference>("webpenmodel")
            val openEditPref = findPreference<SwitchPreference>("openoffline")
            val savePathPref = findPreference<Preference>("savepath")
            val biometricPref = findPreference<SwitchPreference>("fingerencrpt")
            val copyAloneDefPref = findPreference<Preference>("copycreate")
            val autoSavePref = findPreference<SwitchPreference>("textautosave")
            val swipeCreatePref = findPreference<SwitchPreference>("edit_swipe")
            val archivePref = findPreference<SwitchPreference>("inputmenutype")
            patternencrpt = findPreference<SwitchPreference>("patternencrpt")!!
            val manualSplitPref = findPreference<SwitchPreference>("shiftauto")!!
            val recentEditPref = findPreference<SwitchPreference>("tipmodel")
            val toTopEditedPref = findPreference<SwitchPreference>("edit_showtop")
            val newestPreviewPref = findPreference<SwitchPreference>("edit_realpreview")
            val watermarkPref = findPreference<SwitchPreference>("watersave")
            val appMainPref = findPreference<Preference>("maintabs")
            // 设置 首选项
            contentSizePref!!.summary = act.utils.getInt(jsonKey.CONTENT_SIZE, 15).toString()
            textPrevPref!!.isChecked = act.utils.getBoolean(jsonKey.TEXT_PREVIEW, true)
            autoSavePref!!.isChecked = act.utils.getBoolean(jsonKey.TEXT_AUTO_SAVE, true)
            swipeCreatePref!!.isChecked = act.utils.getBoolean(jsonKey.EDIT_SWIPE, true)
            toTopEditedPref!!.isChecked = act.utils.getBoolean(jsonKey.EDIT_SHOW_TOP, true)
            newestPreviewPref!!.isChecked = act.utils.getBoolean(jsonKey.EDIT_REAL_PREVIEW, false)
            // The watermark switch defaults to the VIP state, so a VIP user with no stored choice
            // sees it switched on.
            watermarkPref!!.isChecked = act.utils.getBoolean(jsonKey.WATER_SAVE, AppApplication.isVip())
            // 修改 字体首选项
            when (act.utils.getInt(jsonKey.FONT)) {
                0 -> fontPref!!.summary = getString(R.string.fontone)
                1 -> fontPref!!.summary = getString(R.string.fonttwo)
                2 -> fontPref!!.summary = getString(R.string.fontedit)
            }
            // 设置 保存路径
            if (Build.VERSION.SDK_INT > 29) {
                savePathPref!!.summary = String.format(
                    "%s/" + jsonKey.appDir(),
                    DocumentFile.fromTreeUri(
                        act,
                        Uri.parse(PreferenceUtils.getInstance().getString("uriTree"))
                    )!!.name
                )
            } else {
                // Up to API 29 the path is built from the external storage root, giving
                // "<root>/Documents/" followed by appDir().
                savePathPref!!.summary = String.format(
                    "%s/" + jsonKey.appDir(),
                    Environment.getExternalStorageDirectory().absolutePath + File.separator + "Documents"
                )
            }
            // 设置 默认打开文件类型
            when (act.utils.getInt(jsonKey.EDIT_TYPE)) {
                0 -> openTypePref!!.summary = getString(R.string.txt)
                1 -> openTypePref!!.summary = getString(R.string.markdown)
                2 -> openTypePref!!.summary = getString(R.string.link)
            }
            // 设置 默认复制格式
            when (act.utils.getInt(jsonKey.COPY_TYPE)) {
                0 -> copyTypePref!!.summary = getString(R.string.copy_type_auto)
                1 -> copyTypePref!!.summary = getString(R.string.markdown)
                2 -> copyTypePref!!.summary = getString(R.string.link)
                3 -> copyTypePref!!.summary = getString(R.string.txt)
                4 -> copyTypePref!!.summary = getString(R.string.sp)
            }
            // 设置 树类别
            when (act.utils.getInt(jsonKey.ZSK_TREE)) {
                0 -> treeLibraryPref!!.summary = getString(R.string.bph)
                1 -> treeLibraryPref!!.summary = getString(R.string.lth)
            }
            // 判断 是否支持指纹识别
            val mContext: Context = act
            // Fingerprint checks need API 23 (M) and above. Older devices get false, so the switch
            // is removed.
            val fingerprintSupported = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 获取 系统服务
                val km = mContext.getSystemService(KeyguardManager::class.java)
                val fm = mContext.getSystemService(FingerprintManager::class.java)
                // On API 23 and up a null FingerprintManager counts as unsupported, so the
                // fingerprint switch is removed; otherwise hardware must be present, the keyguard
                // secure and at least one fingerprint enrolled. The null check short-circuits
                // before km or fm is touched.
                fm != null && fm.isHardwareDetected && (km!!.isKeyguardSecure && fm.hasEnrolledFingerprints())
            } else {
                false
            }
            if (!fingerprintSupported) {
                // 获取 根
                val root = findPreference<PreferenceScreen>("root")
                // 移除 指纹首选项
                biometricPref?.let { root!!.removePreference(it) }
            }
            // 设置 同步配置文件名
            val sharedPreferences =
                act.getSharedPreferences("wdsyncer_config_dataBase", Context.MODE_PRIVATE)
            // Runs on every onCreatePreferences, overwriting "file_name" in the separate
            // "wdsyncer_config_dataBase" file with the app name. apply() writes to disk in the
            // background.
            val app = requireContext().getString(R.string.app_name)
            val editor = sharedPreferences.edit()
            editor.putString("file_name", app)
            editor.apply()
            // 设置 编辑
            recentEditPref!!.onPreferenceChangeListener = TipModelChangeListener(this)
            // No !! is needed here because the !! calls above already smart-cast these local vals
            // to non-null. The same holds for the later listener lines on autoSavePref,
            // swipeCreatePref, contentSizePref and textPrevPref.
            toTopEditedPref.onPreferenceChangeListener = ShowTopChangeListener(this)
            newestPreviewPref.onPreferenceChangeListener = RealPreviewChangeListener(this)
            watermarkPref.onPreferenceChangeListener = WaterSaveChangeListener(this)
            // 设置 用于文件
            copyAloneDefPref!!.onPreferenceChangeListener = CopyCreateChangeListener(this)
            autoSavePref.onPreferenceChangeListener = AutoSaveChangeListener(this)
            swipeCreatePref.onPreferenceChangeListener = SwipeChangeListener(this)
            // 设置 输入菜单方式
            archivePref!!.onPreferenceChangeListener = InputMenuTypeChangeListener(this)
            // Choice preferences use click listeners, which open their own selection. Switches use
            // change listeners, whose return value decides whether the new state is kept.
            treeLibraryPref!!.onPreferenceClickListener = TreeClickListener(this)
            openTypePref!!.onPreferenceClickListener = EditTypeClickListener(this)
            copyTypePref!!.onPreferenceClickListener = CopyTypeClickListener(this)
            contentSizePref.onPreferenceClickListener = ContentSizeClickListener(this)
            // fontPref and appMainPref use ?. so a missing key is skipped instead of throwing.
            fontPref?.onPreferenceClickListener = FontClickListener(this)
            // 设置 主要页别
            appMainPref?.onPreferenceClickListener = MainTabsClickListener(this)
            textPrevPref.onPreferenceChangeListener = TextPreviewChangeListener(this)
            webPenPref!!.onPreferenceChangeListener = WebPenModelChangeListener(this)
            openEditPref!!.onPreferenceChangeListener = OpenOfflineChangeListener(this)
            // 指纹加密：图案加密开启时不可修改
            biometricPref!!.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                // Example: with PATTERN_ENCRYPT stored as true, tapping the switch shows the
                // close-pattern toast and returns false, so the switch stays as it was. Otherwise
                // the new value is written to FINGER_ENCRYPT and true lets the preference accept
                // it.
                override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
                    if (act.utils.getBoolean(jsonKey.PATTERN_ENCRYPT)) {
                        val fragment = this@SettingsFragment
                        val s = fragment.getString(R.string.close_pattern_first)
                        fragment.showToast(s)
                        return false
                    }
                    act.utils.putBoolean(jsonKey.FINGER_ENCRYPT, newValue as Boolean)
                    return true
                }
            }
            manualSplitPref.onPreferenceChangeListener = ShiftAutoChangeListener(this)
            // 设置 图案加密
            patternencrpt.onPreferenceChangeListener = PatternChangeListener(this)
        }
    }
}
