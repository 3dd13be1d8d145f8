/*
 * Renders the details screen for one activity and turns user input into events. The init block
 * inflates the layout, checks that each required view exists, wires the stats list to statItems
 * and merges back, remove and dialog-answer events into one stream. Each State passed to accept
 * redraws the screen: the loader, the coloured header or club logo, the title and date, the stats
 * rows and the remove-confirmation dialog. unitSystem and statItems are written by accept and read
 * by StatItemViewHolder while it binds rows, so accept must run before any row is bound. The
 * dialog presenter lives until the view detaches from its window.
 */
package app.activitydetails

import dialog.DialogConfirmed as ConfirmedAnswer
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.LoaderBinding
import app.dialogs.ConfirmDialogFactory
import app.dialogs.DialogPresenter
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.Translator
import app.navigation.subscribeWith
import app.screens.ActivityDetailsViews
import app.strings.StringResolver
import app.support.ListUpdater
import app.support.ViewUtils
import app.support.createListAdapter
import app.support.formatDateTimeLong
import app.support.formatTime24h
import app.timeline.ActivityStat
import app.wiring.AppProviders
import app.wiring.EventSink
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.UnitSystem
import com.talsatro.nortevan.profile.activities.details.ActivityDetailsActivity
import com.talsatro.nortevan.widget.SadButton
import com.nortevan.perfectgymgo2.babelgroup.R
import dialog.DialogState

class ActivityDetailsView(
    activity: ActivityDetailsActivity
) : ConstraintLayout(activity, null, 0), EventSink {

    /**
     * Set on each accept call, falling back to METRIC when the state is null; StatItemViewHolder
     * reads it while formatting values, so reading it before the first accept throws.
     */
    lateinit var unitSystem: UnitSystem
    private val events = dg.e_2<Any>()
    /**
     * This same list object is handed to the adapter below and read by StatItemViewHolder to find
     * the last row, so it has to be updated in place rather than replaced.
     */
    val statItems = mutableListOf<ActivityStat>()
    private val dialog = DialogPresenter(activity, isProminent = true)
    private val views: ActivityDetailsViews

    init {
        // Inflation has to come first, because every requiredView lookup below searches the views
        // it attaches to this layout.
        ViewUtils.inflate(this, R.layout.activity_details_screen, attachToThis = true)

        // Every view of the screen layout is required
        fun <T : View> requiredView(id: Int): T = findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val description = requiredView<FrameLayout>(R.id.activityDescription)
        val date = requiredView<TextView>(R.id.activityDetailsActivityDate)
        val icon = requiredView<ImageView>(R.id.activityDetailsActivityIcon)
        val title = requiredView<TextView>(R.id.activityDetailsActivityTitle)
        val backButton = requiredView<ImageButton>(R.id.activityDetailsBackButton)
        val header = requiredView<FrameLayout>(R.id.activityDetailsHeader)
        val logo = requiredView<ImageView>(R.id.activityDetailsLogo)
        val removeButton = requiredView<SadButton>(R.id.activityDetailsRemoveButton)
        val statsRecycler = requiredView<RecyclerView>(R.id.activityDetailsStatsRecycler)
        val bottomNavigation = requiredView<BottomNavigationBar>(R.id.bottomNavigation)
        val clubVisitLogo = requiredView<ImageView>(R.id.clubClassVisitLogo)
        // Looked up only so that a layout without the imageBottom barrier fails here; the result
        // is not kept.
        requiredView<Barrier>(R.id.imageBottom)
        // The loader is fetched as a plain View and then cast, so a loader that is not a
        // FrameLayout fails with ClassCastException.
        val loaderLayout = requiredView<View>(R.id.loader) as FrameLayout
        views = ActivityDetailsViews(
            description = description,
            date = date,
            icon = icon,
            title = title,
            header = header,
            logo = logo,
            statsRecycler = statsRecycler,
            bottomNavigation = bottomNavigation,
            loader = LoaderBinding(loaderLayout),
            clubVisitLogo = clubVisitLogo
        )

        views.statsRecycler.run {
            setHasFixedSize(true)
            // The adapter keeps statItems by reference and creates a StatItemViewHolder for each
            // row, and each holder reads unitSystem and statItems from this view.
            adapter = createListAdapter(
                items = statItems,
                isValuableItemDetection = true,
                bindViewHolder = { _, itemView ->
                    StatItemViewHolder(
                        detailsView = this@ActivityDetailsView,
                        itemView = itemView
                    )
                }
            )
        }
        // Back clicks, remove-button events and the dialog's answers are merged into one stream
        // and handed, together with eventS, to subscribeWith; any dialog event other than
        // ConfirmedAnswer, not only a cancel, maps to ActionNone.
        subscribeWith(
            io.reactivex.Observable.merge(
                ViewUtils.clicks(backButton).map { ActivityDetailsEvent.BackClicked },
                removeButton.eventS.map { ActivityDetailsEvent.RemoveClicked },
                // The confirmation's answer: confirmed removes the activity, cancelled takes no action.
                dialog.events.map { if (it == ConfirmedAnswer) ActionTertiary else ActionNone }
            ),
            eventS
        )
        backButton.contentDescription
    }

    /**
     * Accepts a State or null; a null state hides the loader, uses metric units, leaves the
     * content already drawn untouched and passes null to dialog.show.
     */
    override fun accept(value: Any?) {
        val state = value as State?
        val isInProgress = state != null && state.isInProgress
        val loader = views.loader
        val clubImage = views.clubVisitLogo
        val logo = views.logo
        val header = views.header
        // While in progress, only the loader and the dialog are updated; the header, title and
        // stats keep whatever the last finished state drew.
        loader.root.visibility = if (isInProgress) View.VISIBLE else View.GONE
        // Set before the stats are refreshed below, so that rebound rows format their values with
        // this state's units.
        unitSystem = state?.unitSystem ?: UnitSystem.METRIC
        var dialogState: DialogState? = null
        if (!isInProgress) {
            val activity = state?.activity
            if (activity != null) {
                // Club and class visits show the club logo instead of the coloured header
                if (listOf(ActivityType.CLUB_VISIT, ActivityType.CLASS_VISIT).contains(activity.type)) {
                    // In this branch only the header's visibility changes; its background colour
                    // is left as it was.
                    listOf(header, logo).forEach { it.visibility = View.GONE }
                    clubImage.visibility = View.VISIBLE
                    (context as? Activity)?.let {
                        it.window.statusBarColor = it.getColor(R.color.colorAccent)
                    }
                } else {
                    listOf(header, logo).forEach { it.visibility = View.VISIBLE }
                    clubImage.visibility = View.GONE
                    ViewUtils.loadImage(logo, activity.logoUrl, fadeDurationMs = 600)
                    // Color.parseColor throws IllegalArgumentException if activity.color is not a
                    // colour string such as #RRGGBB.
                    val color = Color.parseColor(activity.color)
                    (context as? Activity)?.let {
                        // The status bar and the header get the colour only when the view's
                        // context is an Activity; otherwise the header keeps its previous
                        // background.
                        it.window.statusBarColor = color
                        header.setBackgroundColor(color)
                    }
                }
            }
            if (state != null) {
                val details = state.activity
                val today = state.today
                if (details != null) {
                    val date = details.date
                    views.icon.setImageResource(details.type.icon)
                    val title = details.title()
                    AppProviders.ensureInitialized()
                    val t = Translator
                    val startTime = details.startTime
                    // Picks the date label: if today is the day after the activity's date, the
                    // word for yesterday is used; if today equals it, the word for today;
                    // otherwise the long formatted start date. A null today matches neither and
                    // falls through to the long date. For an activity viewed the next day, the
                    // subtitle becomes yesterday plus the 24-hour start time.
                    val dateString = if (today == date.plusDays(1)) {
                        AppProviders.ensureInitialized()
                        t.resolve(R.string.glossary_yesterday, null)
                    } else if (today == date) {
                        AppProviders.ensureInitialized()
                        t.resolve(R.string.glossary_today, null)
                    } else {
                        startTime.formatDateTimeLong()
                    }
                    // The subtitle joins the date label and the 24-hour start time through the
                    // suffix template.
                    val subtitle = t.resolve(
                        R.string.android_text_with_suffix_template,
                        null,
                        dateString,
                        startTime.formatTime24h()
                    )
                    views.title.text = title
                    views.date.text = subtitle
                    AppProviders.ensureInitialized()
                    // The description container gets the title and subtitle, joined by the same
                    // template, as its accessibility text.
                    views.description.contentDescription =
                        t.resolve(R.string.android_text_with_suffix_template, null, title, subtitle)
                    // New stats are written into statItems itself, and then every row is rebound,
                    // which also recomputes which row is last and hides its divider.
                    ListUpdater.update(
                        statItems,
                        details.stats
                    )
                    views.statsRecycler.adapter?.notifyDataSetChanged()
                }
            }
        }
        // The confirmation is built even while in progress, because this check sits outside the
        // progress branch.
        if (state != null && state.isDeleteConfirmationVisible) {
            AppProviders.ensureInitialized()
            val args = emptyArray<Any>()
            // Strings resolve against the current activity when there is one, otherwise against
            // the application, with an empty argument array.
            val resourceContext = CurrentActivityHolder.current ?: AppProviders.provideApplication.application
            dialogState = ConfirmDialogFactory.create(
                StringResolver.formatWithContext(
                    args,
                    args.size,
                    resourceContext,
                    R.string.android_activities_details_remove_confirmation
                )
            )
        }

        // Called on every accept, so a state without the confirmation flag passes null to the
        // presenter.
        dialog.show(dialogState)
    }

    fun getBottomNavigation(): BottomNavigationBar {
        return views.bottomNavigation
    }

    override fun onDetachedFromWindow() {
        // The dialog presenter is disposed before the superclass handles the detach.
        dialog.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Exposes the events field as this EventSink's stream.
     */
    override val eventS: dg.f_2<Any>
        get() = events
}
