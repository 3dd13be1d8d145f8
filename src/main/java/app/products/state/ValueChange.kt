package app.products.state

/** A value of the products screen changed, such as the text of its search field. */
data class ValueChange(val value: Any?)
