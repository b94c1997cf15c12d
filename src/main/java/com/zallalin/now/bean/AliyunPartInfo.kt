package com.zallalin.now.bean

/** One upload part of an Aliyun Drive create-file answer: its number and the address to PUT it to. */
data class AliyunPartInfo(var part_number: Int = 1, var upload_url: String = "")
