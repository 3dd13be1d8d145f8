package app.navigation

import com.talsatro.nortevan.widget.ItemCheckable

/*
 * The row's properties under the setter names that its attribute reader (MultiCaseFunction2) calls.
 */

fun ItemCheckable.setName(value: String) {
    name = value
}

fun ItemCheckable.setDescription(value: String?) {
    description = value
}

fun ItemCheckable.setShowSeparator(value: Boolean) {
    showSeparator = value
}
