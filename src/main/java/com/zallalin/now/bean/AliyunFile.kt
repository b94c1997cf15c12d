package com.zallalin.now.bean

/** One Aliyun Drive file or folder of a list answer. */
data class AliyunFile(
    var file_id: String = "",
    var parent_file_id: String = "",
    var name: String = "",
    var type: String = "",
    var file_extension: String = "",
    var size: Long = 0,
    var updated_at: String = "",
    var download_url: String = ""
)
