package viewcompat

/** The window insets a view is given, in the AndroidX form. */
typealias WindowInsets2 = androidx.core.view.WindowInsetsCompat

/** Gets the window insets applied to a view. */
typealias Listener = androidx.core.view.OnApplyWindowInsetsListener

/** AndroidX's view helpers. */
typealias ViewSupport = androidx.core.view.ViewCompat
