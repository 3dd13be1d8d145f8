/*
 * Shows one labelled, icon-bearing bottom navigation entry. Its label is read from the XML
 * attributes through applyAttrs. Setting active recolours the label and tints the icon.
 */
package com.talsatro.nortevan.bottombar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.nortevan.perfectgymgo2.babelgroup.R
import databinding.ItemViewBinding
import app.support.ViewUtils
import app.wiring.AttrIds

class BottomNavigationItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    var active: Boolean = false
        set(value) {
            field = value
            val labelColor = context.getColor(if (value) R.color.colorNavigationActiveText else R.color.colorNavigationText)
            // `active` reads the backing field, which was already assigned from value above, so
            // both colour choices agree.
            @ColorRes val labelIcon = if (active) R.color.colorSecondaryAccent else R.color.colorNavigationIcon
            val iconColor = context.getColor(labelIcon)
            binding.label.setTextColor(labelColor)
            binding.icon.imageTintList = ColorStateList.valueOf(iconColor)
            // Requests a redraw after both colours change.
            invalidate()
        }

    var navItemLabel: String
        get() = binding.label.text.toString()
        set(value) {
            binding.label.text = value
        }

    private var badgeCount = 0

    /**
     * Initialised before the init block because property initialisers run in declaration order, so
     * navItemLabel's setter can use binding there.
     */
    private val binding: ItemViewBinding = ItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        ViewUtils.applyAttrs(0, 8, attrs, this, { typedArray ->
            navItemLabel = typedArray.getString(0).orEmpty()
            app.profile.edit.ActionHandler(1).invoke(this, typedArray)
        }, AttrIds.navItemAttrs)
    }
}
