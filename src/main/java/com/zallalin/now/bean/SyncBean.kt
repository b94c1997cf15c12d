package com.zallalin.now.bean

/**
 * The sync manifest (app.json) kept locally and in the cloud: a version stamp and the list of
 * synced files.
 */
data class SyncBean(var version: String = "", var files: ArrayList<SyncFileBean> = ArrayList())
