/*
 * Shows a referral tile whose send-button taps go into a DefaultGoalState. The tile takes no
 * payload: accept expects null and then hides the tile.
 */
package com.talsatro.nortevan.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.HomeReferralsTileBinding

import app.events.DefaultGoalState

import app.support.clicks
import app.support.inflate

import app.core.requireNull

import app.navigation.bindEvents

import app.wiring.EventSink

class ReferralsTile(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), EventSink {

    override val eventS = DefaultGoalState()

    init {
        // Attach first, because bind looks up the button among this view's children.
        inflate(R.layout.home_referrals_tile, true)
        HomeReferralsTileBinding.bind(this).referralBoxSendButton.clicks().bindEvents(eventS)
    }

    override fun accept(value: Any?) {
        // The value is passed to requireNull before the tile is set GONE.
        value.requireNull()
        visibility = GONE
    }
}
