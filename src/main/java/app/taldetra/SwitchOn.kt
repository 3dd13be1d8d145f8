package app.taldetra

/** The user switched to the details of the trainer with id [value]. */
data class SwitchOn(val value: Long)
