package arrays

/** Text built from the characters of an array. */
object CharArrayText {

    /** Each of [chars] turned into text by [transform], joined with no separator. */
    fun join(chars: CharArray, transform: (Any?) -> Any?): String =
        chars.joinToString("") { transform(it).toString() }
}
