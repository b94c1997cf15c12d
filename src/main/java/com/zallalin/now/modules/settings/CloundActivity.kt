/*
 * Shows the cloud backup settings screen: the activity sets a title bar with a back icon and
 * places the settings fragment into the settings container. The fragment loads its preferences
 * from XML, shows the local backup folder and the stored WebDav address, user and password as
 * summaries, and attaches listeners that edit these values or react to the backup switches. The
 * fragment reads the activity's utils field, so that field must be assigned before the fragment is
 * created.
 */
package com.zallalin.now.modules.settings

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View

import androidx.documentfile.provider.DocumentFile
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import androidx.viewbinding.ViewBinding

import com.zallalin.now.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import app.core.main.databinding.CloudContentBinding
import app.core.main.util.SpUtils
import app.core.main.util.Constants
import app.core.main.cloud.webdav.WebDavConfig

import app.core.main.feature.settings.BaseTitleActivity
import app.core.main.feature.settings.CloudBackupChangeListener
import app.core.main.feature.settings.PullBackupChangeListener
import app.core.main.feature.settings.WebDavPasswordClickListener
import app.core.main.feature.settings.WebDavUrlClickListener
import app.core.main.feature.settings.WebDavUserClickListener

import java.io.File

import kotlin.coroutines.CoroutineContext

class CloundActivity : BaseTitleActivity() {
    lateinit var utils: SpUtils

    override fun initView() {
        // Assigned first because the hosted fragment reads act.utils when it builds its
        // preferences.
        utils = SpUtils.instance!!
        super.initView()
        val lib = baseBinding()
        lib.backIcon.visibility = View.VISIBLE
        lib.titleText.text = getString(R.string.cloud_backup)
        val fma = supportFragmentManager
        fma.beginTransaction().run {
            replace(R.id.settings, CloudSettingsFragment())
            commit()
        }
    }

    override fun createBinding(): ViewBinding {
        // The content layout is attached directly into the base layout's content container.
        return CloudContentBinding.inflate(layoutInflater, baseBinding().contentContainer, true)
    }

    class CloudSettingsFragment: PreferenceFragmentCompat(), CoroutineScope {
        lateinit var cloudbackup: SwitchPreference
        lateinit var act: CloundActivity
        private val delegate = MainScope()
        companion object{
            const val defaultValue = 0
        }
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.clound_settings, rootKey)
            // The cast throws if the fragment is hosted by any other activity.
            act = activity as CloundActivity
            val webdavurl = findPreference<Preference>("webdavurl")
            val webdavuser = findPreference<Preference>("webdavuser")
            val webdavpsd = findPreference<Preference>("webdavpsd")
            // These keys must exist in the preference XML, or the non-null assertions throw.
            cloudbackup = findPreference<SwitchPreference>("cloudbackup")!!
            val backupPath = findPreference<Preference>("backuppath")
            val pullBackup = findPreference<SwitchPreference>("pullbackup")!!
            pullBackup.setChecked(act.utils.getBoolean(Constants.KEY_PULL_BACKUP))
            // Newer Android versions resolve the folder from the granted document tree
            val localBackup = if(Build.VERSION.SDK_INT > 29) String.format("%s/"+ Constants.appFolderName()+"/backup",
                DocumentFile.fromTreeUri(act, Uri.parse(SpUtils.instance!!.getString("uriTree"))).name)
            else
                String.format("%s/"+ Constants.appFolderName()+"/backup",
                    Environment.getExternalStorageDirectory().absolutePath +File.separator+"Documents")
            // On API 29 and below this reads "<external storage>/Documents/<app folder>/backup";
            // newer versions start with the name of the document tree saved under "uriTree".
            backupPath!!.setSummary(localBackup)
            val config = WebDavConfig(act).apply {
                // The app name is used as the file name for this WebDav configuration.
                fileName = requireContext().getString(R.string.app_name)
            }
            // An empty password shows the not-set text; any other password is masked as six
            // asterisks rather than shown.
            webdavpsd!!.setSummary(if(TextUtils.isEmpty(config.getPassword())) getString(R.string.not_setting) else "******")
            webdavurl!!.setSummary(if(TextUtils.isEmpty(config.getUrl())) getString(R.string.not_setting) else config.getUrl())
            webdavuser!!.setSummary(if(TextUtils.isEmpty(config.getUser())) getString(R.string.not_setting) else config.getUser())
            webdavurl.onPreferenceClickListener = WebDavUrlClickListener(this, config)
            webdavuser.onPreferenceClickListener = WebDavUserClickListener(this, config)
            webdavpsd.onPreferenceClickListener = WebDavPasswordClickListener(this, config)
            // The backup switch listener gets all three WebDav preferences and the shared config,
            // so it can check or update them when the switch changes.
            cloudbackup.onPreferenceChangeListener = CloudBackupChangeListener(webdavurl,webdavuser,webdavpsd,this,config)
            pullBackup.onPreferenceChangeListener = PullBackupChangeListener(this)
        }

        /**
         * Coroutines started in this fragment use MainScope's context and run on the main
         * dispatcher.
         */
        override val coroutineContext: CoroutineContext
            get() = delegate.coroutineContext
    }
}
