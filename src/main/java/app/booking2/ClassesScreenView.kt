/*
 * Builds the classes screen on a CoordinatorLayout: it inflates the layout, finds eight required
 * views, wires their UI streams into one event output, and renders each State snapshot onto the
 * views. In init, calendar day picks, debounced search text, and filter, list, header, PT and
 * reminder dialog events are each wrapped in a screen event type. They are then merged, moved to
 * eventScheduler and relayed into eventRelay, which callers read as eventS. State flows the other
 * way: accept and onAccept cast the value to State and hand pieces of it to the calendar, the
 * list, the toolbar title, the filter view and the dialog views. isInProgress is written by
 * onAccept and read when the list reports an empty state, and onDetachedFromWindow dismisses the
 * dialogs the screen holds.
 */
package app.booking2

import android.content.Context
import android.content.ContextWrapper
import android.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.calendar.CalendarState
import calendar.SelectDayEvent
import classlist.ClassSelected
import classlist.ClassesListState
import classlist.ClassesLoaded
import app.classes.list.EmptyState
import classlist.ShowDetails
import app.classes.list.StartBooking
import app.classes.list.StartCancellingBooking
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.classes.list.ClassesListView
import com.talsatro.nortevan.widget.CalendarView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import common.ContextHolder
import app.navigation.StringResolver
import app.navigation.cacheSubscribe
import common.emitAfter
import common.latestFrom
import app.navigation.localizeDigits
import app.navigation.subscribeNext
import common.subscribeRelay
import app.wiring.AppProviders as AppGlobals
import core.EventHandler
import overlap.OverlappingSessionHeaderView
import app.booking.overlap.OverlappingSessionsState
import ptoverlap.TorreRexOverlappingDialogView
import reminder.ReminderDialogView
import reminder.dialogState
import ui.inflateLayout
import ui.refreshes
import ui.setupCollapsing
import ui.setupToolbar
import ui.translatableText
import views.ViewsContainer

class ClassesScreenView(context: Context, mode: Int = 0) : CoordinatorLayout(context, null), EventHandler, app.wiring.EventSink {

    /**
     * Written on every onAccept; the EmptyState subscription in init copies it into the
     * swipe-to-refresh indicator.
     */
    var isInProgress = false

    /**
     * Receives the merged screen events from init and is exposed as eventS.
     */
    private val eventRelay = dg.e_2()
    private val classesFilterView = ClassesFilterView(context)
    private val headerView = OverlappingSessionHeaderView(context)
    private val reminderDialogView = ReminderDialogView(context, true)

    /**
     * ptOverlappingView renders state.ptOverlappingBox and cancellingPtView renders
     * state.cancellingPtFlowState; their events are wrapped as PtOverlappingEvent and
     * CancellingPtEvent.
     */
    private val ptOverlappingView = TorreRexOverlappingDialogView(context, 2)
    private val cancellingPtView = TorreRexOverlappingDialogView(context, 1)

    /**
     * Assigned once in init from the inflated layout; every later view access goes through it.
     */
    private val screenViews: ViewsContainer

    init {
        // The layout must be inflated into this view before any lookup below, or every required
        // view would be missing.
        inflateLayout(this, R.layout.classes_screen, true)

        // Each view of the layout is required; the first one missing aborts with its resource name.
        val appBarLayout = la.l9_2.a(this, R.id.appBarLayout) as AppBarLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.appBarLayout))
        val bottomNavigation = la.l9_2.a(this, R.id.bottomNavigation) as BottomNavigationBar?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.bottomNavigation))
        val calendarView = la.l9_2.a(this, R.id.calendarView) as CalendarView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.calendarView))
        val classesListView = la.l9_2.a(this, R.id.classesListView) as ClassesListView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.classesListView))
        val collapsingToolbar = la.l9_2.a(this, R.id.collapsingToolbar) as CollapsingToolbarLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.collapsingToolbar))
        val searchView = la.l9_2.a(this, R.id.searchView) as SearchView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.searchView))
        val swipeToRefresh = la.l9_2.a(this, R.id.swipeToRefresh) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.swipeToRefresh))
        val toolbar = la.l9_2.a(this, R.id.toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.toolbar))

        // Keeps the eight found views together so onAccept and the getters can reach them after
        // init.
        screenViews = ViewsContainer(
            appBarLayout,
            bottomNavigation,
            calendarView,
            classesListView,
            collapsingToolbar,
            searchView,
            swipeToRefresh,
            toolbar
        )

        setupToolbar(toolbar)

        setupCollapsing(collapsingToolbar)

        // Every use of AppGlobals or StringResolver in this class comes right after an
        // ensureInitialized() call.
        AppGlobals.ensureInitialized()
        // Uses the held context when there is one and falls back to the application otherwise.
        val hintContext: Context = ContextHolder.context ?: AppGlobals.provideApplication.application
        val queryHint = hintContext.getString(R.string.android_classes_query_hint, *arrayOf<Any>())
        // The hint passes through localizeDigits before it is shown.
        searchView.queryHint = queryHint.localizeDigits()

        // Each emission of this searchView-based stream collapses the app bar.
        subscribeNext(dh.n0_2(ag.b_2(2, searchView), 2)) { appBarLayout.setExpanded(false) }

        // The last argument of dh.f0_2 selects the mapping operator.
        val refreshEvents = refreshes(swipeToRefresh).map { LoadClassesDetails }
        val searchTextChanges: pg.g_2<Any> = ag.b_2(12, bg.c_2(searchView, 1))
        // Text must stay unchanged for 300 ms before a SearchString is sent, so typing y, yo, yog,
        // yoga quickly yields only yoga; a non-String value fails the cast.
        val searchEvents = searchTextChanges.debounce(300L, java.util.concurrent.TimeUnit.MILLISECONDS, nh.f_2.b).map { SearchString(it as String) }

        val filterEvents = classesFilterView.eventHandler.map { ClassesFilterEvent(it) }
        val reminderEvents = reminderDialogView.eventHandler.map { ReminderDialogEvent(it) }
        val ptOverlappingEvents = ptOverlappingView.eventHandler.map { PtOverlappingEvent(it) }
        val cancellingPtEvents = cancellingPtView.eventHandler.map { CancellingPtEvent(it) }
        val headerEvents = headerView.eventHandler.map { HeaderSessionEvent(it) }

        // Only these six list event types reach the screen output; any other event from the list
        // is not forwarded.
        val listEvents = io.reactivex.Observable.mergeArray(
            classesListView.eventS.ofType(ClassSelected::class.java).map { ClassesListEvent(it) },
            classesListView.eventS.ofType(ShowDetails::class.java).map { ClassesListEvent(it) },
            classesListView.eventS.ofType(StartBooking::class.java).map { ClassesListEvent(it) },
            classesListView.eventS.ofType(StartCancellingBooking::class.java).map { ClassesListEvent(it) },
            classesListView.eventS.ofType(EmptyState::class.java).map { ClassesListEvent(it) },
            classesListView.eventS.ofType(ClassesLoaded::class.java).map { ClassesListEvent(it) }
        )

        // A calendar day pick becomes a SelectDay carrying its date.
        val selectedDay = calendarView.eventS.ofType(SelectDayEvent::class.java).map { SelectDay(it.date) }

        val eventScheduler = nh.f_2.c
        // All nine wrapped streams are merged, switched to eventScheduler and relayed into eventS,
        // where consumers of the screen read them.
        subscribeRelay(
            io.reactivex.Observable.mergeArray(
                selectedDay,
                searchEvents,
                filterEvents,
                listEvents,
                headerEvents,
                cancellingPtEvents,
                ptOverlappingEvents,
                refreshEvents,
                reminderEvents
            ).observeOn(eventScheduler),
            eventS
        )

        // One date stream is built here and reused by the scroll below and by the empty-state
        // scroll further down.
        val dateSubject = cacheSubscribe(
            calendarView.eventS.ofType(SelectDayEvent::class.java).map { it.date }
        )
        // Calendar and list stay in sync both ways: a picked day scrolls the list, and a
        // ShowDetails from the list selects its date on the calendar.
        subscribeNext(dateSubject, classesListView::scrollToDate)
        subscribeNext(
            classesListView.eventS.ofType(ShowDetails::class.java).map { it.selectedDate },
            calendarView::selectDate
        )

        // When the list reports an empty state, the refresh indicator shows the progress flag
        // stored by the last onAccept.
        subscribeNext(classesListView.eventS.ofType(EmptyState::class.java)) {
            screenViews.swipeToRefresh.isRefreshing = isInProgress
        }

        // A second scroll path: empty-state events combined with the selected dates through
        // emitAfter and latestFrom also pass a date to scrollToDate, so the list can be scrolled
        // again after it reports an empty state.
        subscribeNext(
            latestFrom(
                emitAfter(dateSubject, cacheSubscribe(classesListView.eventS.ofType(EmptyState::class.java)), eventScheduler),
                dateSubject
            ).observeOn(rg.b_2.mainThread()),
            classesListView::scrollToDate
        )
    }

    /**
     * Values arriving as a consumer are handled by onAccept.
     */
    override fun accept(value: Any?) = onAccept(value)

    /**
     * A null state is accepted: the calendar, list, filter and dialogs get null, the title falls
     * back to the generic string and the header gets an empty list. Any value other than State or
     * null fails the cast.
     */
    override fun onAccept(retainedState: Any?) {
        val state = retainedState as State?
        isInProgress = state != null && state.isInProgress
        screenViews.swipeToRefresh.isRefreshing = true
        screenViews.calendarView.bindState(
            state?.let { CalendarState(it.today, it.daysWithClasses, it.daysWithBookedClasses) }
        )
        screenViews.classesListView.render(state?.let { ClassesListState(it.today, it.classesDetails) })
        // With a current tag whose name is set, the title is that name translated through
        // StringResolver; otherwise it is the generic classes title.
        val title = state?.currentTag?.name?.let { tagName ->
            val text = translatableText(tagName)
            AppGlobals.ensureInitialized()
            text.resolve(StringResolver)
        } ?: run {
            AppGlobals.ensureInitialized()
            val titleContext: Context = ContextHolder.context ?: AppGlobals.provideApplication.application
            titleContext.getString(R.string.android_classes_title, *arrayOf<Any>())
        }
        screenViews.collapsingToolbar.title = title

        classesFilterView.renderState(state?.bookingFlowState)
        // A yes/no reminder dialog is built only while showClassRemindersDialog is true; in every
        // other case render receives null.
        val reminderDialogState = if (state != null && state.showClassRemindersDialog) {
            AppGlobals.ensureInitialized()
            val dialogTitle = StringResolver.getString(R.string.android_class_reminders_dialog_title, null)
            AppGlobals.ensureInitialized()
            val noText = StringResolver.getString(R.string.glossary_no, null)
            AppGlobals.ensureInitialized()
            dialogState(
                dialogTitle,
                negativeText = noText,
                positiveText = StringResolver.getString(R.string.glossary_yes, null)
            )
        } else {
            null
        }
        reminderDialogView.render(reminderDialogState)
        ptOverlappingView.renderOverlapState(state?.ptOverlappingBox)
        cancellingPtView.renderCancelState(state?.cancellingPtFlowState)
        // classOverlappingInfo is an untyped list, so only its Session elements reach the header
        // and the rest are dropped.
        headerView.updateDialog(OverlappingSessionsState((state?.classOverlappingInfo ?: emptyList()).filterIsInstance<com.talsatro.nortevan.data.Session>()))
    }

    override val eventS: dg.f_2<Any>
        get() = eventRelay

    val bottomNavigation: BottomNavigationBar
        get() = screenViews.bottomNavigation

    val toolbar: Toolbar
        get() = screenViews.toolbar

    /**
     * Dismisses every dialog the sub-views hold before the view leaves the window; the ?. calls
     * skip dialogs that were never created.
     */
    override fun onDetachedFromWindow() {
        classesFilterView.dialog?.dismiss()
        reminderDialogView.dismissDialog()
        headerView.dismissDialog()
        ptOverlappingView.dialog?.dismiss()
        cancellingPtView.dialog?.dismiss()
        super.onDetachedFromWindow()
    }
}
