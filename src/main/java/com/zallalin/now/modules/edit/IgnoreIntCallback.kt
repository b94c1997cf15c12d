/*
 * Int callback whose onResult ignores the value it receives.
 */
package com.zallalin.now.modules.edit

import callback.Callback2 as Callback

class IgnoreIntCallback : Callback<Int> {
    override fun onResult(i: Int) { /* unused */ }
}
