package app.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates [layoutRes] with this group as the parent. With [attachToRoot] the layout's views are
 * added to this group, and this group is returned, as LayoutInflater does; otherwise the inflated
 * root is returned, with this group's layout params but not attached (adapters add it themselves).
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * The same as [inflate]: the screens that build themselves from a layout call it as
 * `inflateLayout(R.layout.x_screen, true)` in their init block.
 */
fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    inflate(layoutRes, attachToRoot)
