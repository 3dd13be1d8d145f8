package forms

/**
 * A form field: its [value] (null when none is entered), whether it is [enabled] and [focused], its
 * [label] and its [error] text (empty when there is none).
 */
data class FieldState(
    val value: String?,
    val enabled: Boolean,
    val focused: Boolean,
    val label: String,
    val error: String,
)
