package text

/** Text helpers of the HTTP header lists. */
object TextHelpers {

    /** [text] without the leading and trailing spaces, tabs and line breaks (ASCII only). */
    @JvmStatic
    fun trimWhitespace(text: String): CharSequence {
        var start = 0
        var end = text.length
        while (start < end && text[start].isAsciiWhitespace()) start++
        while (end > start && text[end - 1].isAsciiWhitespace()) end--
        return text.substring(start, end)
    }

    private fun Char.isAsciiWhitespace(): Boolean = this == ' ' || this == '\t' || this == '\n' || this == '\r' || this == '\u000c'
}
