/*
 * Adds three nullable text fields to the service's user row; each stays null until set.
 */
package com.zallalin.now.bean

import cn.bmob.v3.BmobUser

/** The account row of the sign-in service: activation keys, devices, member end date (millis as text). */
class UserBean : BmobUser() {
    var keys: String? = null
    var device: String? = null
    var endDate: String? = null
}
