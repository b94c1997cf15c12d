/*
 * Shows a browsable list of files on external storage once the app may read it. onCreate wires the
 * toolbar, keyword field and list to helper listeners and a FileAdapter that all share the
 * currentFiles list. Access is checked by API level: from 30 the all-files settings page opens
 * through resultLauncher, from 23 to 29 runtime permissions are requested with code 1, and below
 * 23 the root loads at once. loadRootFiles fills currentFiles and copies it into rootFiles, which
 * onBackPressed compares against to decide whether to leave or reload a directory.
 */
package com.zallalin.now.modules.insert;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalin.now.db.AppDataBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.lib.core.dao.CacheDao;
import app.lib.core.dao.ItemDao;
import app.lib.core.dao.SearchDao;
import app.lib.core.databinding.ActFilesBinding;
import app.lib.core.ui.files.BackClickListener;
import app.lib.core.ui.files.BaseActivity;
import app.lib.core.ui.files.CloseClickListener;
import app.lib.core.ui.files.FileAdapter;
import app.lib.core.ui.files.FileClickCallback;
import app.lib.core.ui.files.FileUtil;
import app.lib.core.ui.files.InputClickListener;
import app.lib.core.ui.files.KeywordTextWatcher;
import app.lib.core.ui.files.SearchClickListener;
import app.lib.core.ui.files.SelectAllClickListener;
import app.lib.core.widget.SpacingDecoration;

public final class FileActivity extends BaseActivity {

    /**
     * Checked in order on API 23 to 29 in both onCreate and onRequestPermissionsResult; if either
     * is missing, access counts as not granted.
     */
    public String[] storagePermissions;
    /**
     * Stays null until loadRootFiles has run once.
     */
    public ArrayList<File> rootFiles;
    /**
     * The single list the adapter renders; it is cleared and refilled in place, never replaced, so
     * the adapter built in onCreate keeps pointing at it.
     */
    public ArrayList<File> currentFiles;
    public FileAdapter fileAdapter;
    public boolean loading;

    /**
     * Index into currentFiles of a directory to open after the settings page returns; defaultIndex
     * (0) means none, and the root loads instead. The constant can be read before its declaration
     * because it is a compile-time static final.
     */
    public int pendingIndex =defaultIndex;
    public static  final  int defaultIndex=0;

    public ActivityResultLauncher<Intent> resultLauncher;
    public ActFilesBinding binding;
    public FileActivity() {
        storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}
        ;
        currentFiles = new ArrayList();
    }


    public ItemDao dao = AppDataBase.getInstance().itemDao();
    public final SearchDao searchDao = AppDataBase.getInstance().searchDao();
    public final CacheDao cacheDao = AppDataBase.getInstance().cacheDao();

    /**
     * Empties and redraws the list before reading the storage root, then fills it and clones it
     * into rootFiles. The clone is shallow, holding the same File objects, but later clears of
     * currentFiles leave rootFiles intact.
     */
    public final void loadRootFiles() {
        currentFiles.clear();
        fileAdapter.notifyDataSetChanged();
        currentFiles.addAll(FileUtil.listFiles(Environment.getExternalStorageDirectory(), true));

        fileAdapter.notifyDataSetChanged();
        rootFiles = (ArrayList<File>) currentFiles.clone();
    }

    /**
     * Lists dir and swaps it in, clearing the select-all toggle for the new listing. If listing
     * throws, the clear is never reached, so the old entries stay on screen and the error is only
     * printed.
     */
    public final void loadDirectory(File dir) {
        try {
            List<File> fileList = FileUtil.listFiles(dir, true);
            currentFiles.clear();
            currentFiles.addAll(fileList);
            loading = false;
            binding.tbAll.setSelected(false);
            fileAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // Listing matches the root listing: leave the screen
        if (currentFiles.size() > 3 && currentFiles.get(1).getName().equals(rootFiles.get(1).getName()) && currentFiles.get(2).getName().equals(rootFiles.get(2).getName())) {
            iIlLiL.IL1Iii();

        } else {
            // A listing with 3 or fewer entries never matches the root test above. Otherwise the
            // first entry is opened as a directory: with entries [a, b, c, d] whose names at index
            // 1 or 2 differ from the root's, loadDirectory(a) runs. An empty list does nothing.
            if (currentFiles.size() > 0) {
                loadDirectory(currentFiles.get(0));
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResultLauncher launcher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                        new ActivityResultCallback(){
                            @Override
                            public void onActivityResult(Object o) {
                                if (o instanceof ActivityResult){
                                    ActivityResult result= (ActivityResult) o;
                                    // The settings page answers with no result code, so the grant is read again.
                                    if(Environment.isExternalStorageManager()) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            // A nonzero pendingIndex names the entry to open now
                                            // that access exists; its path becomes a new File, and
                                            // the index returns to 0 afterwards so a later return
                                            // loads the root.
                                            if (pendingIndex!= defaultIndex){
                                                loadDirectory(new File(currentFiles.get(pendingIndex).getAbsolutePath()));
                                                pendingIndex=0;

                                            }else {
                                                loadRootFiles();
                                            }
                                        }
                                    }}
                            }
                        });
        resultLauncher = launcher;

        // The binding has to be inflated and set as content before listeners or the adapter are
        // attached to its views.
        binding= ActFilesBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        binding.etKeyword.addTextChangedListener( new KeywordTextWatcher(this));
        binding.ivClose.setOnClickListener(new CloseClickListener(this));
        binding.tbSearch.setOnClickListener(new SearchClickListener(this));
        binding.tbBack.setOnClickListener(new BackClickListener(this));

        // The adapter holds currentFiles by reference, which is why each load mutates that list
        // and then calls notifyDataSetChanged.
        this.fileAdapter = new FileAdapter(this, currentFiles, new FileClickCallback(this));
        binding.recyclerview.setItemAnimator(new Lu4e281u4e281u4e28I.Iu4e28Ii.lu4e28Li1LL.iIu4e28LLL1());

        // Converts 3 dp to pixels; at density 2.0 that gives 6, and the cast truncates fractions
        // toward zero.
        int spacing = (int) (3.0F * getResources().getDisplayMetrics().density);
        binding.recyclerview.lIi丨I(new SpacingDecoration(spacing));

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(1, false));
        binding.recyclerview.setAdapter(fileAdapter);
        binding.tbInput.setOnClickListener(new InputClickListener(this));
        binding.tbAll.setOnClickListener(new SelectAllClickListener(this));
        int sdkInt = Build.VERSION.SDK_INT;

// Required storage permissions
        if (sdkInt >= 30) {
            // Without all-files access the settings page opens and onCreate returns early, leaving
            // the first load to the resultLauncher callback.
            if (!Environment.isExternalStorageManager()) {
                ActivityResultLauncher<Intent>
                        settingsLauncher = resultLauncher;
                Intent intent=new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                // The package URI points the settings page at this app's own entry.
                intent.setData(Uri.fromParts("package", getPackageName(), (String)null));

                settingsLauncher.launch(intent,null);
//                显示权限详细请求页面具体代码
                return ;
            }
        } else if (sdkInt >= 23) {
            // Access counts only if every permission passes, and the loop stops at the first
            // failure. An unreadable target SDK counts as 0 and takes the second check; any other
            // exception counts as denied.
            boolean granted = true;
            for (String permission : this.storagePermissions) {
                boolean permissionGranted;
                try {
                    int targetSdkVersion;
                    try {
                        targetSdkVersion = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.targetSdkVersion;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        targetSdkVersion = 0;
                    }
                    if (targetSdkVersion >= 23) {
                        permissionGranted = Lu4e281u4e281u4e28I.ILu4e28u4e28l.iIu4e28LLL1.IL1Iii.IL1Iii(this, permission) == 0;
                    } else {
                        permissionGranted = Lu4e281u4e281u4e28I.ILu4e28u4e28l.lu4e28Li1LL.Llu4e281_2.LlLI1(this, permission) == 0;
                    }
                } catch (Exception e) {
                    permissionGranted = false;
                }
                if (!permissionGranted) {
                    granted = false;
                    break;
                }
            }

            if (!granted) {
                // Asks for both permissions under request code 1, which onRequestPermissionsResult
                // matches; nothing loads until that answer arrives.
                Lu4e281u4e281u4e28I.ILu4e28u4e28l.lu4e28Li1LL.IL1Iii.iI丨LLL1(this, this.storagePermissions, 1);
                return;
            }

        } else {
            // Below API 23 the permissions are granted at install, so the root listing loads at once.
            loadRootFiles();
            return;
        }
//        显示文件列表
        this.loadRootFiles();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code-1 request from onCreate is handled here. The grant is rechecked through
        // the same loop rather than read from grantResults.
        if (requestCode == 1) {
            boolean granted = true;
            for (String permission : this.storagePermissions) {
                boolean permissionGranted;
                try {
                    int targetSdkVersion;
                    try {
                        targetSdkVersion = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.targetSdkVersion;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                        targetSdkVersion = 0;
                    }
                    if (targetSdkVersion >= 23) {
                        permissionGranted = Lu4e281u4e281u4e28I.ILu4e28u4e28l.iIu4e28LLL1.IL1Iii.IL1Iii(this, permission) == 0;
                    } else {
                        permissionGranted = Lu4e281u4e281u4e28I.ILu4e28u4e28l.lu4e28Li1LL.Llu4e281_2.LlLI1(this, permission) == 0;
                    }
                } catch (Exception e) {
                    permissionGranted = false;
                }
                if (!permissionGranted) {
                    granted = false;
                    break;
                }
            }

            if (!granted) {
                // While either permission is still missing, a failure message is shown, and files
                // load only once the permissions are granted.
                util.ToastUtils.showToast(this, "存储权限获取失败");
            } else {
                this.loadRootFiles();
            }
        }
    }
}
