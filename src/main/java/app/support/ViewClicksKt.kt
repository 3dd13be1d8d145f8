package app.support

import android.view.View

/**
 * Each call returns a new ag.b_2 bound to this view.
 */
fun View.clicks(): ag.b_2 = ag.b_2(this)
