/*
 * Builds a vertical dialog in code from five stacked views and reports taps through one event
 * stream. The close button emits FullscreenDialogClosed and the confirm button emits
 * FullscreenDialogConfirmed. Callers subscribe to eventS and pass DialogContent to render, which
 * can be called again to change what is shown.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.calendar.FullscreenDialogClosed
import app.calendar.FullscreenDialogConfirmed
import app.dialog.DialogContent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * A dialog laid over a screen: a close button, a title, an optional content view, a description
 * and a confirm button. It sends [FullscreenDialogClosed] and [FullscreenDialogConfirmed].
 */
class FullscreenDialog(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * A PublishRelay sends only to current subscribers, so a tap made before anyone subscribes to
     * eventS is not delivered.
     */
    private val events = PublishRelay.create<Any>()

    /**
     * Exposed as an Observable, so callers can listen but cannot push events into the relay.
     */
    val eventS: Observable<Any> = events

    private val closeButton = ImageButton(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        setOnClickListener { events.accept(FullscreenDialogClosed) }
    }
    private val titleView = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
    private val contentHolder = FrameLayout(context)
    private val descriptionView = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
    private val confirmButton = Button(context).apply {
        setText(android.R.string.ok)
        setOnClickListener { events.accept(FullscreenDialogConfirmed) }
    }

    /**
     * The order of addView sets the top-to-bottom order of the views. Only the close button is
     * aligned to the end.
     */
    init {
        orientation = VERTICAL
        addView(closeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END })
        addView(titleView)
        addView(contentHolder)
        addView(descriptionView)
        addView(confirmButton)
    }

    /** Shows [content]; the content view, if any, replaces the previous one. */
    fun render(content: DialogContent?) {
        titleView.text = content?.title
        descriptionView.text = content?.description
        // Clearing first keeps at most one content view in the holder. A null content clears the
        // title, the description and the content view.
        contentHolder.removeAllViews()
        content?.content?.let { contentHolder.addView(it) }
    }
}
