/*
 * Shows the sign-up screen for one class: the details box, the user's own booking row, one row per
 * family member, and the booking, reminder and overlap dialogs. The constructor inflates the
 * layout and wires pull to refresh, dialog answers and row taps through FunctionAdapter,
 * FamilyStateMapper and BookingIdMapper into eventSubject, which observers read as eventS. accept
 * then takes each new ClassSignUpState, stores it for FamilyStateMapper to read at tap time, and
 * redraws everything from it. Family rows and their subscriptions are rebuilt on every accept.
 * Dialogs are dismissed and disposed when the view leaves the window.
 */
package app.signup

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.booking.overlap.OverlappingSessionsDialog
import app.booking.overlap.OverlappingSessionsState
import app.booking2.ClassBookingDialogPresenter
import app.booking2.ClassDetailsState
import app.booking2.ClassHeader
import app.calendar.FamilyMemberRemoveEvent
import app.calendar.FamilyMemberSignUpEvent
import app.calendar.FamilyMemberState
import app.contract.ConfirmDialogFactory
import app.contract.ContractDetailsPresenter
import app.signup.ClassSignUpBinding as StatItemBinding
import app.events.EventSource
import app.events.EventSubject
import app.layout.ViewLookup
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.StringResolver
import app.navigation.cacheSubscribe
import app.navigation.materializeLatest
import app.navigation.subscribeWith
import app.reactive.EventStream
import app.reactive.operators.ObservableOperator
import app.support.BoxTypeResolver
import app.support.ClassDetailsMapper
import app.support.ViewUtils
import app.support.formatDuration
import app.support.formatTime24h
import app.support.parseLocalDateTime
import app.text.StringFormatter
import app.view.binding.SourceObservable
import app.wiring.AppProviders
import app.wiring.EventSink
import com.talsatro.nortevan.classes.BoxType
import com.talsatro.nortevan.classes.ClassesDetailsBoxView
import com.talsatro.nortevan.widget.SignUpInfoView
import com.nortevan.perfectgymgo2.babelgroup.R
import dialog.DialogState

class ClassSignUpView(context: Context) : ConstraintLayout(context, null), EventSink {

    /**
     * Holds the latest value given to accept. It is null before the first call and after a null
     * one, and FamilyStateMapper reads it when a tap arrives.
     */
    var state: ClassSignUpState? = null
    /**
     * Request streams are subscribed into this subject through subscribeWith, and it is exposed as
     * eventS.
     */
    val eventSubject = EventSubject()
    val views: StatItemBinding
    val detailsPresenter: ClassBookingDialogPresenter
    val dialogHelper: ContractDetailsPresenter
    internal val popupManager: OverlappingSessionsDialog
    override val eventS: EventSource<Any> = eventSubject

    val toolbar: Toolbar get() = views.toolbar as Toolbar

    init {
        LayoutInflater.from(context).inflate(R.layout.class_sign_up_screen, this)
        // Builds the exception thrown when a required child is absent from the inflated layout,
        // naming that view's resource.
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        val detailsBox = ViewLookup.findChildViewById(this, R.id.classesDetailsBox) as ClassesDetailsBoxView?
            ?: throw missingView(R.id.classesDetailsBox)
        val familyLayout = ViewLookup.findChildViewById(this, R.id.familyBookingInfoLay) as LinearLayout?
            ?: throw missingView(R.id.familyBookingInfoLay)
        // Looked up only to require that it is present; the result is not kept.
        ViewLookup.findChildViewById(this, R.id.familyMembersScroll) as ScrollView?
            ?: throw missingView(R.id.familyMembersScroll)
        val swipeRefresh = ViewLookup.findChildViewById(this, R.id.signUpSwipeToRefresh) as SwipeRefreshLayout?
            ?: throw missingView(R.id.signUpSwipeToRefresh)
        val toolbarView = ViewLookup.findChildViewById(this, R.id.toolbar) as Toolbar?
            ?: throw missingView(R.id.toolbar)
        val userBookingInfo = ViewLookup.findChildViewById(this, R.id.userBookingInfo) as SignUpInfoView?
            ?: throw missingView(R.id.userBookingInfo)
        views = StatItemBinding(detailsBox, familyLayout, swipeRefresh, toolbarView, userBookingInfo, 8)
        detailsPresenter = ClassBookingDialogPresenter(context)
        dialogHelper = ContractDetailsPresenter(context, true)
        popupManager = OverlappingSessionsDialog(context)
        ViewUtils.setupToolbar(toolbarView)
        rootView.setBackgroundResource(R.color.colorPrimary)
        // Pull to refresh: FunctionAdapter kind 18 turns each Unit from the refresh layout into
        // ClassesResetRequest.
        subscribeWith(ObservableOperator(SourceObservable(0, swipeRefresh), FunctionWrapper(FunctionAdapter(18), 18), 3), eventS)
        // Booking dialog answers: kind 14 gives BookingAction(true) only for DialogPositive, and
        // kind 15 then wraps it in a ClassesListRequest.
        val bookingActions = ObservableOperator(detailsPresenter.events, FunctionWrapper(FunctionAdapter(14), 19), 3)
        val listRequests = ObservableOperator(bookingActions, FunctionWrapper(FunctionAdapter(15), 20), 3)
        // Kind 16 maps ReferralsEvent to ClassesUpdateRequest and NotificationsEvent to
        // ClassesLoadRequest.
        val reminderRequests = ObservableOperator(dialogHelper.events, FunctionWrapper(FunctionAdapter(16), 21), 3)
        // Kind 17 turns each Unit from the overlap dialog into ClassesRefreshRequest.
        val overlapRequests = ObservableOperator(popupManager.events, FunctionWrapper(FunctionAdapter(17), 23), 3)
        // Sign-up taps on the user's own row: FamilyStateMapper swaps each event for the
        // familyBooking of the current state, wrapped in OptionalValue.
        val signUpStates = materializeLatest(
            ObservableOperator(userBookingInfo.eventS.ofType(FamilyMemberSignUpEvent::class.java), FunctionWrapper(FamilyStateMapper(this, 0), 25), 3)
        )
        // Kind 19 reads only accountRelationId to build the booking request.
        val signUpRequests = ObservableOperator(signUpStates, FunctionWrapper(FunctionAdapter(19), 26), 3)
        val removeStates = materializeLatest(
            ObservableOperator(userBookingInfo.eventS.ofType(FamilyMemberRemoveEvent::class.java), FunctionWrapper(FamilyStateMapper(this, 1), 16), 3)
        )
        // Kind 13 needs a non-null bookingId and throws without one.
        val cancelRequests = ObservableOperator(removeStates, FunctionWrapper(FunctionAdapter(13), 17), 3)
        // The five request streams are merged into one before reaching eventS. Family member rows
        // are wired separately in accept, because those rows exist only after a state arrives.
        subscribeWith(
            cacheSubscribe(EventStream.mergeArray(signUpRequests, cancelRequests, listRequests, overlapRequests, reminderRequests)),
            eventS
        )
    }

    /**
     * Receives each new screen state. A null value only clears state and leaves the views as they
     * were.
     */
    override fun accept(value: Any?) {
        val signUpState = value as ClassSignUpState?
        state = signUpState
        if (signUpState == null) {
            return
        }

        val classDetails = signUpState.classDetails
        detailsPresenter.render(signUpState.bookingDialog)
        (views.swipeToRefreshView as SwipeRefreshLayout).isRefreshing = signUpState.isRefreshing
        val detailsBox = views.classesDetails as ClassesDetailsBoxView
        // Without class details or a resolved box type, the details box is rendered with null.
        val boxType = if (classDetails != null) BoxTypeResolver.resolveBoxType(classDetails) else null
        val detailsState = if (classDetails != null && boxType != null) {
            val details = classDetails.details
            // Missing booked counts, free spots and attendee limits are passed as 0.
            val title = BoxTypeResolver.buildTitle(boxType, ClassDetailsMapper.bookedCount(details) ?: 0, ClassDetailsMapper.zoneLabel(details), null)
            val bookedCount = ClassDetailsMapper.bookedCount(details) ?: 0
            val freeSpots = ClassDetailsMapper.freeSpots(details) ?: 0
            val attendeesLimit = details.attendeesLimit
            val subtitle = BoxTypeResolver.buildSubtitle(boxType, bookedCount, freeSpots, attendeesLimit ?: 0, null)
            val header = ClassHeader(
                title = title,
                subtitle = subtitle,
                textColorRes = BoxTypeResolver.textColorRes(boxType),
                langIconRes = BoxTypeResolver.iconRes(boxType),
                langColorRes = BoxTypeResolver.iconTintRes(boxType),
                backgroundRes = BoxTypeResolver.backgroundRes(boxType)
            )
            // The header is only shown for these box types
            val visibleHeader = if (boxType == BoxType.OnlyStandbySpots || boxType == BoxType.Full ||
                boxType == BoxType.LastSpots || boxType == BoxType.Default) header else null
            val name = details.name
            val clubName = details.clubName
            // startDate is parsed and then formatted as 24-hour time.
            val startTime = formatTime24h(parseLocalDateTime(details.startDate))
            val rating = details.rating
            val ratingsCount = details.ratingsCount
            val duration = formatDuration(details)
            val date = ClassDetailsMapper.dayLabel(details)
            var trainerName = details.trainerName
            // A missing trainer name is replaced by a placeholder string. It is resolved against
            // the current activity's context or, when none is held, the application.
            if (trainerName == null) {
                AppProviders.ensureInitialized()
                // The placeholder takes no format arguments, so an empty array and a size of 0 are
                // passed.
                val formatArgs = arrayOf<Any>()
                var stringContext: ContextWrapper? = CurrentActivityHolder.context
                if (stringContext == null) {
                    stringContext = AppProviders.provideApplication.application
                }
                trainerName = StringFormatter.getString(
                    formatArgs,
                    formatArgs.size,
                    stringContext,
                    R.string.android_classes_details_trainer_name_placeholder
                )
            }
            val trainerPhotoUrl = details.trainerPhotoUrl
            // The debit marker is visible only when the class does not require a reservation.
            val isDebitVisible = !details.isReservationRequired
            val statusRes = BoxTypeResolver.statusRes(boxType)
            val clubZone = details.clubZone
            val isFavourite = details.isFavourite
            val bookings = classDetails.bookings
            // A null visibleHeader gives a null header. Missing rating and ratings count become 0,
            // and favourite toggling and the footer are switched off on this screen.
            ClassDetailsState(
                visibleHeader?.let { app.booking2.HeaderState(it.title, it.subtitle, it.textColorRes, it.langIconRes, it.langColorRes, it.backgroundRes) }, name, clubName, startTime, duration, date, trainerName, rating ?: 0.0, ratingsCount?.toInt() ?: 0, false,
                isDebitVisible, trainerPhotoUrl, false, false, statusRes, clubZone, isFavourite = isFavourite, isIsFavouriteClickable = false, bookings = bookings, isFooterVisible = false
            )
        } else null
        detailsBox.render(detailsState)
        (views.userBookingInfo as SignUpInfoView).bindBooking(FamilyMemberState(signUpState.familyBooking, classDetails?.details?.name ?: ""))
        val infoContainer = views.familyBookingInfoLay as LinearLayout
        val members = signUpState.familyMembers
        val name = classDetails?.details?.name ?: ""
        val size = members.size
        // All rows are removed and one new SignUpInfoView is added per family member, so child i
        // always matches members[i] in the loop below.
        infoContainer.removeAllViews()
        for (i in 0 until size) {
            infoContainer.addView(SignUpInfoView(infoContainer.context))
        }
        members.forEachIndexed { i, bookingState ->
            val lay = infoContainer.getChildAt(i) as SignUpInfoView
            val infoState = FamilyMemberState(bookingState, name)
            lay.bindBooking(infoState)
            // Each row maps its taps with BookingIdMapper over the state captured here. A request
            // therefore carries that member's relation and booking ids as drawn, not those of a
            // later state.
            val signUps = ObservableOperator(
                lay.eventS.ofType(FamilyMemberSignUpEvent::class.java), FunctionWrapper(BookingIdMapper(infoState, 0), 22), 3
            )
            val removals = ObservableOperator(
                lay.eventS.ofType(FamilyMemberRemoveEvent::class.java), FunctionWrapper(BookingIdMapper(infoState, 1), 24), 3
            )
            // The row's booking and cancel requests join eventS alongside the constructor's
            // streams.
            subscribeWith(EventStream.merge(signUps, removals), eventS)
        }

        // Stays null when showReminderDialog is false, and that null is still passed to
        // showDialog.
        var reminderDialog: DialogState? = null
        if (signUpState.showReminderDialog) {
            // Each string lookup is preceded by its own ensureInitialized call.
            AppProviders.ensureInitialized()
            val title = StringResolver.getString(R.string.android_class_reminders_dialog_title, null)
            AppProviders.ensureInitialized()
            val noLabel = StringResolver.getString(R.string.glossary_no, null)
            AppProviders.ensureInitialized()
            reminderDialog = ConfirmDialogFactory.create(
                title,
                actionNoLabel = noLabel,
                actionYesLabel = StringResolver.getString(R.string.glossary_yes, null)
            )
        }
        dialogHelper.showDialog(reminderDialog)
        // The overlap dialog is updated on every accept from the state's overlapping sessions.
        popupManager.updateDialog(OverlappingSessionsState(signUpState.overlappingSessions))
    }

    /**
     * Closes the booking dialog if one is open and the overlap dialog, then disposes the reminder
     * presenter before the base class detaches.
     */
    override fun onDetachedFromWindow() {
        detailsPresenter.dialog?.run { dismiss() }
        popupManager.dismissDialog()
        dialogHelper.dispose()
        super.onDetachedFromWindow()
    }
}
