/*
 * A framed button that inflates its own layout, shows one label taken from the android:text
 * attribute, and routes its clicks into eventS as Unit events; accept clears the label and icons
 * whatever model it receives.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import bindings.ViewFinder
import com.nortevan.perfectgymgo2.babelgroup.R
import app.wiring.EventSink
import events.EventSubject
import labels.LabelBinding
import util.subscribeTo
import views.bindAttributes
import views.bindView
import views.clicks

class SadButton(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0, R.style.SadButton),
    EventSink {

    override val eventS = EventSubject<Unit>()
    private val labelBinding: LabelBinding

    init {
        // The layout is attached before the lookup below because labelView is searched for among
        // this view's own children.
        bindView(R.layout.sad_button, true)
        // A missing labelView makes construction fail, with the resource name of that id in the
        // message.
        val labelView = ViewFinder.findView(this, R.id.labelView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.labelView))
        labelBinding = LabelBinding(labelView)
        bindAttributes(attributeSet, R.styleable.SadButton, 0, R.style.SadButton) { button: SadButton, attributes: TypedArray ->
            button.labelBinding.labelView.text = attributes.getText(R.styleable.SadButton_android_text)
        }

        clicks() subscribeTo eventS
    }

    override fun accept(model: Any?) {
        labelBinding.apply {
            labelView.text = null
            labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }
}
