/*
 * Shows a coloured membership bar with an icon and a button, and hides it for states it does not
 * handle. The layout is inflated into this view and the button, icon and label are collected into
 * a binding. Button clicks become ContinueEvent values pushed into eventS. State arrives through
 * accept: NoMembership and EmailNotConfirmed each show the bar with their own background, icon and
 * button text, and every other MembershipState hides it.
 */
package com.talsatro.nortevan.membershipbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import binding.MembershipBarBinding
import com.nortevan.perfectgymgo2.babelgroup.R
import events.EventSubject
import lookup.ViewLookup
import membership.EmailNotConfirmed
import membership.MembershipState
import membership.NoMembership
import ui.clicks
import ui.getColor
import ui.inflate
import app.navigation.subscribeWith
import app.wiring.EventSink

class MembershipBarView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), EventSink {

    /**
     * Outgoing event subject for this view; the click stream set up in init is subscribed into it.
     */
    override val eventS = EventSubject()
    private val views: MembershipBarBinding

    init {
        // Inflation has to come first: the child views are attached to this view here, and the
        // lookups below only search this view's children.
        inflate(R.layout.membership_bar, true)
        // Every required child is checked, so a layout without it fails while the view is
        // constructed rather than on first use.
        val button = ViewLookup.findChild<Button>(this, R.id.membershipBarButton)
            ?: throw missingView(R.id.membershipBarButton)
        val icon = ViewLookup.findChild<ImageView>(this, R.id.membershipBarIcon)
            ?: throw missingView(R.id.membershipBarIcon)
        val label = ViewLookup.findChild<TextView>(this, R.id.membershipBarLabel)
            ?: throw missingView(R.id.membershipBarLabel)
        views = MembershipBarBinding(button, icon, label)

        // Every click maps to the same ContinueEvent; no state travels with it.
        button.clicks().map { ContinueEvent } subscribeWith eventS
    }

    /**
     * Only builds the exception, and the callers throw it; the message carries the full resource
     * name for the id, not the raw integer.
     */
    private fun missingView(id: Int) =
        NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    override fun accept(state: Any) {
        // The cast makes any state that is not a MembershipState throw ClassCastException instead
        // of falling through to else.
        when (state as MembershipState) {
            NoMembership -> {
                visibility = View.VISIBLE
                setBackgroundColor(getColor(R.color.colorGrayGradientEnd))
                views.icon.setImageResource(R.drawable.ic_membership_bar_membership)
                views.button.setText(R.string.android_membership_bar_no_membership_selected)
            }
            EmailNotConfirmed -> {
                visibility = View.VISIBLE
                setBackgroundColor(getColor(R.color.colorBlueGradientMiddle))
                views.icon.setImageResource(R.drawable.ic_membership_bar_email)
                views.button.setText(R.string.android_membership_bar_confirm_email)
            }
            else -> {
                // GONE removes the bar from layout, so neighbouring views take its space; the
                // colour, icon and text set earlier stay as they were.
                visibility = View.GONE
            }
        }
    }

}
