/*
 * Lets the user browse a storage folder, search it by name and import its folder tree into the
 * note database as books, types and notes. setupView picks the root folder, wires the search
 * field, list and buttons, and loads the listing once storage permission is held. Every listing
 * path clears and refills the shared fileList before telling rvAdapter to redraw. filePaths works
 * as a stack of visited folders, pushed on entering a subfolder and popped by back. Importing
 * walks folders recursively through insertFolder and saveFileAsNote, which share the id counters
 * and advance them as rows are inserted.
 */
package com.zallalin.now.modules.insert

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zallalin.now.R
import com.zallalin.now.bean.BookBean
import com.zallalin.now.bean.NoteBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.adapter.FolderListAdapter as FolderAdapter
import app.base.BaseBindingActivity
import app.binding.NoteEditorBinding
import app.common.NoteUtils
import androidx.core.app.ActivityCompat as PermissionCompat
import app.note.dao.BookRepository as BookDao
import app.note.dao.NoteRepository as CollectdbDao
import app.note.dao.TypeDao
import app.tree.SpacingItemDecoration
import app.dialog.DialogUtils
import androidx.documentfile.provider.DocumentFile as BackupFile
import base.autoCleans
import sync.SyncFinisher as PermissionUtils
import app.insert.picker.FileScanner
import app.util.crypto.HttpMethods as PrefsUtils
import callback.ItemOneCallback
import hashing.AppSettings
import android.util.Log
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputActivity : BaseBindingActivity<NoteEditorBinding>() {

    //当前文件夹
    var currentFolder: BackupFile? = null
    /**
     * Each DAO is fetched from the shared database instance through autoCleans.
     */
    private val collectDao: CollectdbDao by autoCleans {
        AppDataBase.getInstance().getCollectDao()
    }
    val typeDao: TypeDao by autoCleans {
        AppDataBase.getInstance().getTypeDao()
    }
    val bookDao: BookDao by autoCleans {
        AppDataBase.getInstance().getBookDao()
    }

    /**
     * Book and note ids start from the current clock truncated to Int and grow by one per inserted
     * row, so ids from one import session are consecutive.
     */
    private var nextBookId = System.currentTimeMillis().toInt()
    /**
     * setupView sets this to one above the largest stored typeId before any import can run.
     */
    private var nextTypeId = 0
    private var nextNoteId = System.currentTimeMillis().toInt()

    /**
     * Backing list of rvAdapter; getData, goBackLastFolder and the search watcher each clear and
     * refill it, then call notifyDataSetChanged.
     */
    val fileList: ArrayList<BackupFile> by autoCleans { ArrayList<BackupFile>() }
    /**
     * Stack of visited folders with the root at index 0; onItemOne pushes and onBackPressed pops.
     */
    private val filePaths: ArrayList<BackupFile> by autoCleans { ArrayList<BackupFile>() }
    /**
     * Filled in setupView and read by insertFolder, so setupView must run before any import.
     */
    private lateinit var colors: Array<String>
    /**
     * Index of the color for the next new type, cycling through colors; with five colors the
     * sequence is 3, 4, 0, 1 and so on.
     */
    private var colorIndex = 3
    /**
     * Requested with code 1 in setupView, the same code onRequestPermissionsResult checks.
     */
    val permissionarray: Array<String> by autoCleans {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    val rvAdapter: FolderAdapter by autoCleans {
        FolderAdapter(this, fileList, object : ItemOneCallback<BackupFile> {
            // Only directories react to a tap; taps on files do nothing here.
            override fun onItemOne(file: BackupFile) {
            //进入子文件夹
            if (file.isDirectory) {
                // The folder is pushed before loading so a later back press can pop back to its
                // parent.
                filePaths.add(file)
                goBackLastFolder(file)
            }
            }

            // A long press on a folder imports it into the notebook picked from the list.
            override fun onItemTwo(file: BackupFile) {
                ImportBooksTask(this@InputActivity, file).invoke()
            }
        })
    }
    @JvmField var isAllSelected = false
    /**
     * Views are looked up one at a time and missingId always holds the id being looked up, so a
     * failed lookup makes the exception name exactly that view.
     */
    override fun createBinding(): NoteEditorBinding {
        val rootLayoutFolderList: ViewGroup = baseBinding.frameLayout

        // Inflated without attaching, then added by hand so the view becomes a child of
        // frameLayout.
        val view: View = layoutInflater.inflate(R.layout.act_files, rootLayoutFolderList, false)
        rootLayoutFolderList.addView(view)


        //查找布局，缺少控件时记录其id
        var missingId = R.id.et_keyword
        val emo_tv = ViewBindings.findChildViewById<EditText>(view, R.id.et_keyword)
        if (emo_tv != null) {
            missingId = R.id.iv_close
            val close_iv = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close)
            if (close_iv != null) {
                missingId = R.id.recyclerview
                val tag_list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerview)
                if (tag_list != null) {
                    missingId = R.id.tb_all
                    val all = ViewBindings.findChildViewById<ImageView>(view, R.id.tb_all)
                    if (all != null) {
                        missingId = R.id.tb_back
                        val back = ViewBindings.findChildViewById<ImageView>(view, R.id.tb_back)
                        if (back != null) {
                            missingId = R.id.tb_input
                            val add = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.tb_input)
                            if (add != null) {
                                // Argument order follows the NoteEditorBinding constructor:
                                // keyword field, close icon, list, select-all, back, add button.
                                return NoteEditorBinding(view as LinearLayout, emo_tv, close_iv, tag_list, all, back, add)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    override fun onStateChanged(isShow: Boolean) {
        super.onStateChanged(isShow)
        // The background is reset to transparent on every state change, after the base class has
        // handled it.
        actBinding.rootLayout.setBackgroundResource(R.color.transparent)
    }


    override fun setupView() {
        super.setupView()
        // requireNoNulls throws if any tip string is null.
        colors = NoteUtils.getTipStrings(this@InputActivity).requireNoNulls()
        baseBinding.toolbarLayout.visibility = View.GONE
        if (AppSettings.instance == null) {
            AppSettings.instance = AppSettings()
        }
        val uriString = AppSettings.instance!!.getString("uriTree")
        // On Android 11 and later a non-empty tree uri stored under "uriTree" is used; otherwise
        // the Documents folder under external storage is the root.
        val folder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !TextUtils.isEmpty(uriString)) {
            BackupFile.fromTreeUri(this@InputActivity, Uri.parse(uriString))
        } else {
            val rootFile = File(Environment.getExternalStorageDirectory().absolutePath + "/Documents/")
            BackupFile.fromFile(rootFile)
        }
        currentFolder = folder
        // The root is the bottom of the filePaths stack, and onBackPressed never pops it.
        filePaths.add(folder!!)

        //建立搜索栏

        actBinding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // The clear icon is shown only while the field holds text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    actBinding.imageView.visibility = View.VISIBLE
                } else {
                    actBinding.imageView.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        actBinding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text restores the full listing; otherwise currentFolder is rescanned and only
            // entries whose names contain the keyword are kept, case-sensitively. For "ab",
            // "lab.txt" stays and "AB.md" is dropped.
            override fun afterTextChanged(s: Editable?) {
                val keyword = actBinding.contentEdit.text.toString()
                if (TextUtils.isEmpty(keyword)) {
                    getData()
                } else {
                    // 搜索逻辑
                    fileList.clear()
                    showLoading(getString(R.string.refresh), false)
                    lifecycleScope.launch {
                        // 在当前文件夹中按名称搜索
                        val files = FileScanner.listSelectableFiles(currentFolder)
                        for (file in files) {
                            if (file.getName()?.contains(keyword) == true) {
                                fileList.add(file)
                            }
                        }
                        withContext(Dispatchers.Main) {
                            hideLoading()
                            rvAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })

        actBinding.closeIcon.setOnClickListener {
            onBackPressed()
        }

        actBinding.imageView.setOnClickListener {
            // Setting empty text fires afterTextChanged, which reloads the full listing.
            actBinding.contentEdit.setText("")
        }

        actBinding.tagList.itemAnimator = DefaultItemAnimator()
        actBinding.tagList.addItemDecoration(SpacingItemDecoration(NoteUtils.dpToPx(this, 3).toInt()))
        actBinding.tagList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        actBinding.tagList.setAdapter(rvAdapter)
        // Imports the folder now shown, with all of its subfolders.
        actBinding.addButton.setOnClickListener {
            //导入当前文件夹
            val current = currentFolder ?: return@setOnClickListener
            lifecycleScope.launch {
                // The book built here is only the parent passed to insertFolder. Its bookId 0
                // makes the top-level book a root one.
                insertFolder(current, BookBean(0, 0, 0, current.getName().toString()))
            }
        }
        actBinding.selectButton.setOnClickListener {
            isAllSelected = !isAllSelected
            actBinding.selectButton.isSelected = isAllSelected
        }
        //引导
        if (AppSettings.instance == null) {
            AppSettings.instance = AppSettings()
        }
        // The hint dialog appears while the "input_hint" flag is false.
        if (!PrefsUtils.getBoolean(AppSettings.instance, "input_hint", false)) {
            DialogUtils.showThreeButtonDialog(this, getString(R.string.one_insert), getString(R.string.input_file_hint),
                arrayListOf(getString(R.string.confirm)), { null }, { null }, { null })
        }
        // The check runs in a later pass of the main loop. Without permission, loading waits for
        // onRequestPermissionsResult with code 1.
        actBinding.rootLayout.post {
            //检查存储权限后加载文件
            if (PermissionUtils.hasPermissions(this, permissionarray)) {
                getData()
            } else {
                PermissionCompat.requestPermissions(this, permissionarray, 1)
            }
        }

        // Finds the largest stored typeId, and the increment below puts nextTypeId one above it.
        // Ids 2 and 5 give 6; with no types it stays 0 and becomes 1.
        val allTypes = typeDao.allTypes as ArrayList<TypeBean>
        for (bean in allTypes) {//生成新的id
            if (bean.typeId >= nextTypeId) {
                nextTypeId = bean.typeId
            }
        }


        nextTypeId++
    }

    override fun onBackPressed() {
        //返回上级

        val fileHolder = filePaths
        // A size of 1 means only the root is left, so back leaves the activity.
        if (fileHolder.size > 1) { // 返回上一级
            //移除当前目录
            fileHolder.removeLast()
            //返回上一级目录
            goBackLastFolder(fileHolder.last())

        } else {//到达根目录了
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Loads the listing only if both permissions are held now; otherwise a toast reports the
        // failure.
        if (requestCode == 1) {//存储权限申请回调
            // 未授权，提示失败
            if (!PermissionUtils.hasPermissions(this@InputActivity, permissionarray)) {
                util.ToastUtils.showToast(this@InputActivity, "存储权限获取失败")
            } else {
                // 加载文件列表...
                getData()
            }
        }
    }

    /**
     * Lists currentFolder into fileList. The loading dialog stays up until the result is posted on
     * Main, where the adapter is told to redraw.
     */
    fun getData() {
        showLoading(getString(R.string.refresh), false)

        lifecycleScope.launch {
            // 清空列表
            fileList.clear()
            val files = FileScanner.listSelectableFiles(currentFolder)
            fileList.addAll(files)

            // 在主线程更新UI
            withContext(Dispatchers.Main) {
                hideLoading()
                rvAdapter.notifyDataSetChanged()
            }

        }

    }

    /**
     * Used both to enter a subfolder and to return to a parent. It does not touch filePaths, so
     * callers push or pop first. The select-all state is cleared for the new folder.
     */
    fun goBackLastFolder(localItem: BackupFile) {
        currentFolder = localItem
        showLoading(getString(R.string.refresh), false)
        lifecycleScope.launch {
            try {
                val files = FileScanner.listSelectableFiles(localItem)
                val currentList = fileList
                // 清空当前列表并添加新数据
                currentList.clear()
                currentList.addAll(files)
                isAllSelected = false
                actBinding.selectButton.isSelected = false
                withContext(Dispatchers.Main) {
                    hideLoading()
                    rvAdapter.notifyDataSetChanged()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A folder with at least one subfolder becomes a book, and only its subfolders are visited.
     * Its own files are not imported. A folder without subfolders becomes a type holding its text
     * files. Importing Docs with folders A (a.txt) and B (b.md) gives book N with parent 0, and
     * under it two types, each with one note.
     */
    suspend fun insertFolder(folder: BackupFile, item: BookBean) {
        // 判断是否有子文件夹 如果有就创建新的收藏夹
        val subFiles = folder.listFiles()
        var hasSubFolders = false
        for (f in subFiles) {
            if (f.isDirectory) {
                hasSubFolders = true
            }
        }
        if (hasSubFolders) {
            // The id is taken before the increment, so every child created in the recursion gets
            // this book's id as its parentId.
            val newBookId = nextBookId
            val newBook = BookBean(newBookId, item.bookId, 0, folder.getName().toString())
            bookDao.insert(newBook)
            Log.d("InputActivity", "插入收藏夹：" + newBook.bookName + "  id:" + newBook.bookId + "  parentId:" + newBook.parentId)
            nextBookId++
            for (subFile in subFiles) {
                if (subFile.isDirectory) {
                    insertFolder(subFile, newBook)
                }
            }
        } else {
            //不然就创建新的笔记类型存放接下来的txt
            // A folder imported on its own (parent id 0) gets a book of its name, as a type needs one.
            val bookId = if (item.bookId != 0) item.bookId else nextBookId++.also { bookDao.insert(BookBean(it, 0, 0, folder.getName().toString())) }
            // nextTypeId is also passed to saveFileAsNote below and only advances after the loop,
            // so every note of this folder lands in this type.
            val tag = TypeBean(nextTypeId, bookId, 0, folder.getName().toString(), colors[colorIndex], 0)

            colorIndex = colorIndex + 1
            if (colorIndex == colors.size) {
                colorIndex = 0
            }
            typeDao.insertType(tag)
            Log.d("InputActivity", "插入分类：" + tag.typeName + "  id:" + tag.typeId + "  bookId:" + tag.bookId)
            for (subFile in subFiles) {
                // Only files ending in .txt, .md or .mht, matched case-sensitively, become notes;
                // every other file is skipped.
                if (subFile.isFile && subFile.getName() != null && (subFile.getName().toString().endsWith(".txt") || subFile.getName().toString().endsWith(".md") || subFile.getName().toString().endsWith(".mht"))) {
                    saveFileAsNote(nextTypeId, subFile)
                }
            }
            nextTypeId++
        }
    }


    //操作文件
    suspend fun saveFileAsNote(typeId: Int, file: BackupFile) {

        // Builds one note from a file. Text files keep their text as content; .mht files are
        // copied into app storage and the note keeps the path of the copy.
        val uri: Uri = file.uri

        var title = file.getName().toString()
        var content = ""
        var type = 0
        // .txt gives type 0 and .md gives type 1, both read as text in the charset NoteUtils
        // detects.
        if (title.endsWith(".md") || title.endsWith(".txt")) {
            // 获取编码
            val date = NoteUtils.detectCharset(this@InputActivity, uri)
            content = NoteUtils.readTextFromUri(this@InputActivity, uri, date)
            type = if (title.endsWith(".txt")) //判断文件类型
                0
            else 1
        } else if (title.endsWith(".mht")) {

            type = 2
            //保存网页，笔记内容为网页文件路径
            val htmlFilePath: String = filesDir.getPath() + File.separator + "html/" + typeId + "_" + title
            content = htmlFilePath

            val htmlFile = File(htmlFilePath)
            var cr = false
            if (!htmlFile.exists()) {
                try {
                    if (!htmlFile.getParentFile().exists()) {
                        htmlFile.getParentFile().mkdirs()
                    }
                    cr = htmlFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                cr = true
            }
            if (cr) {
                //保存
                val `is` = contentResolver.openInputStream(uri)!!
                val out = ByteArrayOutputStream()
                val buff = ByteArray(1024)
                var rc: Int
                while ((`is`.read(buff).also { rc = it }) >= 0) {
                    out.write(buff, 0, rc)
                    out.flush()
                }
                out.close()
                val realFile = File(htmlFilePath)
                val realFileContent = out.toByteArray()
                if (!realFile.isDirectory) {
                    try {
                        val os = FileOutputStream(realFile)
                        os.write(realFileContent)
                        os.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                return
            }
        } else {
            return
        }
        //如果文件内容过长 不插入，切回主线程处理
        if (content.length > 50000) {
            withContext(Dispatchers.Main) {
                hideLoading()
            }
            return
        }
        if (!title.contains(".")) {
            title = System.currentTimeMillis().toString() + ""
        } else title = title.substring(0, title.lastIndexOf("."))
        // Takes the next id from nextNoteId and advances it, so notes in one session never share
        // an id.
        val note = NoteBean(nextNoteId++, title, content, "", System.currentTimeMillis(), System.currentTimeMillis(), 0, typeId, type, false, false, System.currentTimeMillis(), "")
        collectDao.insertNote(note)
    }


}
