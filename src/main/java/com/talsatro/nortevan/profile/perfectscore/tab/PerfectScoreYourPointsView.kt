/*
 * Shows the user's monthly points against the points needed for the current level, along with the
 * level total and an optional incentive for reaching the next level. Construction inflates the
 * layout, checks every required child view, and packs nine of them into a
 * PerfectScoreYourPointsViewBinding stored in pointsViews. State arrives through accept, which
 * casts it to PerfectScoreState and passes it to bindPoints; a null state leaves the views
 * untouched. Taps on the explanation button are mapped by ClickMapper and piped into eventS, which
 * is how this view emits events.
 */
package com.talsatro.nortevan.profile.perfectscore.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.talsatro.nortevan.widget.ProgressView
import com.google.android.material.imageview.ShapeableImageView
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.EventSubject
import dg.EventSource
import e6.PerfectScoreYourPointsViewBinding
import app.support.PointsFormatter
import app.support.clicks
import app.support.inflateLayout
import app.support.setAccessibilityText
import app.support.setTextOrGone
import la.ViewFinder
import perfectscore.PerfectScoreState
import login.ClickMapper
import app.navigation.StringResolver
import app.navigation.pipeTo
import app.wiring.AppProviders
import app.wiring.EventSink

class PerfectScoreYourPointsView(context: Context, attrs: AttributeSet) :
    NestedScrollView(context, attrs), EventSink {

    /**
     * Carries the explanation-button events wired up in init; consumers subscribe here.
     */
    override val eventS: EventSource<Any> = EventSubject()

    /**
     * Assigned once in init after all lookups succeed; bindPoints reaches every view it updates
     * through this binding.
     */
    private val pointsViews: PerfectScoreYourPointsViewBinding

    init {
        inflateLayout(R.layout.perfect_score_your_points_view, true)
        // Lets the inflated content stretch to the scroll view's full height when it is shorter
        // than the viewport.
        setFillViewport(true)

        fun missingViewError(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val checkRankingBackground = ViewFinder.findChildView<View>(this, R.id.perfectScoreCheckRankingBackground)
            ?: throw missingViewError(R.id.perfectScoreCheckRankingBackground)
        val currentMonthPoints = ViewFinder.findChildView<TextView>(this, R.id.perfectScoreCurrentMonthPoints)
            ?: throw missingViewError(R.id.perfectScoreCurrentMonthPoints)
        val explanationButton = ViewFinder.findChildView<ShapeableImageView>(this, R.id.perfectScoreExplanationButton)
            ?: throw missingViewError(R.id.perfectScoreExplanationButton)
        val monthPointsDescription = ViewFinder.findChildView<TextView>(this, R.id.perfectScoreMonthPointsDescription)
            ?: throw missingViewError(R.id.perfectScoreMonthPointsDescription)
        // The period and suffix views are checked but not kept; if either is missing, construction
        // fails.
        ViewFinder.findChildView<TextView>(this, R.id.perfectScoreMonthPointsPeriod)
            ?: throw missingViewError(R.id.perfectScoreMonthPointsPeriod)
        val motivationMessage = ViewFinder.findChildView<TextView>(this, R.id.perfectScoreMotivationMessage)
            ?: throw missingViewError(R.id.perfectScoreMotivationMessage)
        val motivationTitle = ViewFinder.findChildView<TextView>(this, R.id.perfectScoreMotivationTitle)
            ?: throw missingViewError(R.id.perfectScoreMotivationTitle)
        val nextLevelText = ViewFinder.findChildView<TextView>(this, R.id.perfectScoreNextLevelText)
            ?: throw missingViewError(R.id.perfectScoreNextLevelText)
        val pointsProgress = ViewFinder.findChildView<ProgressView>(this, R.id.perfectScorePointsProgress)
            ?: throw missingViewError(R.id.perfectScorePointsProgress)
        ViewFinder.findChildView<TextView>(this, R.id.perfectScoreThisMonthPointsSuffix)
            ?: throw missingViewError(R.id.perfectScoreThisMonthPointsSuffix)
        val totalLevelPointsText = ViewFinder.findChildView<TextView>(this, R.id.perfectScoreTotalLevelPointsText)
            ?: throw missingViewError(R.id.perfectScoreTotalLevelPointsText)

        pointsViews = PerfectScoreYourPointsViewBinding(
            checkRankingBackground,
            currentMonthPoints,
            explanationButton,
            monthPointsDescription,
            motivationMessage,
            motivationTitle,
            nextLevelText,
            pointsProgress,
            totalLevelPointsText
        )

        // Each click on the explanation button becomes an event through ClickMapper and is
        // forwarded into eventS.
        val explanationClicks = explanationButton.clicks()
        val toExplanationEvent = ClickMapper(3)
        explanationClicks.map(toExplanationEvent).pipeTo(eventS)
    }

    override fun accept(state: Any?) {
        // The cast accepts null, but any non-null value that is not a PerfectScoreState throws
        // ClassCastException.
        bindPoints(state as PerfectScoreState?)
    }


    fun bindPoints(state: PerfectScoreState?) {
        // A null state returns early, so the views keep whatever the last non-null state set.
        if (state == null) {
            return
        }
        val pointsThreshold = state.monthlyNeededPoints
        val pointsObtained = state.currentMonthPoints
        val currentLevel = state.currentLevel
        AppProviders.ensureInitialized()
        val levelName = StringResolver.resolve(currentLevel.levelName, null)
        // Share of the monthly threshold reached. For example, 45 points of 60 gives 4500 / 60 =
        // 75. The value is not clamped, so 90 points of 60 yields 150.
        val percent = (pointsObtained * 100) / pointsThreshold
        pointsViews.run {
            pointsProgress.setPercent(percent)
            pointsProgress.setProgressColorRes(currentLevel.color)
            AppProviders.ensureInitialized()
            currentMonthPoints.text = StringResolver.resolve(R.string.android_integer_template, null, pointsObtained)
            AppProviders.ensureInitialized()
            monthPointsDescription.text = StringResolver.resolve(R.string.android_perfect_score_in_level, null, levelName)

            AppProviders.ensureInitialized()
            // pointsObtained serves both as the plural quantity that selects the word form and as
            // the format argument.
            val pointsText = StringResolver.resolve(R.plurals.android_glossary_points, pointsObtained, pointsObtained)
            AppProviders.ensureInitialized()
            val inLevelText = StringResolver.resolve(R.string.android_perfect_score_in_level, null, levelName)
            AppProviders.ensureInitialized()
            // The progress bar's spoken label joins three resolved strings with spaces: the points
            // count, the in-level phrase and the this-month phrase.
            val label = "$pointsText " +
                "$inLevelText " +
                StringResolver.resolve(R.string.android_perfect_score_points_this_month, null)
            pointsProgress.setAccessibilityText(label)

            // Both motivation texts depend only on obtained points versus the threshold, as
            // computed by PointsFormatter.
            motivationTitle.setTextOrGone(PointsFormatter.motivationTitle(pointsObtained, pointsThreshold))
            motivationMessage.setTextOrGone(PointsFormatter.motivationMessage(pointsObtained, pointsThreshold))
            AppProviders.ensureInitialized()
            val levelNameText = StringResolver.resolve(currentLevel.levelName, null)
            // The check-ranking area takes the current level's backgroundDrawable, the same
            // drawable the levels list uses for that level's card.
            checkRankingBackground.setBackgroundResource(currentLevel.backgroundDrawable)
            AppProviders.ensureInitialized()
            val pointsFormatStr = StringResolver.resolve(
                R.string.android_perfect_score_points_level_total,
                null,
                state.totalLevelPoints,
                levelNameText
            )
            totalLevelPointsText.text = pointsFormatStr
            val nextLevel = state.nextLevel
            val daysToNextLevel = state.daysToNextLevel
            val monthsToNextLevel = state.monthsToNextLevel
            // This value is null when there is no next level, and the text setter and background
            // call below both receive that empty case.
            val incentiveFormatStr = nextLevel?.run {
                AppProviders.ensureInitialized()
                val nextLevelNameText = StringResolver.resolve(this.levelName, null)
                AppProviders.ensureInitialized()
                val daysText = "$daysToNextLevel ${StringResolver.resolve(R.plurals.glossary_days, daysToNextLevel)}"
                AppProviders.ensureInitialized()
                val monthText = "$monthsToNextLevel ${StringResolver.resolve(R.plurals.glossary_months, monthsToNextLevel)}"
                AppProviders.ensureInitialized()
                val andText = StringResolver.resolve(R.string.glossary_and, null)
                // With zero months only the days text is used; otherwise the months text, the
                // "and" word and the days text are joined, so 2 months and 5 days becomes "2
                // <months> <and> 5 <days>" with the resolved plural words.
                if (monthsToNextLevel == 0) {
                    AppProviders.ensureInitialized()
                    StringResolver.resolve(
                        R.string.android_perfect_score_next_level_incentive,
                        null,
                        nextLevelNameText,
                        daysText
                    )
                } else {
                    AppProviders.ensureInitialized()
                    StringResolver.resolve(
                        R.string.android_perfect_score_next_level_incentive,
                        null,
                        nextLevelNameText,
                        "$monthText $andText $daysText"
                    )

                }
            }
            nextLevelText.setTextOrGone(incentiveFormatStr)
            // Resource 0 clears the background when there is no next level, so an earlier state's
            // drawable does not linger.
            nextLevelText.setBackgroundResource(nextLevel?.backgroundDrawable ?: 0)
        }

    }

}
