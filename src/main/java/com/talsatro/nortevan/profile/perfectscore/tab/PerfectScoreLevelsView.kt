/*
 * Builds a fixed list of level cards, one for each PerfectScoreLevelType, inside the layout's list
 * container. All the work happens once in the init block. It inflates the outer layout and checks
 * that the required child views exist. Then, for each level, it inflates a fresh item, applies the
 * level's drawable and resolved strings to it, and appends it. The EventSink side does nothing
 * here: accept discards its input, and nothing in this class sends to eventS.
 */
package com.talsatro.nortevan.profile.perfectscore.tab

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.talsatro.nortevan.profile.perfectscore.PerfectScoreLevelType
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.EventSubject
import dg.EventSource
import app.support.inflateLayout
import app.support.setAccessibilityText
import la.ViewFinder
import app.navigation.StringResolver
import app.wiring.AppProviders
import wiring.EventSink

class PerfectScoreLevelsView(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr), EventSink<Unit, Unit> {

    override val eventS: EventSource<Unit> = EventSubject<Unit>()

    init {
        // Sorting by levelRank, instead of using the enum's declaration order, sets the on-screen
        // order; a level with a lower rank appears higher in the list.
        val levels: List<PerfectScoreLevelType> =
            PerfectScoreLevelType.entries.sortedBy { it.levelRank }

        // Builds the exception thrown when an expected child view is absent, naming the resource
        // through getResourceName so a layout mismatch is reported at construction time.
        fun missingViewError(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        inflateLayout(R.layout.perfect_score_levels_view, true)
        val itemContainer = ViewFinder.findChildView<LinearLayout>(this, R.id.perfectScoreLevelsList)
            ?: throw missingViewError(this, R.id.perfectScoreLevelsList)
        // These lookups keep no reference; they only make construction fail with a
        // NullPointerException if the inflated layout lacks the view.
        ViewFinder.findChildView<View>(this, R.id.perfectScoreLevelsWarningBackground)
            ?: throw missingViewError(this, R.id.perfectScoreLevelsWarningBackground)
        ViewFinder.findChildView<ImageView>(this, R.id.perfectScoreLevelsWarningImage)
            ?: throw missingViewError(this, R.id.perfectScoreLevelsWarningImage)
        ViewFinder.findChildView<TextView>(this, R.id.perfectScoreLevelsWarningMessage)
            ?: throw missingViewError(this, R.id.perfectScoreLevelsWarningMessage)
        ViewFinder.findChildView<NestedScrollView>(this, R.id.scrollView)
            ?: throw missingViewError(this, R.id.scrollView)

        val inflater = LayoutInflater.from(this.context)
        levels.forEach { level: PerfectScoreLevelType ->
            val itemView = inflater.inflate(R.layout.perfect_score_level_item, itemContainer, false)
            ViewFinder.findChildView<TextView>(itemView, R.id.perfectScoreItemSeeRanking)
                ?: throw missingViewError(itemView, R.id.perfectScoreItemSeeRanking)
            val descriptionTextView = ViewFinder.findChildView<TextView>(itemView, R.id.perfectScoreLevelDescription)
                ?: throw missingViewError(itemView, R.id.perfectScoreLevelDescription)
            val itemNameTextView = ViewFinder.findChildView<TextView>(itemView, R.id.perfectScoreLevelItemName)
                ?: throw missingViewError(itemView, R.id.perfectScoreLevelItemName)
            val incentiveTextView = ViewFinder.findChildView<TextView>(itemView, R.id.perfectScoreLevelNextLevel)
                ?: throw missingViewError(itemView, R.id.perfectScoreLevelNextLevel)
            // The item layout's root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException; the root serves as both the card background and the
            // accessibility target.
            val background = itemView as ConstraintLayout
            background.setBackgroundResource(level.backgroundDrawable)
            // ensureInitialized is called before every StringResolver.resolve call in this loop.
            AppProviders.ensureInitialized()
            itemNameTextView.text = StringResolver.resolve(level.levelName, null)
            AppProviders.ensureInitialized()
            descriptionTextView.text = StringResolver.resolve(level.levelDescription, null)
            AppProviders.ensureInitialized()
            incentiveTextView.text = StringResolver.resolve(level.nextLevelIncentive, null)
            AppProviders.ensureInitialized()
            val levelName = StringResolver.resolve(level.levelName, null)
            AppProviders.ensureInitialized()
            val levelDescription = StringResolver.resolve(level.levelDescription, null)
            AppProviders.ensureInitialized()
            // The whole card is announced as one phrase: name, description and incentive joined in
            // the form "name. description. incentive".
            background.setAccessibilityText(
                levelName + ". " +
                levelDescription + ". " +
                StringResolver.resolve(level.nextLevelIncentive, null)
            )
            itemContainer.addView(background)
        }
    }

    override fun accept(e: Unit) = Unit

}
