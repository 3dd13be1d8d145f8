package app.calendar

/* The home screen's taps that carry no data, as EventAdapter gives them. */

/** The charges box was tapped. */
object ChargesAction

/** The progress dashboard was tapped. */
object DashboardAction

/** The primary button of the full-screen dialog was tapped. */
object DialogPrimaryAction

/** The secondary button of the full-screen dialog was tapped. */
object DialogSecondaryAction

/** The primary button of the sign-up info was tapped. */
object SignUpInfoPrimaryAction

/** The secondary button of the sign-up info was tapped. */
object SignUpInfoSecondaryAction
