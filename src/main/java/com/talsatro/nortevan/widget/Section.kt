/*
 * A titled container whose name and optional description come from XML attributes or the setters,
 * and whose body holds child views tagged "section.content". Construction inflates the layout,
 * resolves four required views into viewBinding, applies the attributes and then connects clicks
 * to eventS. The name and description properties read and write the views held in viewBinding, and
 * accept resets both.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import bindings.ViewFinder
import com.nortevan.perfectgymgo2.babelgroup.R
import app.wiring.EventSink
import contracts.ContractsBinding
import events.EventSubject
import util.subscribeTo
import views.bindAttributes
import views.bindView
import views.clicks

class Section(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, R.style.Section), EventSink {

    override val eventS = EventSubject<Unit>()
    private val viewBinding: ContractsBinding

    init {
        bindView(R.layout.section, true)
        // Id reported when a required view is missing from the layout
        var missingId = R.id.descriptionSeparatorView
        var foundBinding: ContractsBinding? = null
        // Each view that is found moves missingId on to the next view sought, so the exception
        // names the first absent view; if nameView is missing, for example, missingId is still
        // R.id.nameView when the throw runs.
        val descriptionSeparatorView = ViewFinder.findView(this, R.id.descriptionSeparatorView)
        if (descriptionSeparatorView != null) {
            missingId = R.id.descriptionView
            val descriptionView = ViewFinder.findView(this, R.id.descriptionView) as TextView?
            if (descriptionView != null) {
                missingId = R.id.nameView
                val nameView = ViewFinder.findView(this, R.id.nameView) as TextView?
                if (nameView != null) {
                    missingId = R.id.sectionContent
                    val sectionContent = ViewFinder.findView(this, R.id.sectionContent) as FrameLayout?
                    if (sectionContent != null) {
                        foundBinding = ContractsBinding(this, descriptionSeparatorView, descriptionView, nameView, sectionContent, 17)
                    }
                }
            }
        }
        viewBinding = foundBinding
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        bindAttributes(attrs, R.styleable.Section, 0, R.style.Section) { section: Section, attributes: TypedArray ->
            section.name = attributes.getString(R.styleable.Section_name) ?: ""
            section.description = attributes.getString(R.styleable.Section_description)
        }

        clicks() subscribeTo eventS
    }

    override fun accept(model: Any?) {
        name = ""
        description = null
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        // Only a child whose tag equals "section.content" is moved into the content frame, which
        // is then made visible; any other child is added to this FrameLayout directly.
        when (child.tag) {
            "section.content" -> viewBinding.apply {
                (fourth as FrameLayout).addView(child, index, params)
                (fourth as FrameLayout).visibility = View.VISIBLE
            }
            else -> super.addView(child, index, params)
        }
    }

    var name: String
        get() = (viewBinding.third as TextView).text.toString()
        set(value) {
            (viewBinding.third as TextView).text = value
        }

    /**
     * The getter never returns null: after description is set to null it reads back the TextView's
     * empty text as an empty string.
     */
    var description: String?
        get() = (viewBinding.second as TextView).text.toString()
        set(value) {
            (viewBinding.second as TextView).text = value
            val descriptionView: View = viewBinding.second as TextView
            // A null value hides both the description and its separator with GONE, so neither
            // takes up space; any non-null value, even an empty string, shows both.
            descriptionView.visibility = if (value != null) View.VISIBLE else View.GONE
            val descriptionSeparatorView = viewBinding.first as View
            descriptionSeparatorView.visibility = if (value != null) View.VISIBLE else View.GONE
        }
}
