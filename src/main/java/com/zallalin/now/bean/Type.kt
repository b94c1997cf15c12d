package com.zallalin.now.bean

import cn.bmob.v3.BmobObject

/** The sign-in service's `Type` row that an [Article] points at (its category); no field of it is read. */
class Type : BmobObject()
