/*
 * Shows one day's trainings: either a refreshable list or an empty-state group, a toolbar title
 * with the date and time, and several booking, cancelling, overlap and product dialogs. The first
 * init block inflates the layout and builds the binding. The second wires swipe-to-refresh, the
 * list adapter and each dialog's events into eventS as ScreenEvent values. Each State passed to
 * accept is drawn by render, which updates the shared trainingsList, the toolbar and every dialog
 * from that one object, and passes null to each dialog when the state is null.
 */
package app.torrerex

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.RequestError
import app.booking2.ClassBookingDialogPresenter
import app.databinding.TrainingsScreenBinding
import app.dialogs.ContractDetailsPresenter
import dialog.DialogState
import app.events.EventSubject
import app.navigation.StringResolver
import app.navigation.forwardTo
import app.torrerex.booking.BookingSummary
import torrerex.TorreRexDialogHandler
import app.support.addDividerDecoration
import app.support.createListAdapter
import app.support.formatTime
import app.support.inflateLayout
import app.support.onRefresh
import app.support.setTitleText
import app.support.updateWith
import app.views.ViewLookup
import app.wiring.AppProviders
import app.wiring.EventSink
import app.wiring.ValueProvider
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.db.unencrypted.DispatchingFunction
import com.talsatro.nortevan.entitiesendpoint.utils.getCode
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

internal class TrainingsView(context: Context) : ConstraintLayout(context, null), EventSink {
    /**
     * Pull-to-refresh and each dialog's events are mapped to ScreenEvent values and forwarded here
     * in the second init block.
     */
    override val eventS = EventSubject<ScreenEvent>()
    private val classesSection = TorreRexDialogHandler(context, 0)
    private val buyProductDialog = ContractDetailsPresenter(context, true)
    private val atClubDialog = ContractDetailsPresenter(context, true)
    private val ptCancelSection = TorreRexDialogHandler(context, 1)
    private val ptBookingSection = TorreRexDialogHandler(context, 2)
    private val classesBookingSection = ClassBookingDialogPresenter(context)
    private val ptOverlappingDialog = ContractDetailsPresenter(context, true)

    /**
     * This is the list the recycler adapter reads. render changes it in place and then notifies
     * the adapter, so it must stay the same instance.
     */
    private val trainingsList = arrayListOf<Any>()

    /**
     * Assigned only by the first init block, which throws rather than leave it unset, so later
     * code reads it without null checks.
     */
    private val views: TrainingsScreenBinding

    init {
        inflateLayout(R.layout.trainings_screen, true)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.appBarLayout
        // Stays null unless every lookup succeeds. The app bar, description, image and title are
        // only checked for presence and are not kept in the binding.
        var binding: TrainingsScreenBinding? = null
        if (ViewLookup.find(this, R.id.appBarLayout) as AppBarLayout? != null) {
            missingId = R.id.bottomNavigation
            val bottomNavigation = ViewLookup.find(this, R.id.bottomNavigation) as BottomNavigationBar?
            if (bottomNavigation != null) {
                missingId = R.id.toolbar
                val toolbar = ViewLookup.find(this, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    missingId = R.id.trainingsNoTrainingsDescription
                    if (ViewLookup.find(this, R.id.trainingsNoTrainingsDescription) as TextView? != null) {
                        missingId = R.id.trainingsNoTrainingsGroup
                        val group = ViewLookup.find(this, R.id.trainingsNoTrainingsGroup) as Group?
                        if (group != null) {
                            missingId = R.id.trainingsNoTrainingsImage
                            if (ViewLookup.find(this, R.id.trainingsNoTrainingsImage) as ImageView? != null) {
                                missingId = R.id.trainingsNoTrainingsTitle
                                if (ViewLookup.find(this, R.id.trainingsNoTrainingsTitle) as TextView? != null) {
                                    missingId = R.id.trainingsRecycler
                                    val recycler = ViewLookup.find(this, R.id.trainingsRecycler) as RecyclerView?
                                    if (recycler != null) {
                                        missingId = R.id.trainingsSwipeToRefresh
                                        val swipeRefresh =
                                            ViewLookup.find(this, R.id.trainingsSwipeToRefresh) as SwipeRefreshLayout?
                                        if (swipeRefresh != null) {
                                            binding = TrainingsScreenBinding(
                                                bottomNavigation, toolbar, group, recycler, swipeRefresh
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the toolbar is absent, missingId was last set to R.id.toolbar, so the
        // message carries that id's resource name.
        views = binding
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Runs after the first init block, so views is already assigned, and every property declared
     * above it is already initialised.
     */
    init {
        views.swipeRefresh.onRefresh().map { ScreenEvent.PullToRefresh }.forwardTo(eventS)
        // The adapter is built over trainingsList itself, so the later updateWith calls in render
        // change what it shows.
        views.recycler.adapter = trainingsList.createListAdapter(true, DispatchingFunction(14, this))

        views.recycler.addDividerDecoration()
        // Each dialog's events are wrapped in a distinct action type, so the consumer of eventS
        // can tell which dialog sent them.
        classesSection.eventSource.map { DialogAction(it) }.forwardTo(eventS)
        ptBookingSection.eventSource.map { PTBookingDialogAction.DialogAction(it) }.forwardTo(eventS)
        ptCancelSection.eventSource.map { PTCancellingDialogAction.DialogAction(it) }.forwardTo(eventS)
        // This line and the two ending this block ignore the emitted value and always send one
        // fixed action.
        ptOverlappingDialog.eventSource.map { OverlappingDialogAction.ConfirmPt }.forwardTo(eventS)
        classesBookingSection.eventSource.map { ClassBookingAction.DialogAction(it) }.forwardTo(eventS)
        buyProductDialog.eventSource.map { BuyProductDialogAction.BuyProduct }.forwardTo(eventS)
        atClubDialog.eventSource.map { AtTheClubAction.GotIt }.forwardTo(eventS)
    }

    /**
     * The cast to State? lets a null clear the screen, while any other type throws
     * ClassCastException.
     */
    override fun accept(o: Any?) = render(o as State?)

    fun render(state: State?) {
        // A null state becomes an empty list, so the empty-state group shows and the list is
        // hidden.
        trainingsList.updateWith(state?.trainings.orEmpty())
        val recyclerView = views.recycler
        val swipeRefreshView = views.swipeRefresh
        // Notified only after the list is updated, so the adapter rebinds against the new
        // contents.
        recyclerView.adapter?.notifyDataSetChanged()
        val toolbar = views.toolbar
        // The list and the empty-state group are opposites: exactly one of them is visible.
        swipeRefreshView.isVisible = trainingsList.isNotEmpty()
        // A missing state counts as not busy, which stops any refresh spinner.
        swipeRefreshView.isRefreshing = state?.isBusy ?: false
        views.group.isGone = trainingsList.isNotEmpty()
        // The title is the short weekday name in the app locale, the day of the month, then the
        // time as formatTime renders it. A null state gives an empty title.
        toolbar.setTitleText(state?.let {
            "${it.dateTime.toLocalDate().dayOfWeek.getDisplayName(
                TextStyle.SHORT, (AppProviders.localeProvider() as ValueProvider).invoke() as Locale
            )} ${it.dateTime.toLocalDate().dayOfMonth}, ${it.dateTime.formatTime()}"
        }.orEmpty())

        // Spoken form of the title: the full weekday name in the app locale, but the time always
        // in US 12-hour form, so 14:05 becomes 2:05 PM.
        val accessibilityText = state?.let {
            val weekDay = it.dateTime.toLocalDate().dayOfWeek.getDisplayName(
                TextStyle.FULL, (AppProviders.localeProvider() as ValueProvider).invoke() as Locale
            )
            val day = it.dateTime.toLocalDate().dayOfMonth
            val time = it.dateTime.format(DateTimeFormatter.ofPattern("h:mm a", Locale.US))

            "$weekDay $day, $time"
        }.orEmpty()
        // Skipped when reflection cannot reach the title view.
        toolbar.getTitleView()?.contentDescription = accessibilityText

        ptBookingSection.renderOverlap(state?.ptOverlappingInfo)

        ptCancelSection.renderCancelling(state?.ptCancellingFlowState)

        // Built from the class overlap data, yet its confirm event is sent as
        // OverlappingDialogAction.ConfirmPt. Null overlap data passes null to render.
        ptOverlappingDialog.render(
            state?.classesOverlappingData?.let {
                DialogState(
                    icon = R.drawable.upcoming_classes,
                    title = it.userName,
                    description = SpannableStringBuilder(string(R.string.android_dialog_pt_overlapping_class_description_1))
                        .append(" ")
                        .apply {
                            val boldSpan = StyleSpan(1)
                            // Start is taken before the append, so the span covers exactly the
                            // training name and the text before and after it stays plain.
                            val start = length
                            append(it.trainingName)
                            // The span runs from start to the current end, which is the end of the
                            // name, because the closing text is appended only after this block.
                            setSpan(boldSpan, start, length, 17)
                        }
                        .append(string(R.string.android_dialog_pt_overlapping_pt_description_3)),
                    positiveButton = string(R.string.android_dialog_pt_overlapping_pt_button_confirm),
                    neutralButton = string(R.string.android_dialog_pt_overlapping_pt_button_cancel)
                )
            }
        )
        classesBookingSection.render(state?.classesBookingFlowState)

        val ptBookingFlowState = state?.ptBookingFlowState
        // Comparing with true makes a null state count as purchase not available.
        val isProductsPurchaseAvailable = state?.isProductsPurchaseAvailable == true
        // Only a BookingSummary whose result is a server error with this code takes the product
        // branch. Any other state or error goes to the else branch.
        when (((ptBookingFlowState as? BookingSummary)?.result as? result.FailedBookingState<*>)?.error?.getCode()) {
            "UserDoesntHaveProductToBookTraining" -> {
                // The booking dialog is cleared, and one of the product dialogs is shown in its
                // place.
                classesSection.renderBooking(null)
                // Exactly one of buyProductDialog and atClubDialog gets a state, picked by
                // isProductsPurchaseAvailable: true offers the purchase, false shows the at-club
                // message with a single OK button.
                buyProductDialog.render(if (isProductsPurchaseAvailable) {
                    DialogState(
                        icon = R.drawable.ic_no_product,
                        title = string(R.string.android_dialog_pt_buy_product_title),
                        description = string(R.string.android_dialog_pt_buy_product_description),
                        positiveButton = string(R.string.android_dialog_pt_buy_product_confirm_button),
                        neutralButton = string(R.string.android_dialog_pt_buy_product_cancel_button)
                    )
                } else {
                    null
                })

                atClubDialog.render(if (!isProductsPurchaseAvailable) {
                    DialogState(
                        icon = R.drawable.ic_no_product,
                        title = string(R.string.android_dialog_pt_buy_product_at_club_title),
                        description = string(R.string.android_dialog_pt_buy_product_at_club_description),
                        positiveButton = string(R.string.android_common_dialog_button_ok)
                    )
                } else {
                    null
                })
            }
            else -> {
                // Any other state, including null, goes to the booking dialog, and both product
                // dialogs get null.
                classesSection.renderBooking(ptBookingFlowState)
                buyProductDialog.render(null)
                atClubDialog.render(null)
            }
        }
    }

    /**
     * Checks that the providers are initialised before resolving the resource id to text.
     */
    private fun string(id: Int): String {
        AppProviders.checkInitialized()
        return StringResolver.get(id, null)
    }

    /**
     * Read from the binding, so it is usable as soon as construction finishes.
     */
    fun getBottomNavigation() = views.bottomNavigation

    fun getToolbar() = views.toolbar

    /**
     * Dismisses the classes dialog before the view leaves the window. The null check skips this
     * when no dialog exists.
     */
    override fun onDetachedFromWindow() {
        classesSection.dialog?.dismiss()
        super.onDetachedFromWindow()
    }
}

/**
 * Reads the Toolbar's private mTitleTextView field by reflection. Any exception, or a value that
 * is not a TextView, gives null, so the caller skips setting the description.
 */
private fun Toolbar.getTitleView(): TextView? {
    return try {
        val titleViewField = javaClass.getDeclaredField("mTitleTextView")
        titleViewField.isAccessible = true
        titleViewField.get(this) as? TextView
    } catch (ignored: Exception) {
        null
    }
}
