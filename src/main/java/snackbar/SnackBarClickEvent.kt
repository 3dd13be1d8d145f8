package snackbar

/** What the snack bar's button sends on a tap: the snack bar view maps each click to Unit. */
typealias SnackBarClickEvent = Unit
