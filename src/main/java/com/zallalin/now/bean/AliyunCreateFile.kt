package com.zallalin.now.bean

import com.google.gson.annotations.SerializedName

/** Aliyun Drive create-file (or create-folder) answer. */
data class AliyunCreateFile(
    var file_id: String = "",
    var file_name: String = "",
    var parent_file_id: String = "",
    var type: String = "",
    var upload_id: String = "",
    var part_info_list: ArrayList<AliyunPartInfo> = ArrayList(),
    @SerializedName("exist") var isExist: Boolean = false
)
