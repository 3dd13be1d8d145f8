package app.snackbar

/** The snack bar's button was tapped. */
object SnackBarEvent
