package actionbar

/**
 * AppCompat's action bar over a Toolbar (its ToolbarActionBar, which the library does not make
 * public), as the public ActionBar type.
 */
typealias ToolbarActionBarCompat = androidx.appcompat.app.ActionBar
