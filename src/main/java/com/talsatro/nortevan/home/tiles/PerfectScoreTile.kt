/*
 * Shows a monthly points tile from a PerfectScoreState that arrives through accept, and sends taps
 * on the tile into its own event subject. updatePerfectScore hides the view when there is no
 * level. Otherwise it works out a whole-number percentage of the level's monthly target, colours
 * the progress bar with the level's colour, and fills in the points, level description and
 * motivation texts.
 */
package com.talsatro.nortevan.home.tiles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.HomePerfectScoreTileBinding

import app.events.EventSubject

import app.support.PointsFormatter
import app.support.clicks
import app.support.setTextOrGone

import app.navigation.StringResolver
import app.navigation.bindEvents

import app.wiring.AppProviders
import app.wiring.EventSink

class PerfectScoreTile(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), EventSink {

    override val eventS = EventSubject()

    /**
     * Inflated with this as parent and attached at once, so the child views exist before init
     * binds clicks.
     */
    private val binding = HomePerfectScoreTileBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Taps on the inflated root go into eventS for whoever observes this sink.
        binding.root.clicks().bindEvents(eventS)
    }

    fun updatePerfectScore(perfectScoreState: PerfectScoreState?) {
        val scoreLevel = perfectScoreState?.levelType
        // A null state and a state without a levelType both end here.
        if (scoreLevel == null) {
            visibility = GONE
        } else {
            val currentMonthlyPoints = perfectScoreState.points
            val monthPoints = scoreLevel.monthlyNeededPoints
            // Integer division truncates: 45 of 60 gives 75, 7 of 30 gives 23, and 90 of 60 gives
            // 150. A zero target gives 0 rather than dividing by zero.
            val percent = if (monthPoints == 0) 0 else currentMonthlyPoints * 100 / monthPoints
            // Each StringResolver call in this method comes right after prepareTranslations, so
            // keep that pairing when you add lookups.
            AppProviders.prepareTranslations()
            // The level name is looked up as a translation key, then placed into the description
            // template further down.
            val levelName = StringResolver.translateKey(scoreLevel.levelName, null)
            binding.homePerfectScorePointsProgress.let {
                it.setPercent(percent)
                it.setProgressColorRes(scoreLevel.color)
            }
            AppProviders.prepareTranslations()
            binding.homePerfectScorePoints.text =
                StringResolver.translate(R.string.android_integer_template, null, currentMonthlyPoints)
            AppProviders.prepareTranslations()
            binding.perfectScoreMonthPointsDescription.text =
                StringResolver.translate(R.string.android_perfect_score_in_level, null, levelName)
            // Both motivation texts come from the same points and target pair that drives the bar.
            binding.homePerfectScoreMotivationTitle.setTextOrGone(PointsFormatter.percentText(currentMonthlyPoints, monthPoints))
            binding.homePerfectScoreMotivationMessage.setTextOrGone(PointsFormatter.remainingText(currentMonthlyPoints, monthPoints))
        }
    }

    /**
     * Unchecked cast: a non-null value of another type throws ClassCastException, and null hides
     * the tile.
     */
    override fun accept(value: Any?) {
        updatePerfectScore(value as PerfectScoreState?)
    }
}
