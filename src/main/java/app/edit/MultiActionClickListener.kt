/*
 * Handles clicks for three unrelated controls, picked by the action code that the chosen
 * constructor fixes: stepping back through keyword matches, replacing the current match, or adding
 * a typed tag to a tag picker. The two search actions share mutable Ref holders with their caller,
 * so the match count, the 1-based current position, the plain text, the highlighted text and the
 * keyword are all changed in place and the caller sees each change. The tag action reads the input
 * field, updates the selected and full tag lists, stores new tags through the DAO and refreshes
 * the adapter held in a Ref. Only the fields set by the chosen constructor get values; the other
 * lateinit fields stay unset.
 */
package app.edit

import app.adapter.TagSelectAdapter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zallalin.now.R
import com.zallalin.now.bean.TagBean
import hashing.MessageDialog
import app.note.dao.TagDao
import app.binding.InputBinding
import app.common.MarkdownUtils.MarkdownParser
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

class MultiActionClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Step back to the previous match, wrapping around to the last one
                if (keyCount.element < 1) return
                val current = secondaryRef.element.toString()
                // With 5 matches, position 3 becomes 2, while position 1 (or 0) wraps to 5.
                when {
                    current.toInt() > 1 -> secondaryRef.element-=1
                    else -> secondaryRef.element=keyCount.element
                }
                // highlightKeyword takes a 0-based index, hence the minus one, and it works from
                // the plain text in oldContentRef rather than the highlighted text in contentRef.
                contentRef.element=MarkdownParser.highlightKeyword(
                    secondaryRef.element -1,
                    oldContentRef.element as String,
                    searchRef.element as String,
                )
                owner.contentBinding.contentInput.setText(contentRef.element as CharSequence?)
                (owner.replaceBinding.countText as TextView).text =
                    secondaryRef.element.toString()+"/"+keyCount.element.toString()
                owner.scrollToMatch()
            }
            1 ->{
                // Replace the current match, then recount and highlight again
                val replaceContent = (owner.replaceBinding.replaceInput as EditText).text.toString()
                // An empty replacement returns early, so this action never deletes a match
                // outright.
                if (TextUtils.isEmpty(replaceContent)) {
                    return
                }
                if (keyCount.element<=0){
                    return
                }
                val content = owner.contentBinding.contentInput.text.toString()
                val keyword = searchRef.element as String
                // secondaryRef counts from 1 and the matcher loop counts from 0.
                val targetIndex = secondaryRef.element - 1
                // The keyword is matched as plain text, as the count takes it, so regex
                // metacharacters in the search text are literals.
                val matcher = Pattern.compile(keyword, Pattern.LITERAL).matcher(content)
                var replaced = content
                var matchIndex = 0
                // Matches are visited in order and skipped until the targetIndex-th one; for
                // "a-a-a" with keyword "a" and position 2, only the middle "a" is replaced.
                while (matcher.find()) {
                    if (matchIndex != targetIndex) {
                        matchIndex++
                        continue
                    }
                    // The splice uses that match's bounds in the original content string, so only
                    // that one occurrence changes.
                    replaced = content.substring(0, matcher.start()) + replaceContent + content.substring(matcher.end(), content.length)
                    break
                }
                // If no match reaches targetIndex, replaced stays the content as it was, so the
                // note is kept unchanged.
                oldContentRef.element=replaced
                owner.contentBinding.contentInput.setText(oldContentRef.element as CharSequence?)
                // The count is taken again after the edit: replacing "cat" with "dog" among 3
                // matches leaves 2, while a replacement that still contains the keyword can keep
                // the count the same.
                keyCount.element=MarkdownParser.countOccurrences(oldContentRef.element as String, searchRef.element as String)
                contentRef.element=MarkdownParser.highlightKeyword(
                    secondaryRef.element -1,
                    oldContentRef.element as String,
                    searchRef.element as String,
                )
                owner.contentBinding.contentInput.setText(contentRef.element as CharSequence?)

                // With no matches left, the position is set to 0 and the label reads "0/0".
                if (keyCount.element==0) secondaryRef.element=0
                (owner.replaceBinding.countText as TextView).text =
                    secondaryRef.element.toString()+"/"+keyCount.element.toString()
            }
            else->{
                // Select an existing tag with the typed name, or create and store a new one
                val content = binding.appsConfig.text.toString()
                // The input is cleared before it is checked, so the field is emptied on every
                // click, whatever it held.
                binding.appsConfig.setText("")
                if (TextUtils.isEmpty(content)) {
                    binding.appsConfig.setText("")
                    return
                }
                for (tag in list) {
                    // Names are compared exactly and case-sensitively; on a hit the existing tag
                    // is added to the selection, a message is shown and nothing is stored.
                    if (TextUtils.equals(tag.name, content)) {
                        selectList.add(tag)
                        (adapterRef.element as TagSelectAdapter?)?.notifyDataSetChanged()
                        val alert = activity.getString(R.string.tag_areadly_have)
                        MessageDialog(activity, alert).show()
                        return
                    }
                }
                val bean = TagBean(System.currentTimeMillis(), content, 1)
                selectList.add(bean)
                (adapterRef.element as TagSelectAdapter?)?.notifyDataSetChanged()
                // After storing the tag, the full list is refilled from the DAO so it holds the
                // new tag next to the existing ones, and the adapter is notified after each list
                // change.
                tagDao.insertTag(bean)
                list.clear()
                (adapterRef.element as TagSelectAdapter?)?.notifyDataSetChanged()
                list.addAll(tagDao.getAllTags() as ArrayList<TagBean>)
                (adapterRef.element as TagSelectAdapter?)?.notifyDataSetChanged()
                binding.appsConfig.setText("")
            }
        }
    }
    /**
     * Set only by the constructor: 0, 1 or 2. onClick treats any value other than 0 and 1 as the
     * tag action.
     */
    @JvmField val action: Int
    /**
     * Number of keyword matches in the plain text.
     */
    lateinit var  keyCount: Ref.IntRef
    /**
     * Current match position, counted from 1; the replace action sets it to 0 when no matches
     * remain.
     */
    lateinit var  secondaryRef: Ref.IntRef
    /**
     * Highlighted text that is shown in the editor.
     */
    lateinit var  contentRef: Ref.ObjectRef<Any?>
    lateinit var  owner: SearchReplaceFragment
    /**
     * Plain text that highlighting and replacing start from.
     */
    lateinit var oldContentRef: Ref.ObjectRef<Any?>
    lateinit var   searchRef: Ref.ObjectRef<Any?>
    lateinit var binding: InputBinding
    lateinit var selectList: ArrayList<TagBean>
    lateinit var list: ArrayList<TagBean>
    /**
     * Holds the adapter as Any?; each use casts it to TagSelectAdapter? and skips the refresh when
     * it is null.
     */
    lateinit var adapterRef: Ref.ObjectRef<Any?>
    lateinit var activity: FragmentActivity
    lateinit var tagDao: TagDao
    /**
     * Sets only the search fields and owner, so the tag fields stay unset for this listener.
     */
    constructor(
         keyCount: Ref.IntRef,
         secondaryRef: Ref.IntRef,
         contentRef: Ref.ObjectRef<Any?>,
         oldContentRef: Ref.ObjectRef<Any?>,
         searchRef: Ref.ObjectRef<Any?>,
         binding: SearchReplaceFragment,
    ){
        action = 0
        this.keyCount=keyCount
        this.secondaryRef=secondaryRef
        this.contentRef=contentRef
        this.oldContentRef=oldContentRef
        this.searchRef=searchRef
        owner=binding
    }
     /**
      * Takes the same fields as the first constructor in a different parameter order; that order
      * alone selects action 1.
      */
     constructor(
          binding: SearchReplaceFragment,
          keyCount: Ref.IntRef,
          oldContentRef: Ref.ObjectRef<Any?>,
          searchRef: Ref.ObjectRef<Any?>,
          secondaryRef: Ref.IntRef,
          contentRef: Ref.ObjectRef<Any?>,
     ) {
         action = 1
         owner=binding
         this.keyCount=keyCount
         this.oldContentRef=oldContentRef
         this.searchRef=searchRef
         this.secondaryRef=secondaryRef
         this.contentRef=contentRef
     }
    /**
     * Sets only the tag fields; the search fields and owner stay unset.
     */
    constructor(
         bindingInfoDialog: InputBinding,
         list: ArrayList<TagBean>,
         selectList: ArrayList<TagBean>,
         adapterRef: Ref.ObjectRef<Any?>,
         activity: FragmentActivity,
         tagDao: TagDao
    ) {
        action = 2
        binding = bindingInfoDialog
        this.list = list
        this.selectList = selectList
        this.adapterRef = adapterRef
        this.activity = activity
        this.tagDao=tagDao
    }
}
