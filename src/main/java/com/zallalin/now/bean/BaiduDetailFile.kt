package com.zallalin.now.bean

/** Baidu Netdisk file-metas entry: the file and its download link. */
data class BaiduDetailFile(
    var fs_id: Long = 0,
    var filename: String = "",
    var path: String = "",
    var size: Long = 0,
    var dlink: String = ""
)
