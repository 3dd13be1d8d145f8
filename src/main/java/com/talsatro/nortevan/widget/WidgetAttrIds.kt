package com.talsatro.nortevan.widget

import com.nortevan.perfectgymgo2.babelgroup.R

/** The styled attributes of the rows and the progress ring, each array in its readers' slot order. */
object WidgetAttrIds {
    val itemCheckable: IntArray get() = R.styleable.ItemCheckable
    val itemWithHeader: IntArray get() = R.styleable.ItemWithHeader
    val progressView: IntArray get() = R.styleable.ProgressView
}
