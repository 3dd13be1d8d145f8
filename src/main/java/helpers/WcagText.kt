package helpers

/**
 * Text for a screen reader: the comma separated parts that are blank (a placeholder filled with an
 * empty value) are dropped, so nothing reads out an empty pause.
 */
fun String.toWcag(): String =
    split(",").map { it.trim() }.filter { it.isNotEmpty() }.joinToString(", ")
