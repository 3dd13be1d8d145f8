package util

import format.Formats

/** The checks of HTTP header names and values before they are added to a list. */
object HeaderChecks {

    /** Throws IllegalArgumentException unless [name] is non-empty visible ASCII. */
    @JvmStatic
    fun checkName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        for (i in name.indices) {
            val c = name[i]
            require(c in '!'..'~') { Formats.format("Unexpected char %#04x at %d in header name: %s", c.code, i, name) }
        }
    }

    /** Throws IllegalArgumentException unless [value] (of the header [name]) is tab or printable ASCII. */
    @JvmStatic
    fun checkValue(value: String, name: String) {
        for (i in value.indices) {
            val c = value[i]
            require(c == '\t' || c in ' '..'~') {
                Formats.format("Unexpected char %#04x at %d in %s value: %s", c.code, i, name, value)
            }
        }
    }
}
