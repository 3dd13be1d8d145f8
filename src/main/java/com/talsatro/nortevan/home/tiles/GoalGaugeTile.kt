/*
 * Home tile for goal progress. With data it shows the progress gauge with a percent, a title and a
 * subtitle; with null it shows the no-goal layout instead. Clicks on the progress layout and on
 * the set-goal button are mapped to GoalTileEvent values and merged into eventS.
 */
package com.talsatro.nortevan.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.talsatro.nortevan.data.GoalProgressData
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.HomeGoalTileBinding
import app.navigation.localizeDigits
import common.overrideContext
import app.navigation.subscribeWith
import events.EventSubject
import app.support.clicks
import streams.plus
import app.wiring.AppProviders
import app.wiring.EventSink

class GoalGaugeTile(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), EventSink {

    private val binding: HomeGoalTileBinding
    override val eventS = EventSubject()

    init {
        View.inflate(context, R.layout.home_goal_tile, this)
        binding = HomeGoalTileBinding.bind(this)
        // The plus merges the two click streams, so one subscription forwards both ProgressClicked
        // and SetGoalClicked.
        subscribeWith(
            binding.goalProgressLayout.clicks().map { GoalTileEvent.ProgressClicked } +
                    binding.setGoalButton.clicks().map { GoalTileEvent.SetGoalClicked },
            eventS
        )
    }

    /**
     * A value of any other type throws ClassCastException; null shows the no-goal layout.
     */
    override fun accept(data: Any?) = bindData(data as GoalProgressData?)

    fun bindData(data: GoalProgressData?) {
        // Exactly one of the two layouts is visible, chosen by whether data is null.
        binding.goalProgressLayout.visibility = if (data != null) VISIBLE else GONE
        binding.noGoalLayout.visibility = if (data == null) VISIBLE else GONE
        data?.also {
            binding.progressView.percent = it.progressPercent
            AppProviders.stringResolver()
            // The text is read from overrideContext when that is set, otherwise from the
            // application.
            val appContext = overrideContext ?: AppProviders.provideApplication.application
            binding.goalProgressPercent.text =
                appContext.getString(R.string.android_percent_template, it.progressPercent).localizeDigits()
            binding.goalProgressTitle.text = it.progressTitle
            binding.goalProgressDescription.text = it.progressSubTitle
        }
    }

}
