/*
 * Exports a list of saved entries to disk one entry at a time, through a recursive save that
 * advances the shared position counter. Entries with action 2 are not written as files but grouped
 * by type in knowledgeByType. Once the list is exhausted, those groups become a bookmark-style
 * HTML file under rootPath, nested by book and then by tip type. Every other entry becomes its own
 * .md or .txt file under the root argument. save never resets position or knowledgeByType, so a
 * fresh export needs both cleared first, and initRepository must wire the DAOs before save or
 * getBooks run.
 */
package com.zallalin.now.modules.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.net.query.base.activity.BaseActivity
import app.net.query.data.repository.edit.EditRepository
import app.net.query.util.DateUtil

import com.zallalin.now.R
import com.zallalin.now.bean.AppApplication
import com.zallalin.now.bean.KnowledgeBean
import com.zallalin.now.bean.TipBean
import com.zallalin.now.bean.TypeBean
import com.zallalin.now.db.AppDataBase

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.regex.Pattern

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MainFragVM(val repository: EditRepository) : ViewModel(){
    /**
     * Index of the next entry save handles; read and advanced by both the synchronous recursion
     * and the coroutine continuation.
     */
    var position = 0
    /**
     * Overwritten with the child count of each directory copyDirectory lists, so after a nested
     * copy it holds the last listed directory's count.
     */
    var fileCount = 0
    var countLiveData: MutableLiveData<Int> = MutableLiveData()
    var resultLiveData: MutableLiveData<Int> = MutableLiveData()
    var tipsLiveData: MutableLiveData<List<TipBean>> = MutableLiveData()
    /**
     * Used only for the final HTML file; entry files go under the root argument instead.
     */
    var rootPath = ""
    /**
     * Type id to the action-2 entries of that type, kept in list order; read when the HTML is
     * built.
     */
    var knowledgeByType:HashMap<Int,ArrayList<KnowledgeBean>>  = HashMap()

    fun save(root:String,activity: BaseActivity, list: ArrayList<KnowledgeBean>){
        if (position < list.size) {
            val bean = list[position]
            var name = "[" + bean.typeName + "]"
            // A title longer than 20 characters keeps 21 of them, e.g. a 30-character title keeps
            // indices 0 to 20.
            val content = if (bean.title.length > 20) {
                bean.title.substring(0, 21)
            } else {
                bean.title
            }
            var i = content
            // Strips ASCII and full-width punctuation so the title can form part of a file name.
            val p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]")
            val m = p.matcher(i)
            i = m.replaceAll("")
            // Example: type "Web", title "Hi: there", collectId 7 gives the name "[Web]Hi there7".
            name += i.trim { it <= ' ' }
            name += bean.collectId
            // Action-2 entries are only grouped, and the recursion moves on at once without
            // touching the disk.
            if(bean.action==2) {
                if (knowledgeByType.containsKey(bean.type)) {
                    knowledgeByType[bean.type]!!.add(bean)
                } else {
                    val arr = ArrayList<KnowledgeBean>()
                    arr.add(bean)
                    knowledgeByType[bean.type] = arr
                }
                position++
                save(root,activity,list)
            }else{
                // Action 1 writes Markdown; any other action besides 2 writes plain text.
                val typeLaber = if(bean.action!=1) ".txt" else ".md"
                val file = File(root+name+typeLaber)
                // If creation throws, the entry is skipped and the recursion continues with the
                // next one; an existing file is overwritten by the write below.
                try {
                    file.createNewFile()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    position++
                    save(root,activity,list)
                }
                if (file.exists()) {
                    // The write runs in the coroutine body, and the next save call is made only
                    // from the collect, so entries are processed strictly in order.
                    viewModelScope.launch {
                        var fIn: FileOutputStream? = null
                        val result: Boolean = if (file.isDirectory) {
                            false
                        } else {
                            try {
                                fIn = FileOutputStream(file)
                                fIn.write(bean.content.toByteArray(charset("UTF-8")))
                                if (fIn!=null){
                                    fIn.close()
                                }
                                true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                        }
                        // continue with the next entry once the write has finished
                        flowOf(result).flowOn(Dispatchers.IO).collect {
                            // The result is not checked, so a failed write still advances to the
                            // next entry.
                            position++
                            save(root,activity,list)
                        }
                    }
                }
            }
        }else{
            // Reached once every entry is processed; the tips and books come from the DAOs set in
            // initRepository.
            val tips = repository.tipDao.getAll() as ArrayList<TipBean>
            val books = getBooks()
            var node: String
            var bookNode: String
            var beanNode: String
            var repository = ""
            repository = AppApplication.getInstance().getString(R.string.collects)
            // Opens the root folder named by the collects string; its dates are fixed values,
            // while later folders and links use the current time in seconds.
            node = "<!DOCTYPE NETSCAPE-Bookmark-file-1>\n"+"<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\n"+"<TITLE>"+ DateUtil.getCurrentDate() +"</TITLE>"+"\n"+"<DL><p>\n"+"<DT><H3 ADD_DATE=\"1626875743\" LAST_MODIFIED=\"1630237588\" PERSONAL_TOOLBAR_FOLDER=\"true\">"+repository+"</H3>\n"+"<DL><p>\n"
            for(book in books) {
                // Each book's folder is appended to the accumulated node, so node ends up holding
                // the whole document.
                bookNode =
                    node + "<DT><H3 ADD_DATE=\"1628779832\" LAST_MODIFIED=\"1637071494\">" + book.bookName + "</H3>\n"
                bookNode += "<DL><p>" + "\n"
                for (tip in tips) {
                    // Tips with type id 9999 get no folder; every other tip of this book gets one,
                    // which stays empty if its type has no grouped entries.
                    if(tip.typeId!=9999) {
                        if (tip.bookId == book.bookId) {
                            beanNode =
                                bookNode + "<DT><H3 ADD_DATE=\"" + System.currentTimeMillis() / 1000 + "\" LAST_MODIFIED=\"" + System.currentTimeMillis() / 1000 + "\">" + tip.typeName + "</H3>\n"
                            beanNode += "<DL><p>" + "\n"
                            if(knowledgeByType.containsKey(tip.typeId)) {
                                for (pre in knowledgeByType[tip.typeId]!!) {
                                    // Each grouped entry becomes a link whose target is its
                                    // content and whose text is its title.
                                    beanNode =
                                        beanNode + "<DT><A HREF=\"" + pre.content + "\"" + " ADD_DATE=\"" + System.currentTimeMillis() / 1000 + "\"" + " ICON=\"\">" + pre.title + "</A>" + "\n"
                                }
                            }
                            beanNode += "</DL><p>" + "\n"
                            bookNode = beanNode
                        }
                    }
                }
                bookNode += "</DL><p>" + "\n"
                node = bookNode
            }
            // These two closing tags close the root folder and the outermost list opened in the
            // header.
            var endNode = "</DL><p>" + "\n"
            endNode += "</DL><p>" + "\n"
            node += endNode
            // The file is named by the current date, so a second export on the same day targets
            // the same file.
            val file = File(rootPath+DateUtil.getCurrentDate()+".html")
            try {
                file.createNewFile()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            if (file.exists()) {
                var fIn: FileOutputStream? = null
                val result: Boolean = if (file.isDirectory) {
                    false
                } else {
                    try {
                        fIn = FileOutputStream(file)
                        fIn.write(node.toByteArray(charset("UTF-8")))
                        if (fIn!=null){
                            fIn.close()
                        }
                        true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        false
                    }
                }
            }
        }
    }

    fun getBooks(): ArrayList<TypeBean> {
        return repository.typeDao.getAll() as ArrayList<TypeBean>
    }

    /**
     * 初始化数据对象
     */
    fun initRepository() {
        // 初始化 Repository
        repository.dataBase = AppDataBase.getInstance()
        // 获取 Dao
        repository.typeDao = repository.dataBase.typeDao()
        repository.tipDao = repository.dataBase.tipDao()
        repository.knowledgeDao = repository.dataBase.knowledgeDao()
        repository.noteDao = repository.dataBase.noteDao()
        // loadData runs in GlobalScope, so initRepository returns before it finishes and the work
        // is not tied to this view model.
        GlobalScope.launch { repository.loadData() }
    }

    fun copyFile(f: File, toFile: File): Boolean {
        // Returns false without copying if the source is missing or the target already exists, so
        // no existing file is replaced.
        if (!f.exists() || toFile.exists()) {
            return false
        }
        var fosfrom: FileInputStream? = null
        var fosto: FileOutputStream? = null
        try {
            fosfrom = FileInputStream(f)
            fosto = FileOutputStream(toFile)
            var bt: Int
            // Copies one byte per read and write call until read returns -1.
            while (fosfrom.read().also { bt = it } != -1) {
                fosto.write(bt)
            }
            fosfrom?.close()
            fosto?.close()
            return true
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
    }

    /**
     * For a directory A and target N, files land in N/A and subdirectory B recurses with N/A, so
     * the tree is mirrored under N/A. A lone file goes straight into N.
     */
    fun copyDirectory(oldFile: File, newPath: File) {
        if (oldFile.isFile) {
            copyFile(oldFile, File(newPath, oldFile.name))
            return
        }
        try {
            newPath.mkdirs()
            val temps = oldFile.listFiles()
            // If listFiles yields null, this size access throws and the catch below ends the copy.
            fileCount = temps.size
            for (i in 0 until fileCount) {
                if (temps[i].isFile) {
                    var pathWay = File(newPath, oldFile.name)
                    pathWay.mkdirs()
                    val to = File(pathWay, temps[i].name)
                    copyFile(temps[i], to)
                } else if (temps[i].isDirectory) {
                    val to = File(newPath.toString() + File.separator + oldFile.name)
                    copyDirectory(temps[i], to)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
