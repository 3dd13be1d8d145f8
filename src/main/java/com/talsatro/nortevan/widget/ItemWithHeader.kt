/*
 * A row showing a header line above a text line. The constructor inflates the layout into itself
 * and builds a binding by ID lookup, failing at once if any of the three expected views is
 * missing, and then applies XML attributes. header and text read and write the bound TextViews
 * directly, and accept(null) clears only the text.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import headers.ItemWithHeaderBinding
import app.calendar.SwitchFunction
import support.setOnClick
import support.withStyledAttrs
import views.ChildViewFinder
import com.talsatro.nortevan.widget.WidgetAttrIds as AttrIds
import wiring.Consumer

class ItemWithHeader(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    Consumer {

    /**
     * Each lookup throws a NullPointerException naming the missing ID. The root, header and text
     * views are cast, so a view of the wrong type throws ClassCastException instead.
     */
    val binding =
        (LayoutInflater.from(context).inflate(R.layout.item_with_header, this, false).apply {
            addView(this)
        }).let { inflatedView ->
            val root = inflatedView as ConstraintLayout
            val headerView = ChildViewFinder.findChildViewById(inflatedView, R.id.itemHeader)
            if (headerView == null) {
                val name = inflatedView.resources.getResourceName(R.id.itemHeader)
                throw NullPointerException("Missing required view with ID: ".plus(name))
            }
            (headerView as TextView).let { header ->
                val separatorView = ChildViewFinder.findChildViewById(inflatedView, R.id.itemSeparator)
                if (separatorView == null) {
                    val name = inflatedView.resources.getResourceName(R.id.itemSeparator)
                    throw NullPointerException("Missing required view with ID: ".plus(name))
                }
                val textView = ChildViewFinder.findChildViewById(inflatedView, R.id.itemText)
                if (textView == null) {
                    val name = inflatedView.resources.getResourceName(R.id.itemText)
                    throw NullPointerException("Missing required view with ID: ".plus(name))
                }
                (textView as TextView).let { text ->
                    ItemWithHeaderBinding(
                        root,
                        header,
                        text
                    )
                }
            }
        }

    var header: String
        get() = binding.header.text.toString()
        set(value) {
            // Setting the header does not touch the text line, and neither setter changes
            // visibility.
            binding.header.text = value
        }

    var text: String
        get() = binding.text.text.toString()
        set(value) {
            binding.text.text = value
        }

    init {
        withStyledAttrs(
            0,
            8,
            attrs,
            this,
            SwitchFunction(2),
            AttrIds.itemWithHeader
        )

        binding.root.setOnClick(null)
    }

    override fun accept(t: Any?) {
        // only a null state is accepted
        if (t != null) throw ClassCastException()
        // The header keeps its value; only the body text is cleared.
        text = ""
    }
}
