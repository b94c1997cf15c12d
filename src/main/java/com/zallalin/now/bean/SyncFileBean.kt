package com.zallalin.now.bean

/**
 * One synced file of the manifest, named by its relative path; two beans are equal when their
 * names are.
 */
data class SyncFileBean(var name: String = "")
