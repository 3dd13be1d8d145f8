/*
 * matchesOptionallyWrapped is true when current equals the other string, either as it is or after
 * removing one pair of brackets that encloses all of current and trimming the inside. joinAsBlock
 * puts the items on separate lines, comma-separated, and closes them with "},"; an empty
 * collection gives " }".
 */
package app.support

/*
 * example: `current` = "(2)", `optionallyWrapped` = "2", returns true
 * example: `current` = "(2)+(3)", `optionallyWrapped` = "2+3", returns false
 */
fun matchesOptionallyWrapped(current: String, optionallyWrapped: String?): Boolean =
    if (current == optionallyWrapped) {
        true
    } else if (current.isEmpty()) {
        false
    } else {
        var nestingLevel = 0
        var removedOuterBrackets = true
        current.forEachIndexed { index, char ->
            if (index == 0 && char != '(') {
                removedOuterBrackets = false
            }
            if (char == '(') {
                nestingLevel++
            } else if (char == ')') {
                nestingLevel--
                if (nestingLevel == 0 && index != current.lastIndex) {
                    removedOuterBrackets = false
                }
            }
        }
        // Unbalanced brackets never match, even when the first character is '('.
        if (nestingLevel == 0) {
            removedOuterBrackets && current.substring(
                startIndex = 1,
                endIndex = current.lastIndex
            ).trim() == optionallyWrapped
        } else {
            false
        }
    }

fun joinAsBlock(collection: Collection<*>): String {
    return if (collection.isNotEmpty()) {
        collection.joinToString(
            separator = ",\n",
            prefix = "\n",
            postfix = "\n"
        ).trimIndent() + "},"
    } else {
        " }"
    }
}
