/*
 * Lets the user browse the device's external storage in a list. It first asks for the storage
 * access that the running Android version needs, then fills a file list from the storage root and
 * redraws the adapter. Permission results arrive in onRequestPermissionsResult or
 * onActivityResult, and each calls loadRootFiles once access is confirmed. loadRootFiles keeps a
 * copy of the root listing, and onBackPressed compares against it to choose between closing and
 * loading the directory held by the first entry. Search, input, select-all, close and item clicks
 * go to listener objects that are handed this activity.
 */
package com.zallalin.now.modules.folder;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalin.now.db.AppDataBase;

import app.note.dao.BookRepository;
import app.note.dao.NoteRepository;
import app.note.dao.TagDao;
import app.core.base.databinding.ActFilesBinding;
import app.core.base.modules.folder.BackClickListener;
import app.base.BaseActivity;
import app.core.base.modules.folder.CloseClickListener;
import app.core.base.modules.folder.FileAdapter;
import app.core.base.modules.folder.FileItemClickListener;
import app.core.base.modules.folder.FileUtils;
import app.core.base.modules.folder.InputClickListener;
import app.core.base.modules.folder.KeywordTextWatcher;
import app.core.base.modules.folder.SearchClickListener;
import app.core.base.modules.folder.SelectAllClickListener;
import app.tree.SpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileActivity extends BaseActivity {
    public static final int REQUEST_MANAGE_STORAGE = 0;
    public int currentIndex;
    public FileAdapter rvAdapter;
    public ArrayList<File> rootFile;
    /**
     * Select-all state, which is cleared together with the toolbar button on every directory
     * change.
     */
    public boolean isAllSelected;
    public ActFilesBinding vb;
    /**
     * Runtime permissions requested with request code 1 on API 23 to 29; both must be granted
     * before the root is listed.
     */
    public String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public NoteRepository dao = AppDataBase.getInstance().collectDao();
    public final BookRepository bookDao = AppDataBase.getInstance().bookDao();
    public final TagDao tagDao = AppDataBase.getInstance().tagDao();
    public ArrayList<File> fileList = new ArrayList<>();
    public final String htmlDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/知识库/html/";

    public final void loadRootFiles() {
        // The adapter is notified right after clearing, so it never draws the old rows while the
        // new listing is being read.
        fileList.clear();
        rvAdapter.notifyDataSetChanged();
        fileList.addAll(FileUtils.listFiles(Environment.getExternalStorageDirectory(), true));
        rvAdapter.notifyDataSetChanged();
        // ArrayList.clone makes a shallow snapshot, so later navigation that clears fileList
        // leaves this root listing intact for onBackPressed.
        rootFile = (ArrayList<File>) fileList.clone();
    }

    public final void loadDirectory(File file) {
        try {
            // The listing is read before anything is cleared, so if it throws, the current rows
            // and selection state stay as they were.
            List<File> files = FileUtils.listFiles(file, true);
            fileList.clear();
            fileList.addAll(files);
            isAllSelected = false;
            vb.tbAll.setSelected(false);
            rvAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (fileList.isEmpty()) {
            super.onBackPressed();
            return;
        }
        // At the storage root the activity closes instead of navigating up
        if (fileList.size() > 3) {
            if (fileList.get(1).getName().equals(rootFile.get(1).getName())) {
                if (fileList.get(2).getName().equals(rootFile.get(2).getName())) {
                    super.onBackPressed();
                    return;
                }
            }
        }
        // Outside the root, the directory stored in the first list entry is loaded.
        loadDirectory(fileList.get(0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.vb = ActFilesBinding.inflate(getLayoutInflater());
        setContentView(vb.getRoot());
        vb.etKeyword.addTextChangedListener(new KeywordTextWatcher(this));
        vb.tbSearch.setOnClickListener(new SearchClickListener(this));
        vb.tbBack.setOnClickListener(new BackClickListener(this));
        vb.ivClose.setOnClickListener(new CloseClickListener(this));
        FileItemClickListener listener = new FileItemClickListener(this);
        rvAdapter = new FileAdapter(this, fileList, listener);
        vb.recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Converts a 3dp gap to pixels and truncates it, e.g. density 2.75 gives 8.25, so the gap
        // is 8px.
        int left = (int) (3 * getResources().getDisplayMetrics().density);
        vb.recyclerview.addItemDecoration(new SpacingItemDecoration(left));
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        vb.recyclerview.setLayoutManager(new LinearLayoutManager(this, 1, false));
        vb.recyclerview.setAdapter(rvAdapter);
        vb.tbInput.setOnClickListener(new InputClickListener(this));
        vb.tbAll.setOnClickListener(new SelectAllClickListener(this));
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 23 there are no runtime permissions, so the root is listed at once. API 23 to
        // 29 needs the two runtime permissions. API 30 and up needs all-files access, which can
        // only be granted from the settings screen.
        if (sdkInt < 30) {
            if (sdkInt < 23) {
                loadRootFiles();
                return;
            }
            if (!hasStoragePermissions()) {
                ActivityCompat.requestPermissions(this, storagePermissions, 1);
                return;
            }
        } else if (!Environment.isExternalStorageManager()) {
            Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
            // The package URI opens this app's own entry in the settings screen rather than the
            // general list.
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            // Request code 0 matches the check in onActivityResult. Loading waits until the user
            // returns from settings.
            startActivityForResult(intent, 0);
            return;
        }
        loadRootFiles();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // While the permissions are still missing, a failure message is shown, and files load
            // only once the permissions are granted.
            if (!hasStoragePermissions()) {
                util.ToastUtils.showToast(this, "存储权限获取失败");
                return;
            }
            loadRootFiles();
        }
    }

    // The target SDK decides which permission check applies
    private boolean hasStoragePermissions() {
        for (String permission : storagePermissions) {
            boolean granted;
            try {
                int targetSdkVersion;
                try {
                    // A lookup failure falls back to 0, which sends the check through
                    // PermissionChecker.
                    targetSdkVersion = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.targetSdkVersion;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    targetSdkVersion = 0;
                }
                if (targetSdkVersion >= 23) {
                    // A result of 0 is PackageManager.PERMISSION_GRANTED; any other value, or any
                    // exception, counts as missing.
                    granted = ContextCompat.checkSelfPermission(this, permission) == 0;
                } else {
                    granted = androidx.core.content.PermissionChecker.checkSelfPermission(this, permission) == 0;
                }
            } catch (Exception e) {
                granted = false;
            }
            if (!granted) {
                // Stops at the first missing permission, so both entries of storagePermissions
                // must pass for true.
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The real access state is checked instead of resultCode, so returning from settings by
        // any route still loads the root if access was granted.
        if (requestCode == 0 && Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                loadRootFiles();
            } else {
                util.ToastUtils.showToast(this, "存储权限获取失败");
            }
        }
    }
}
