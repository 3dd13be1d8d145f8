package com.talsatro.nortevan.widget

/** Shows [value] as the item's text; the header stays as it is. */
fun ItemWithHeader.setText(value: String) {
    text = value
}
