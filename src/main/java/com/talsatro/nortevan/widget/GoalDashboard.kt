/*
 * Inflates the goal dashboard into a vertical LinearLayout, finds its views once, and refills all
 * of them from each ProgressState passed to setState. The progress block is filled through
 * FullProgressView's binding, the info cells go to a FullProgressDashboard grid, and the check
 * items feed a horizontal list. A tap on the button comes out of eventS as Back.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.CheckItemViewHolder
import app.calendar.ProgressState
import support.createListAdapter
import app.support.loadImage
import app.support.setTextOrGone
import app.support.update
import app.util.ValuePair
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.Relay
import com.nortevan.perfectgymgo2.babelgroup.R
import dashboard.Back
import ext.clicks

/**
 * The goal's dashboard: its name and sentence, the progress (percent and labels), the service's
 * logo, a check per period, the info cells and a button. The button sends [Back].
 */
class GoalDashboard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * A Relay is both a stream and a consumer, so outside code can subscribe to it and also push
     * events into it. The button's clicks are wired into it in init.
     */
    val eventS: Relay<Any> = PublishRelay.create()

    /**
     * The list behind the check-item adapter. setState changes it in place, so the adapter keeps
     * reading the same list.
     */
    private val checkItems = ArrayList<Any>()
    private val name: TextView
    private val target: TextView
    private val progress: FullProgressView
    private val logo: ImageView
    private val table: FullProgressDashboard
    private val summary: TextView
    private val button: Button

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.goal_dashboard, this, true)
        // Searches this layout's tree and throws with the resource name when an ID is missing, so
        // a broken layout fails at construction.
        fun <T : View> find(id: Int): T = findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        name = find(R.id.goalDashboardName)
        target = find(R.id.goalDashboardTarget)
        progress = find(R.id.goalDashboardProgress)
        logo = find(R.id.goalDashboardLogo)
        table = find(R.id.goalDashboardTable)
        summary = find(R.id.goalDashboardSummary)
        button = find(R.id.goalDashboardButton)
        find<RecyclerView>(R.id.goalDashboardCheckItems).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = checkItems.createListAdapter(false) {
                CheckItemViewHolder(LayoutInflater.from(it.context).inflate(R.layout.check_item, it, false))
            }
        }
        // Every click is passed to eventS as the single Back value.
        button.clicks().map { Back }.subscribe(eventS)
    }

    fun setState(state: ProgressState) {
        name.text = state.name
        target.text = state.target
        progress.binding.apply {
            subtitleTopTextView.setTextOrGone(state.subtitleTop)
            titleTopTextView.setTextOrGone(state.titleTop)
            // A progress of 75 is shown as "75%". A null progress is passed on as null.
            titleMiddleTextView.setTextOrGone(state.progress?.let { "$it%" })
            subtitleLeftTextView.setTextOrGone(state.subtitleLeft)
            subtitleRightTextView.setTextOrGone(state.subtitleRight)
            subtitleBottomTextView.setTextOrGone(state.subtitleBottom)
            titleBottomTextView.setTextOrGone(state.titleBottom)
            progressDividerView.visibility = if (state.divider) View.VISIBLE else View.GONE
        }
        // The logo is hidden when there is no URL, but loadImage is still called, with null in
        // that case.
        logo.visibility = if (state.bottomRightImageUrl != null) View.VISIBLE else View.GONE
        logo.loadImage(state.bottomRightImageUrl)
        // Null check items are dropped before the list is replaced, and the adapter is then told
        // that every row changed.
        checkItems.update(state.checkItems.filterNotNull())
        (findViewById<RecyclerView>(R.id.goalDashboardCheckItems).adapter)?.notifyDataSetChanged()
        // The info cells come as pairs of value and label.
        table.bindItems(state.table.map { (it as Pair<*, *>).let { (value, label) -> ValuePair(value, label) } })
        summary.setTextOrGone(state.summary)
        button.setTextOrGone(state.button)
    }
}
