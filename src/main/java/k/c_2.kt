package k

/** A context with a style applied over its theme, under its restored short name. */
typealias c_2 = android.view.ContextThemeWrapper
