package com.zallalin.now.bean

/**
 * The sync manifest (app.json) kept locally and in the cloud: a version stamp, the list of
 * synced files and a fingerprint of the latest note (dataFeature).
 */
data class SyncBean(var version: String = "", var files: ArrayList<SyncFileBean> = ArrayList(), var dataFeature: String = "")
