package app.support

import android.app.Activity
import app.contracts.CurrentActivity

/** The activity shown now, under the name the date formatting reads; null while none is held. */
val CurrentActivity.current: Activity?
    get() = activity
