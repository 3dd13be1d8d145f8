package com.talsatro.nortevan.classes.filter

import app.classes.filter.NorsaLiaState
import app.core.ValueUtils

/** The label of the all-clubs button flips when every club is selected. */
val NorsaLiaState.allClubsChecked: Boolean
    get() = areAllClubsSelected

/** Takes a value that is not used. */
@Suppress("UNUSED_PARAMETER")
fun ValueUtils.consume(value: Any?) {
}
