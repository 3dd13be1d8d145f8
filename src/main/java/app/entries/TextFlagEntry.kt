package app.entries

/** A text with a flag, tagged with the [kind] of entry it is. */
data class TextFlagEntry(val kind: Int, val text: String, val flag: Boolean)
