/*
 * A checkable list row whose name, optional description, separator and check mark are exposed as
 * properties, shown as either a checkbox or a radio button. XML attributes are applied in init,
 * and taps on the row are forwarded to eventS. accept(null) resets the row to an empty, unchecked
 * state.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import app.navigation.MultiCaseFunction2
import core.repostTo
import events.EventSource
import events.EventSubject
import items.Component
import support.clicksOf
import support.withStyledAttrs
import com.talsatro.nortevan.widget.WidgetAttrIds as AttrIds
import app.wiring.EventSink

class ItemCheckable(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    EventSink {

    override val eventS: EventSource<Any> = EventSubject()

    private val binding =
        (LayoutInflater.from(context).inflate(R.layout.item_checkable, this, false)
            .apply { addView(this) }).let { inflatedView ->
            val view = inflatedView
            Component.bind(view)
        }

    var description: String?
        get() = binding.itemDescription.text.toString()
        set(value) {
            binding.itemDescription.text = value
            // A null description also hides the view, so the row collapses to the name alone.
            binding.itemDescription.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    var name: String
        get() = binding.itemName.text.toString()
        set(value) {
            binding.itemName.text = value
        }

    var showSeparator: Boolean?
        get() = binding.itemSeparator.visibility == View.VISIBLE
        set(value) {
            binding.itemSeparator.visibility = if (value == true) View.VISIBLE else View.GONE
        }

    /**
     * The getter reads only the checkbox, but the setter writes both controls, so the value
     * survives a later switch through setRadioStyle. null counts as unchecked.
     */
    var isChecked: Boolean?
        get() = binding.itemCheckbox.isChecked
        set(checked) {
            val isChecked = checked ?: false
            binding.itemCheckbox.isChecked = isChecked
            binding.itemRadioButton.isChecked = isChecked
        }

    /**
     * Exactly one of the two controls is visible at a time.
     */
    fun setRadioStyle(isRadioButton: Boolean) {
        binding.itemCheckbox.visibility = if (!isRadioButton) View.VISIBLE else View.GONE
        binding.itemRadioButton.visibility = if (isRadioButton) View.VISIBLE else View.GONE
    }

    init {
        withStyledAttrs(
            0,
            8,
            attrs,
            this,
            MultiCaseFunction2(3, binding),
            AttrIds.itemCheckable
        )
        binding.itemCheckable.clicksOf().repostTo(eventS)
    }

    override fun accept(t: Any?) {
        // only a null state is accepted
        if (t != null) throw ClassCastException()

        // The reset goes through the setters, so the description and separator become GONE and
        // both controls end up unchecked.
        name = ""
        description = null
        showSeparator = null
        isChecked = null
    }
}
