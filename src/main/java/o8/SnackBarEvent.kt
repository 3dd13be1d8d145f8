package o8

/** The snack bar's action button was clicked. */
object SnackBarEvent
