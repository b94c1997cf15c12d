package com.zallalin.now.bean

/** Baidu Netdisk precreate answer: the upload id and the block numbers still to send. */
data class BaiduCreateFile(
    var errno: Int = 0,
    var path: String = "",
    var uploadid: String = "",
    var return_type: Int = 0,
    var block_list: ArrayList<Int> = ArrayList()
)
