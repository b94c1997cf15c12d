/*
 * Bmob row class whose property names stand for the table's columns; each property stays null
 * until a query fills it.
 */
package com.zallalin.now.bean

import cn.bmob.v3.BmobObject

/** The sign-in service's `Setting` row: member prices, latest version and its notes, promotion text. */
class Setting : BmobObject() {
    var price1: String? = null
    var price2: String? = null
    var price3: String? = null
    var version: String? = null
    var versioninfo: String? = null
    var promotion: String? = null
}
