package app.util

/**
 * Stands where the code hides one of its own strings (an encoded literal): the text is handed back
 * as given, nothing is decoded.
 */
fun decodeString(text: String): String = text
