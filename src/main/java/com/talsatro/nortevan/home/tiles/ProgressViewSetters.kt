package com.talsatro.nortevan.home.tiles

import com.talsatro.nortevan.widget.ProgressView

/** Sets the ring's filled part, in percent (100 is the full ring). */
internal fun ProgressView.setPercent(value: Int) {
    percent = value
}

/** Sets the filled part's colour, a colour resource id. */
internal fun ProgressView.setProgressColorRes(colorRes: Int) {
    progressColorRes = colorRes
}
