package app.support

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar

/*
 * Toolbar titles under the names the restored screens call them by; each sets the title.
 */

fun Toolbar.setToolbarTitle(@StringRes titleRes: Int) = setTitleRes(titleRes)

fun Toolbar.setTitleText(@StringRes titleRes: Int) = setTitleRes(titleRes)

fun Toolbar.setTitleText(title: CharSequence?) {
    this.title = title
}

fun Toolbar.setupTitle(@StringRes titleRes: Int) = setTitleRes(titleRes)

fun Toolbar.setScreenTitle(@StringRes titleRes: Int) = setTitleRes(titleRes)

fun Toolbar.applyTitle(@StringRes titleRes: Int) = setTitleRes(titleRes)

fun Toolbar.showTitle(title: CharSequence?) {
    this.title = title
}

/** Sets the title, and the navigation button goes back as in [setUpToolbar]. */
fun Toolbar.setUpWithTitle(@StringRes titleRes: Int) {
    setTitleRes(titleRes)
    setUpToolbar()
}

/** The navigation button goes back, through the activity's back dispatcher. */
fun Toolbar.setUpToolbar() = ViewUtils.setupToolbar(this)
