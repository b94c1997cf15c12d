/*
 * Pairs a fixed int type, which cannot be reassigned, with mutable data of any type T.
 */
package com.zallalin.now.bean

data class MessBean <T>( val type:Int,var data: T)
