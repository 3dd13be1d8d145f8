package util

/** [count] followed by its [unit] word, e.g. "3 weeks". */
fun formatCount(count: Int, unit: String): String = "$count $unit"
