package com.zallalin.now.adapter

import androidx.fragment.app.FragmentActivity
import app.adapter.NoteListAdapter
import com.zallalin.now.bean.KNoteBean

/**
 * The note card list of the home tabs, random, tags and trash pages: the note list adapter with
 * the names those pages use. [hideMenu] hides the row menu button (trash); [space] is the card
 * spacing in dp the page asked for.
 */
open class SuperNoteAdapter(
    context: FragmentActivity,
    list: ArrayList<KNoteBean>,
    hideMenu: Boolean,
    val space: Int
) : NoteListAdapter(context, list, hideMenu, false)
