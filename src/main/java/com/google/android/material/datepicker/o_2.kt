// Restored short name of a click listener the app builds with a kind and the object it acts on;
// it stands in the datepicker package only because the built app merged it there.
package com.google.android.material.datepicker

import android.view.View
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.classes.filter.FavouritesFilterSection

class o_2(private val kind: Int, private val target: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // An alert button: runs the action it was given.
            3 -> when (target) {
                is View.OnClickListener -> target.onClick(v)
                is Runnable -> target.run()
                is Function0<*> -> target.invoke()
            }
            // The favourites filter header: flips the section and turns its arrow.
            5 -> (target as FavouritesFilterSection).run {
                filterEnabled = !filterEnabled
                lastUpdateTime = System.currentTimeMillis()
                animateArrow(R.layout.classes_filter_favourite_section, if (filterEnabled) 180f else 0f)
            }
        }
    }
}
