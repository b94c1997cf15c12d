/*
 * Serves as the Markwon link resolver that ThemeUtils.createMarkwon installs, so every link tap in
 * that preview arrives here. Links are told apart only by prefix, checked in order, and each
 * dialog takes its texts and actions from utils.activity.
 */
package com.zallalin.now.utils.edit

import android.view.View
import app.dialog.DialogUtils
import com.zallalin.now.R
import io.noties.markwon.LinkResolver
import io.noties.markwon.LinkResolverDef
import zenvoVan.LinkCancelAction
import zenvoVan.LinkEmptyAction
import zenvoVan.LinkGalleryAction
import zenvoVan.LinkOpenAction
import zenvoVan.LinkSaveAction
import zenvoVan.LinkVisitAction

/**
 * Taps on links in the V2 editor's preview, as the app's other previews take them: a picture of
 * the note (imgs/...) asks whether to see, save to the gallery or share it; a web link asks
 * whether to open it; any other link opens the way Markwon opens links.
 */
class MarkdownClickHandler(private val utils: EditUtils) : LinkResolver {
    override fun resolve(view: View, link: String) {
        val activity = utils.activity
        val title = activity.getString(R.string.warm_hint)
        val message = activity.getString(R.string.open_twolink)
        when {
            link.startsWith("imgs/") -> DialogUtils.showThreeButtonDialog(
                activity, title, message,
                listOf(activity.getString(R.string.see), activity.getString(R.string.save), activity.getString(R.string.share)),
                LinkSaveAction(activity, link), LinkGalleryAction(activity, link), LinkOpenAction(activity, link)
            )
            // The http prefix also matches https links.
            link.startsWith("http") -> DialogUtils.showThreeButtonDialog(
                activity, title, message,
                listOf(activity.getString(R.string.see), activity.getString(R.string.cancel)),
                LinkVisitAction(activity, link), LinkEmptyAction.INSTANCE, LinkCancelAction.INSTANCE
            )
            else -> LinkResolverDef().resolve(view, link)
        }
    }
}
