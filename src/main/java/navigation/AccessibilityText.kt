package navigation

/**
 * The text a screen reader says for a multi-line label: its lines are read one after another,
 * separated by a pause instead of a line break.
 */
fun accessibilityText(text: CharSequence): String =
    text.lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString(", ")
