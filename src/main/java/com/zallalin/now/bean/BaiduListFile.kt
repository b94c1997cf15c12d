package com.zallalin.now.bean

/** One Baidu Netdisk file or folder of a list answer. */
data class BaiduListFile(
    var fs_id: Long = 0,
    var path: String = "",
    var server_filename: String = "",
    var isdir: Int = 0,
    var size: Long = 0,
    var md5: String = "",
    var server_mtime: Long = 0
)
