/*
 * Backs the home screen with MainRepository: it wires the repository's DAOs, lists books, exports
 * notes and copies files or folders. exportKnowledge walks its list one note at a time, using the
 * shared position counter and calling itself to move on. Most notes become separate files, written
 * in a coroutine before the next step. Notes with action 2 are grouped by type in knowledgeByType
 * and emitted as links in one HTML bookmark file once the list is exhausted. copyDirectory
 * recurses through folders and hands each file to copyFile, which never overwrites an existing
 * target.
 */
package com.zallalin.now.modules.main.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.core.base.ui.BaseActivity
import app.common.core.modules.main.home.data.MainRepository
import app.common.core.util.TimeUtil
import com.zallalin.now.R
import com.zallalin.now.bean.AppApplication
import com.zallalin.now.bean.KnowledgeBean
import com.zallalin.now.bean.TipBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 主页面 vm
 */
class MainFragVM(private val repository: MainRepository) : ViewModel() {

  var countLiveData = MutableLiveData<Int>()
  var selectedIdLiveData = MutableLiveData<Int>()
  var tipsLiveData = MutableLiveData<List<TipBean>>()

  fun getBooks(): ArrayList<TypeBean> {
    // The cast succeeds only when the source returns an ArrayList; any other List type throws
    // ClassCastException.
    return repository.bookSource().allBooks() as ArrayList<TypeBean>
  }

  // 初始化
  fun initRepository() {
    // The database is assigned first, then each DAO is taken from repository.database().
    repository.apply {
      database = AppDataBase.getInstance()
      tipDao = database().tipDao()
      logDao = database().logDao()
      knowledgeDao = database().knowledgeDao()
      typeDao = database().typeDao()
    }
    // Calls database() again on a GlobalScope coroutine, off the caller's thread; the result is
    // discarded.
    GlobalScope.launch {
      repository.database()
    }
  }

  /**
   * Prefix for the bookmark HTML path, joined by plain string concatenation, so it needs a
   * trailing separator to land inside a folder.
   */
  var rootPath = ""
  /**
   * Overwritten at each directory level copyDirectory lists, so it holds the entry count of the
   * last folder listed.
   */
  var fileCount: Int = 0

  private var position = 0
  /**
   * Maps a note's type id to its action-2 notes, read when the bookmark HTML is built.
   */
  private var knowledgeByType = hashMapOf<Int, ArrayList<KnowledgeBean>>()

  // 导出笔记
  fun exportKnowledge(root: String, activity: BaseActivity, list: ArrayList<KnowledgeBean>) {
    // Exports one note per call and recurses with position advanced; position and knowledgeByType
    // are reset once the bookmark file is built, so a later export starts from the beginning.
    if (position < list.size) {
      val knowledgeBean = list[position]
      var fileName = "[${knowledgeBean.typeName}]"
      // A 30-character title is cut to its first 21 characters here, before any punctuation is
      // removed.
      var title = if (knowledgeBean.title.length > 20) {
        knowledgeBean.title.substring(0, 21)
      } else {
        knowledgeBean.title
      }
      // 只清理标题中的特殊字符
      title = title
          .replace(Regex("[`~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"), "")
          .trim { it <= ' ' }
      // Example: typeName "Work", title "My note!", collectId 7, action 1 gives "[Work]My
      // note7.md".
      fileName += title
      fileName += knowledgeBean.collectId.toString()
      // action 为 2 的收藏写入书签文件，其余各写成单独文件
      if (knowledgeBean.action != 2) {
        fileName += if (knowledgeBean.action == 1) {
          ".md"
        } else {
          ".txt"
        }
        // root is concatenated as a string, like rootPath, so it must end with a separator.
        val file = File(root + fileName)
        try {
          file.createNewFile()
        } catch (e: Exception) {
          e.printStackTrace()
          position++
          exportKnowledge(root, activity, list)
        }
        if (file.exists()) {
          // Writing and the following recursive step run inside viewModelScope, so they are
          // cancelled with the ViewModel.
          viewModelScope.launch {
            val bytes: ByteArray = (knowledgeBean.content).toByteArray()
            var result = false
            if (!file.isDirectory) {
              //检查此路径名的文件是否是一个目录(文件夹)
              var fos: FileOutputStream? = null
              try {
                fos = FileOutputStream(file)
                fos.write(bytes)
                fos.close()
                result = true
              } catch (e: Exception) {
                e.printStackTrace()
              }
            }
            // Emits the single write result once; position advances whether the write succeeded or
            // not, so a failed note does not stop the export.
            flowOf(result).flowOn(Dispatchers.Default)
                .collect {
                  position++
                  exportKnowledge(root, activity, list)
                }
          }
        }
      } else {
        if (knowledgeByType.containsKey(knowledgeBean.type)) {
          knowledgeByType[knowledgeBean.type]!!.add(knowledgeBean)
        } else {
          val arrayList = arrayListOf<KnowledgeBean>()
          arrayList.add(knowledgeBean)
          knowledgeByType[knowledgeBean.type] = arrayList
        }
        position++
        exportKnowledge(root, activity, list)
      }
    } else {
      val tips = repository.tipSource().allTips() as ArrayList<TipBean>
      val books = getBooks()
      val ROOT = rootPath
      val bookmarkEnd = "</DL><p>\n"
      // Netscape bookmark header: an outer list, then a toolbar folder titled with
      // R.string.collects.
      var html = "<!DOCTYPE NETSCAPE-Bookmark-file-1>\n" +
          "<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\n" +
          "<TITLE>${TimeUtil.formatNow()}</TITLE>\n" +
          "<DL><p>\n" +
          "<DT><H3 ADD_DATE=\"1626875743\" LAST_MODIFIED=\"1630237588\" PERSONAL_TOOLBAR_FOLDER=\"true\">${AppApplication.instance.getString(R.string.collects)}</H3>\n" +
          "<DL><p>\n"

      for (book in books) {
        // Each book becomes a folder; tips with a matching bookId become subfolders inside it.
        html += "<DT><H3 ADD_DATE=\"1628779832\" LAST_MODIFIED=\"1637071494\">${book.bookName}</H3>\n"
        html += "<DL><p>\n"
        for (tip in tips) {
          if (tip.typeId != 9999 && tip.bookId == book.bookId) {
            html += "<DT><H3 ADD_DATE=\"${System.currentTimeMillis() / 1000}\" LAST_MODIFIED=\"${System.currentTimeMillis() / 1000}\">${tip.typeName}</H3>\n"
            html += "<DL><p>\n"

            // A type with no bookmarked notes still gets an empty subfolder.
            if (knowledgeByType.containsKey(tip.typeId)) {
              for (knowledge in knowledgeByType[tip.typeId]!!) {
                // The note's content is used as the link target and its title as the link text.
                html += "<DT><A HREF=\"${knowledge.content}\" ADD_DATE=\"${System.currentTimeMillis() / 1000}\" ICON=\"\">${knowledge.title}</A>\n"
              }
            }

            html += bookmarkEnd
          }
        }
        html += bookmarkEnd
      }
      // Closes the collects folder and the outer list opened in the header.
      html += "$bookmarkEnd$bookmarkEnd"
      // State is reset before writing, so the next export starts again from the first note.
      position = 0
      knowledgeByType = hashMapOf()

      val file = File(ROOT + TimeUtil.formatNow() + ".html")
      try {
        file.createNewFile()
      } catch (e: Exception) {
        e.printStackTrace()
      }
      if (file.exists()) {
        val bytes: ByteArray = (html).toByteArray()
        if (!file.isDirectory) {
          //检查此路径名的文件是否是一个目录(文件夹)
          var fos: FileOutputStream? = null
          try {
            fos = FileOutputStream(file)
            fos.write(bytes)
            fos.close()
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
    }
  }

  // 复制文件
  fun copyFile(sourceFile: File, targetFile: File): Boolean {
    // 源文件存在且目标文件不存在时才复制
    if (!sourceFile.exists() || targetFile.exists()) {
      return false
    }
    try {
      val inBuff = FileInputStream(sourceFile)
      val outBuff = FileOutputStream(targetFile)
      // Copies one byte per read() call until read returns -1 at the end of the stream.
      var b: Int = inBuff.read()
      while (b != -1) {
        outBuff.write(b)
        b = inBuff.read()
      }
      inBuff.close()
      outBuff.close()
    } catch (e: Exception) {
      e.printStackTrace()
      return false
    }
    return true
  }

  // 复制目录
  fun copyDirectory(sourceFile: File, targetPath: File) {
    if (sourceFile.isFile) {
      copyFile(sourceFile, File(targetPath, sourceFile.name))
    } else {
      try {
        val targetDir = File(targetPath.toString())
        // Creates targetPath itself, including missing parents.
        targetDir.mkdirs()
        // A null result from listFiles fails this non-null declaration and is caught below, ending
        // this copy.
        val files: Array<File> = sourceFile.listFiles()
        fileCount = files.size
        var i = 0
        while (i < files.size) {
          val file: File = files[i]
          if (file.isFile) {
            // Example: copying folder "notes" that holds "a.txt" into "/backup" writes
            // "/backup/notes/a.txt".
            val phoneDir = File(targetPath, sourceFile.name)
            phoneDir.mkdirs()
            copyFile(file, File(phoneDir, file.name))
          } else {
            if (file.isDirectory) {
              // Recursing with targetPath/sourceName places "notes/sub/b.txt" at
              // "/backup/notes/sub/b.txt".
              copyDirectory(file, File(targetPath.toString() + File.separator + sourceFile.name))
            }
          }
          i++
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
