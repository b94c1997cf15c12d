/*
 * Routes a tapped Markdown link to an action chosen by its prefix: web links, file paths, tip
 * popups, phone numbers, app links, and everything else as note links. When dualLinkMode is set,
 * each action is wrapped in a dialog and runs only from its first callback. Otherwise the action
 * runs at once. The enabled flag, fixed at construction, switches all handling off.
 */
package zenvoVan

import io.noties.markwon.LinkResolver
import app.dialog.DialogUtils
import hashing.FileHelper.Media as FileOpener
import application.BaseApplication

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView

import com.zallalin.now.R

/**
 * 链接点击处理器
 */
class LinkClickHandler2(
    @JvmField val enabled: Boolean,
    @JvmField val dualLinkMode: Boolean,
    @JvmField val activity: Activity
) : LinkResolver {

    /**
     * Markwon calls this for each tapped link, passing the view that shows it and the raw link
     * destination string.
     */
    override fun resolve(view: View, link: String) {
        // With enabled false, every click is dropped whatever its prefix.
        if (!enabled) return

        // The prefixes are tested top to bottom and the first match wins; a link such as
        // "mailto:x" matches none of them and ends in the last branch.
        when {
            link.startsWith("http") -> {
                if (dualLinkMode) {
                    // The dialog gets two button labels and three callbacks; only the first one
                    // opens the link, and the other two just return null.
                    DialogUtils.showThreeButtonDialog(
                        activity, activity.getString(R.string.warm_hint), activity.getString(R.string.open_twolink), arrayListOf(activity.getString(R.string.see), activity.getString(R.string.cancel)), {
                            // The view must be a TextView or this cast throws, and its whole text
                            // is passed along with the link. Because the cast sits inside the
                            // callback, it only runs once that callback fires.
                            MarkdownUtils.openWebLink(activity, link, (view as TextView).text.toString())
                        },
                        { null },
                        { null }
                    )
                } else {
                    MarkdownUtils.openWebLink(activity, link, (view as TextView).text.toString())
                }
            }

            link.startsWith("file://") -> {
                if (dualLinkMode) {
                    DialogUtils.showThreeButtonDialog(
                        activity, activity.getString(R.string.warm_hint), activity.getString(R.string.open_twolink), arrayListOf(activity.getString(R.string.see), activity.getString(R.string.cancel)), {
                            FileOpener.openFile(activity, Uri.parse(BaseApplication.basePath + link.replace("file://", "")))
                        },
                        { null },
                        { null }
                    )
                } else {
                    FileOpener.openFile(activity, Uri.parse(BaseApplication.basePath + link.replace("file://", "")))
                }
            }

            // The tip, tel and app branches pass the link on whole, with its prefix still
            // attached.
            link.startsWith("tip://") -> {
                if (dualLinkMode) {
                    DialogUtils.showThreeButtonDialog(
                        activity, activity.getString(R.string.warm_hint), activity.getString(R.string.open_twolink), arrayListOf(activity.getString(R.string.see), activity.getString(R.string.cancel)), {
                            MarkdownUtils.showLinkPopup(activity, link, view)
                        },
                        { null },
                        { null }
                    )
                } else {
                    MarkdownUtils.showLinkPopup(activity, link, view)
                }
            }

            link.startsWith("tel://") -> {
                if (dualLinkMode) {
                    DialogUtils.showThreeButtonDialog(
                        activity, activity.getString(R.string.warm_hint), activity.getString(R.string.open_twolink), arrayListOf(activity.getString(R.string.see), activity.getString(R.string.cancel)), {
                            MarkdownUtils.dialPhone(activity, link)
                        },
                        { null },
                        { null }
                    )
                } else {
                    MarkdownUtils.dialPhone(activity, link)
                }
            }

            link.startsWith("app->") -> {
                if (dualLinkMode) {
                    DialogUtils.showThreeButtonDialog(
                        activity, activity.getString(R.string.warm_hint), activity.getString(R.string.open_twolink), arrayListOf(activity.getString(R.string.see), activity.getString(R.string.cancel)), {
                            MarkdownUtils.openLink(activity, link)
                        },
                        { null },
                        { null }
                    )
                } else {
                    MarkdownUtils.openLink(activity, link)
                }
            }

            else -> {
                // Any link without one of the prefixes above, including a plain relative name, is
                // handled as a note link.
                if (dualLinkMode) {
                    DialogUtils.showThreeButtonDialog(
                        activity, activity.getString(R.string.warm_hint), activity.getString(R.string.open_twolink), arrayListOf(activity.getString(R.string.see), activity.getString(R.string.cancel)), {
                            MarkdownUtils.openNoteLink(activity, link)
                        },
                        { null },
                        { null }
                    )
                } else {
                    MarkdownUtils.openNoteLink(activity, link)
                }
            }
        }
    }
}
