package app.actions

/** The primary button of the payment result screen. */
object PrimaryAction

/** Write to the club by email. */
object ContactByEmailAction

/** Show the clubs map. */
object ShowMapAction

/** Go to the home screen. */
object GoHomeAction

/** Reload the payment data. */
object RefreshAction
