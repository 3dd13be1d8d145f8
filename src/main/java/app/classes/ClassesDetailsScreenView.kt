/*
 * Renders the class details screen from a single state object and turns every user action on it
 * into events for a listener. The init block inflates the layout, checks that each required view
 * exists and wires click, refresh and dialog streams from the child views and the dialog
 * presenters into one subject. accept then pushes each new state into those same views: the photo,
 * the description, the class box, the trainer box, the participants, the family-member rows and
 * the dialogs. Family rows are rebuilt on every render, and their subscriptions are replaced each
 * time so that old rows stop emitting.
 */
package app.classes

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.ViewFinder
import callbacks.ViewCallback
import classesbox.BookingClickEvent
import classesbox.BoxClickEvent
import app.booking2.ClassBookingDialogPresenter
import classesbox.ClassesDetailsBoxState
import classesbox.FavouriteClickEvent
import classesbox.InfoBoxState
import com.bumptech.glide.Glide
import com.talsatro.nortevan.bottombar.BottomNavigationBar
import com.talsatro.nortevan.classes.ClassesDetailsBoxView
import com.talsatro.nortevan.classes.details.ClassesDetailsTrainerBoxView
import com.talsatro.nortevan.classes.details.participants.ParticipantsIcons
import com.talsatro.nortevan.data.BookingState
import com.talsatro.nortevan.data.FamilyMemberBookingState
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.db.dao.DispatchingLambda
import com.talsatro.nortevan.views.SnackBarView
import com.talsatro.nortevan.widget.SignUpInfoView
import com.google.android.material.appbar.AppBarLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import common.AppContext
import app.navigation.StringResolver
import app.navigation.TextFormats
import common.subscribeInto
import app.navigation.subscribeWith
import app.wiring.AppProviders
import app.wiring.EventSink
import dialogs.ConfirmDialogFactory
import dialogs.ContractDetailsPresenter
import events.EventSource
import events.EventSubject
import app.support.BoxTypeResolver
import app.support.ClassDetailsMapper
import extensions.bindText
import app.support.clicks
import extensions.formatDayAndTime
import extensions.formatTimeRange
import extensions.getColorCompat
import app.support.inflate
import app.support.refreshes
import extensions.setTitleText
import extensions.toDateTime
import app.calendar.FamilyMemberRemoveEvent
import app.calendar.FamilyMemberSignUpEvent
import familymembers.SignUpInfoState
import kotlin.math.max
import kotlin.math.min
import listeners.GlobalLayoutCallback
import membercard.MemberCardBinding
import operators.MapStream
import app.booking.overlap.OverlappingSessionsDialog
import app.booking.overlap.OverlappingSessionsState
import participants.ParticipantsIconsState
import torrerex.TorreRexDialogHandler
import snackbar.SnackBarClickEvent
import stream.EventStream

/**
 * Swipe-to-refresh container that works in both directions: states come in through accept, and
 * mapped user events go out through eventS.
 */
class ClassesDetailsScreenView(context: Context, attrs: Int = 0) : SwipeRefreshLayout(context, null), EventSink {
    /**
     * Renders the booking flow state from accept, and its own events are fed back into the booking
     * action stream.
     */
    private val classesStore = ClassBookingDialogPresenter(context)
    /**
     * Shows the reminders yes/no dialog built in accept; its answers become reminder actions.
     */
    private val reminderStore = ContractDetailsPresenter(context, true)
    /**
     * Renders the cancelling flow state; its events become cancel actions.
     */
    private val reminderDialogStore = TorreRexDialogHandler(context, 2)
    /**
     * Renders the booking flow state; its events become sign-up actions.
     */
    private val signUpStore = TorreRexDialogHandler(context, 1)
    /**
     * Renders the overlapping sessions list; its events become overlap actions.
     */
    private val participantsStore = OverlappingSessionsDialog(context)
    /**
     * Single outlet for every mapped event; the init wiring and the family-row wiring both
     * subscribe into it.
     */
    private val eventSource = EventSubject()
    // The family rows' event subscriptions of the last render, dropped before the rows are bound again.
    private val familyMemberSubscriptions = io.reactivex.disposables.CompositeDisposable()
    /**
     * Set once in init after every lookup succeeds; accept relies on it being fully bound.
     */
    private val views: MemberCardBinding
    /**
     * Replaced on every accept call, and left null when the state or its details are absent.
     */
    var classDetails: FullClassesDetailsWithBookings? = null

    init {
        // Must run before any ViewFinder lookup, because the views it finds come from this layout.
        inflate(R.layout.classes_details_screen, true)
        // Pull-to-refresh gestures are mapped and sent out like any other user action.
        MapStream(refreshes(), EventMapFunction(ClassesDetailsEventMapper(4), 20), 3).subscribeInto(eventS)

        // Puts the resource name of the missing view in the message, so a layout mismatch fails
        // with a readable error.
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Every view of the layout is checked in order; the first missing one aborts construction.
        ViewFinder.find<AppBarLayout>(this, R.id.appBarLayout) ?: throw missingView(R.id.appBarLayout)
        val bottomNavigation = ViewFinder.find<BottomNavigationBar>(this, R.id.bottomNavigation)
            ?: throw missingView(R.id.bottomNavigation)
        val classesDetailsAboutInfo = ViewFinder.find<TextView>(this, R.id.classesDetailsAboutInfo)
            ?: throw missingView(R.id.classesDetailsAboutInfo)
        val classesDetailsAboutText = ViewFinder.find<TextView>(this, R.id.classesDetailsAboutText)
            ?: throw missingView(R.id.classesDetailsAboutText)
        val classesDetailsBox = ViewFinder.find<ClassesDetailsBoxView>(this, R.id.classesDetailsBox)
            ?: throw missingView(R.id.classesDetailsBox)
        val classesDetailsCollapseText = ViewFinder.find<TextView>(this, R.id.classesDetailsCollapseText)
            ?: throw missingView(R.id.classesDetailsCollapseText)
        val classesDetailsFamilyMembersList = ViewFinder.find<LinearLayout>(this, R.id.classesDetailsFamilyMembersList)
            ?: throw missingView(R.id.classesDetailsFamilyMembersList)
        val classesDetailsImage = ViewFinder.find<ImageView>(this, R.id.classesDetailsImage)
            ?: throw missingView(R.id.classesDetailsImage)
        val classesDetailsParticipantsInfo = ViewFinder.find<TextView>(this, R.id.classesDetailsParticipantsInfo)
            ?: throw missingView(R.id.classesDetailsParticipantsInfo)
        val classesDetailsReadMoreText = ViewFinder.find<TextView>(this, R.id.classesDetailsReadMoreText)
            ?: throw missingView(R.id.classesDetailsReadMoreText)
        ViewFinder.find<ScrollView>(this, R.id.classesDetailsScroll) ?: throw missingView(R.id.classesDetailsScroll)
        val classesDetailsSignUpFamilyButton = ViewFinder.find<LinearLayout>(this, R.id.classesDetailsSignUpFamilyButton)
            ?: throw missingView(R.id.classesDetailsSignUpFamilyButton)
        val classesDetailsSignedUpFamilyMembersInfo = ViewFinder.find<TextView>(this, R.id.classesDetailsSignedUpFamilyMembersInfo)
            ?: throw missingView(R.id.classesDetailsSignedUpFamilyMembersInfo)
        val classesDetailsSnackBar = ViewFinder.find<SnackBarView>(this, R.id.classesDetailsSnackBar)
            ?: throw missingView(R.id.classesDetailsSnackBar)
        val classesDetailsTrainerBox = ViewFinder.find<ClassesDetailsTrainerBoxView>(this, R.id.classesDetailsTrainerBox)
            ?: throw missingView(R.id.classesDetailsTrainerBox)
        val participantsIcons = ViewFinder.find<ParticipantsIcons>(this, R.id.participantsIcons)
            ?: throw missingView(R.id.participantsIcons)
        val toolbar = ViewFinder.find<Toolbar>(this, R.id.toolbar) ?: throw missingView(R.id.toolbar)
        val userNotSignedUp = ViewFinder.find<Group>(this, R.id.userNotSignedUp) ?: throw missingView(R.id.userNotSignedUp)
        ViewFinder.find<ImageView>(this, R.id.userNotSignedUpIcon) ?: throw missingView(R.id.userNotSignedUpIcon)
        ViewFinder.find<TextView>(this, R.id.userNotSignedUpText) ?: throw missingView(R.id.userNotSignedUpText)
        views = MemberCardBinding(
            bottomNavigation,
            classesDetailsAboutInfo,
            classesDetailsAboutText,
            classesDetailsBox,
            classesDetailsCollapseText,
            classesDetailsFamilyMembersList,
            classesDetailsImage,
            classesDetailsParticipantsInfo,
            classesDetailsReadMoreText,
            classesDetailsSignUpFamilyButton,
            classesDetailsSignedUpFamilyMembersInfo,
            classesDetailsSnackBar,
            classesDetailsTrainerBox,
            participantsIcons,
            toolbar,
            userNotSignedUp)
        views.toolbar.setTitleText(R.string.android_class_details_title)

        // Each child view's event stream is filtered to one event class and then mapped, so that
        // each kind of click gets its own mapping.
        val snackBarActions = MapStream(
            views.classesDetailsSnackBar.eventS.ofType(SnackBarClickEvent::class.java),
            EventMapFunction(ClassesDetailsEventMapper(9), 25), 3)
        val trainerBoxActions = MapStream(
            views.classesDetailsTrainerBox.eventS.ofType(TrainerBoxClickEvent::class.java),
            EventMapFunction(ClassesDetailsEventMapper(10), 26), 3)
        val bookingDialogActions = MapStream(classesStore.events, EventMapFunction(ClassesDetailsEventMapper(11), 27), 3)
        val boxClickActions = MapStream(
            views.classesDetailsBox.eventS.ofType(BoxClickEvent::class.java),
            EventMapFunction(ClassesDetailsEventMapper(12), 28), 3)
        // Booking clicks pass through a callback bound to this view before they are merged with
        // the booking dialog's events, and the merged stream is then mapped once more.
        val bookingClicks = views.classesDetailsBox.eventS.ofType(BookingClickEvent::class.java)
        val bookingActions = MapStream(
            EventStream.merge(MapStream(bookingClicks, EventMapFunction(ViewCallback(18, this), 29), 3), bookingDialogActions),
            ActionMapFunction(ClassesDetailsEventMapper(15), 4), 3)
        val favouriteActions = MapStream(
            views.classesDetailsBox.eventS.ofType(FavouriteClickEvent::class.java),
            ActionMapFunction(ClassesDetailsEventMapper(16), 5), 3)
        val reminderActions = MapStream(reminderStore.events, ActionMapFunction(ClassesDetailsEventMapper(17), 6), 3)
        val cancelActions = MapStream(reminderDialogStore.events, EventMapFunction(ClassesDetailsEventMapper(18), 19), 3)
        val overlapActions = MapStream(participantsStore.events, EventMapFunction(ClassesDetailsEventMapper(5), 21), 3)
        val signUpActions = MapStream(signUpStore.events, EventMapFunction(ClassesDetailsEventMapper(6), 22), 3)
        val participantsActions = MapStream(
            EventStream.merge(views.participantsIcons.eventS, views.classesDetailsParticipantsInfo.clicks()),
            EventMapFunction(ClassesDetailsEventMapper(7), 23), 3)
        val signUpFamilyClicks = views.classesDetailsSignUpFamilyButton.clicks()
        // Each action stream is merged and subscribed once here, for the lifetime of the view;
        // family-row streams are added separately in accept.
        EventStream.mergeArray(
            bookingActions,
            favouriteActions,
            participantsActions,
            trainerBoxActions,
            overlapActions,
            boxClickActions,
            snackBarActions,
            cancelActions,
            signUpActions,
            reminderActions,
            MapStream(signUpFamilyClicks, EventMapFunction(ClassesDetailsEventMapper(8), 24), 3)).subscribeInto(eventS)
        // Read-more and collapse clicks are handled against the binding itself and are never
        // forwarded to eventS.
        views.classesDetailsReadMoreText.clicks().subscribeWith(ViewCallback(19, views))
        views.classesDetailsCollapseText.clicks().subscribeWith(ViewCallback(20, views))
    }

    val bottomNavigationBar: BottomNavigationBar
        get() = views.bottomNavigation

    val toolbar: Toolbar
        get() = views.toolbar

    override val eventS: EventSource<Any>
        get() = eventSource

    /**
     * Accepts null, which hides or clears every section; any value that is not a ClassesState
     * throws a ClassCastException at the cast.
     */
    override fun accept(state: Any?) {
        val state = state as ClassesState?
        isRefreshing = state != null && state.isAppBusy
        val snackBar = views.classesDetailsSnackBar
        val participants = views.participantsIcons
        val aboutText = views.classesDetailsAboutText
        val showSnackBar = state != null && state.displayClientSnackBar
        AppProviders.ensureInitialized()
        // Prefers the shared context and falls back to the application once the providers are
        // initialized.
        val appContext = AppContext.context ?: AppProviders.provideApplication.application
        val profileHiddenText =
            TextFormats.format(appContext.getString(R.string.android_profile_is_hidden, *emptyArray<Any>()))
        // Background colour and message text are reset on every render; only visibility depends on
        // the state.
        snackBar.setBackgroundColor(snackBar.getColorCompat(R.color.colorRegular))
        (snackBar.binding.message as AppCompatTextView).text = profileHiddenText
        snackBar.visibility = if (showSnackBar) View.VISIBLE else View.GONE

        classDetails = state?.classesDetails
        val image = views.classesDetailsImage
        val photoUrl = classDetails?.details?.photoUrl
        val screenWidth = context.resources.displayMetrics.widthPixels
        val requestManager = Glide.with(image)
        // The class photo is requested in the width of the screen.
        val url = photoUrl?.let {
            // For a 1080-pixel-wide screen the URL gets width=1080 appended; a null photo URL
            // stays null, so Glide shows the fallback drawable.
            Uri.parse(it).buildUpon().appendQueryParameter("width", screenWidth.toString()).build().toString()
        }
        // Both a failed load and a null URL end on the same bundled drawable.
        val request = requestManager.load(url)
            .apply(com.bumptech.glide.request.RequestOptions().centerCrop())
            .error(R.drawable.classes_details_image)
            .fallback(R.drawable.classes_details_image)
        val transitionOptions = com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(20)
        val requestWithTransition = request.transition(transitionOptions)
        // Loading spinner sized to a sixth of the smaller side of the image, in dp.
        val progressDrawable = CircularProgressDrawable(image.context)
        // Converts pixels to dp. Before the first layout the width and height are zero, so the
        // radius is zero and the stroke falls back to 6.
        val widthDp = (image.width / image.context.resources.displayMetrics.density).toInt()
        val heightDp = (image.height / image.context.resources.displayMetrics.density).toInt()
        // Example: a 600x300 px image at density 2 is 300x150 dp, so the radius is 150/6 = 25 and
        // the stroke is max(25/8, 6) = 6.
        val radius = min(widthDp, heightDp).toFloat() / 6
        progressDrawable.strokeWidth = max(radius / 8, 6.0f)
        progressDrawable.centerRadius = radius
        progressDrawable.setColorSchemeColors(image.context.getColor(R.color.colorAccent))
        progressDrawable.start()
        requestWithTransition.placeholder(progressDrawable).into(image)

        val description = classDetails?.details?.description
        // An absent description binds an empty string, so text from an earlier state is cleared.
        aboutText.bindText(description ?: "")
        views.classesDetailsAboutInfo.visibility =
            if (classDetails?.details?.description?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // Registered after the text is bound, so the callback runs on later layout passes once the
        // new text has been measured.
        aboutText.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutCallback(3, views))

        val box = views.classesDetailsBox
        val currentClassDetails = classDetails
        // The box gets null, and so is hidden or emptied, when there are no details or
        // BoxTypeResolver finds no type for them.
        val boxState = if (currentClassDetails != null) {
            val isBoxEnabled = state != null && state.isBoxEnabled
            // A booking with no relationId is the user's own; one with a relationId belongs to a
            // family member. These two flags are always opposites.
            val hasNoOwnBooking = currentClassDetails.bookings.orEmpty().none { it.relationId == null }
            val hasOwnBooking = currentClassDetails.bookings.orEmpty().any { it.relationId == null }
            val boxType = BoxTypeResolver.boxTypeOf(currentClassDetails)
            if (boxType != null) {
                val details = currentClassDetails.details
                // The standby position shown in the info box comes only from the user's own
                // booking, never from a family member's.
                val ownBooking = currentClassDetails.bookings.firstOrNull { it.relationId == null }
                val standbyPosition = ownBooking?.standbyPosition
                val infoTitle = BoxTypeResolver.titleFor(
                    boxType,
                    ClassDetailsMapper.availableSpots(details) ?: 0,
                    ClassDetailsMapper.waitingListInfo(details),
                    standbyPosition)
                val infoSubtitle = BoxTypeResolver.subtitleFor(
                    boxType,
                    ClassDetailsMapper.availableSpots(details) ?: 0,
                    ClassDetailsMapper.standbyCount(details) ?: 0,
                    details.attendeesLimit ?: 0,
                    standbyPosition)
                val infoTextColor = BoxTypeResolver.textColorFor(boxType)
                val infoIcon = BoxTypeResolver.iconFor(boxType)
                val infoBox = InfoBoxState(
                    infoTitle,
                    infoSubtitle,
                    infoTextColor,
                    infoIcon,
                    BoxTypeResolver.backgroundFor(boxType),
                    BoxTypeResolver.iconTintFor(boxType))
                // The info box is dropped only when it has neither a title nor an icon; a subtitle
                // alone does not keep it.
                val visibleInfoBox = if (infoTitle == null && infoIcon == null) null else infoBox
                // Without a trainer name, a localized placeholder string is used instead.
                val trainerName = details.trainerName ?: run {
                    AppProviders.ensureInitialized()
                    val fallbackContext = AppContext.context ?: AppProviders.provideApplication.application
                    fallbackContext.getString(
                        R.string.android_classes_details_trainer_name_placeholder, *emptyArray<Any>())
                }
                ClassesDetailsBoxState(
                    visibleInfoBox,
                    details.name,
                    details.clubName,
                    formatDayAndTime(toDateTime(details.startDate)),
                    formatTimeRange(details),
                    ClassDetailsMapper.durationText(details),
                    trainerName,
                    details.rating ?: 0.0,
                    details.ratingsCount?.toInt() ?: 0,
                    isBoxEnabled,
                    !details.isReservationRequired,
                    details.trainerPhotoUrl,
                    hasNoOwnBooking,
                    hasOwnBooking,
                    BoxTypeResolver.colorFor(boxType),
                    details.clubZone,
                    isFavourite = details.isFavourite,
                    isIsFavouriteClickable = true,
                    bookings = null,
                    isFooterVisible = false)
            } else {
                null
            }
        } else {
            null
        }
        box.render(boxState)

        val trainer = state?.trainer
        // Trainer box is cleared when the state has no trainer; a missing photo URL becomes an
        // empty string.
        views.classesDetailsTrainerBox.render(
            if (trainer != null) {
                TrainerBoxState(trainer.displayName, trainer.photoUrl ?: "", trainer.position, trainer.isFavourite)
            } else {
                null
            })
        // Needs both the button flag and family booking enabled; either one alone keeps the button
        // hidden.
        views.classesDetailsSignUpFamilyButton.visibility =
            if (state != null && state.showSignUpFamilyButton && state.isFamilyBookingEnabled) View.VISIBLE else View.GONE

        // The hint is shown only while the user has no own booking on a class that needs a reservation.
        val bookings = state?.classesDetails?.bookings.orEmpty()
        // Family booking must also be enabled for the hint to show, and a null state hides it.
        views.userNotSignedUp.visibility =
            if (bookings.none { it.relationId == null } && state != null &&
                state.classesDetails?.details?.isReservationRequired == true && state.isFamilyBookingEnabled
            ) View.VISIBLE else View.GONE

        // Passing null lets the presenter hide its booking dialog.
        classesStore.renderState(state?.classesBookingFlowState)

        val attendeesLimit = classDetails?.details?.attendeesLimit
        // When participants are hidden, an empty list is used, so every attendee counts as
        // "other".
        val visibleParticipants =
            if (state != null && state.areParticipantsVisible) state.participants else emptyList()
        val attendeesCount = classDetails?.details?.attendeesCount ?: 0
        // Example: 12 attendees with 5 visible icons gives 7 others; the max stops the count from
        // going negative when more icons than attendees are listed.
        val otherParticipantsCount = max(0, attendeesCount - visibleParticipants.size)
        participants.render(ParticipantsIconsState(visibleParticipants, otherParticipantsCount, attendeesLimit))
        // Must follow participants.render, because it copies the visibility that render just set.
        views.classesDetailsParticipantsInfo.visibility =
            if (participants.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // The dialog is built only while the state asks for it; null tells the presenter to hide
        // it.
        val reminderDialog = if (state != null && state.showClassRemindersDialog) {
            AppProviders.ensureInitialized()
            val title = StringResolver.string(R.string.android_class_reminders_dialog_title, null)
            AppProviders.ensureInitialized()
            val negativeText = StringResolver.string(R.string.glossary_no, null)
            AppProviders.ensureInitialized()
            ConfirmDialogFactory.create(
                title,
                negativeButton = negativeText,
                positiveButton = StringResolver.string(R.string.glossary_yes, null))
        } else {
            null
        }
        reminderStore.renderState(reminderDialog)
        reminderDialogStore.renderCancelState(state?.ptCancellingFlowState)
        signUpStore.renderBookingState(state?.bookingFlowState)

        // Family rows use only bookings with a relationId, and the list and its header need family
        // booking enabled.
        val familyClassDetails = state?.classesDetails
        val isFamilyBookingEnabled = state != null && state.isFamilyBookingEnabled
        val signedUpFamilyMembers = familyClassDetails?.bookings.orEmpty().filter { it.relationId != null }
        views.classesDetailsSignedUpFamilyMembersInfo.visibility =
            if (signedUpFamilyMembers.isNotEmpty() && isFamilyBookingEnabled) View.VISIBLE else View.GONE
        // The class name is passed to each row and defaults to an empty string.
        val className = familyClassDetails?.details?.name ?: ""
        val familyMembersList = views.classesDetailsFamilyMembersList
        familyMembersList.visibility =
            if (signedUpFamilyMembers.isNotEmpty() && isFamilyBookingEnabled) View.VISIBLE else View.GONE
        // Reuse the existing rows, adding or removing views so there is exactly one per family member.
        val missingViews = signedUpFamilyMembers.size - familyMembersList.childCount
        // Example: 3 family bookings and 5 existing rows give -2, so the first two rows are
        // removed and three remain.
        if (missingViews > 0) {
            repeat(missingViews) {
                familyMembersList.addView(SignUpInfoView(familyMembersList.context))
            }
        } else if (missingViews < 0) {
            // Rows are removed from the front; the remaining rows are rebound by index below, so
            // it does not matter which rows go.
            familyMembersList.removeViews(0, -missingViews)
        }
        // Without this clear, every render would add another subscription for each kept row, and
        // its events would be emitted again and again.
        familyMemberSubscriptions.clear()
        // After the resize the child count equals the number of family bookings, so the index is
        // always valid in signedUpFamilyMembers.
        for (index in 0 until familyMembersList.childCount) {
            val view = familyMembersList.getChildAt(index) as SignUpInfoView
            val member = signedUpFamilyMembers[index]
            view.render(
                SignUpInfoState(
                    FamilyMemberBookingState(
                        listOfNotNull(member.firstName, member.lastName).joinToString(" "),
                        member.photoUrl,
                        if (member.isStandby) BookingState.ON_WAITING_LIST else BookingState.SIGNED_UP,
                        member.relationId,
                        member.classesId,
                        member.bookingId,
                        member.standbyPosition),
                    className))
            // A remove event is first mapped together with this row's member, then mapped again
            // into the screen's action type before it reaches eventS.
            val removeActions = MapStream(
                MapStream(
                    view.eventS.ofType(FamilyMemberRemoveEvent::class.java),
                    ActionMapFunction(FamilyMemberEventMapper(this, member, 0), 0), 3),
                ActionMapFunction(ClassesDetailsEventMapper(13), 1), 3)
            val familySignUpActions = MapStream(
                view.eventS.ofType(FamilyMemberSignUpEvent::class.java),
                ActionMapFunction(FamilyMemberEventMapper(this, member, 1), 2), 3)
            // The row's merged subscription is kept so that the next render can drop it.
            familyMemberSubscriptions.add(EventStream.merge(
                removeActions,
                MapStream(familySignUpActions, ActionMapFunction(ClassesDetailsEventMapper(14), 3), 3))
                .subscribeInto(eventS))
        }

        // Rendered on every call, with an empty list when the state or the overlap info is null.
        participantsStore.renderOverlapState(OverlappingSessionsState(state?.classOverlappingInfo ?: emptyList()))
    }

    /**
     * Only these three presenters' dialogs are dismissed here, before the view detaches from the
     * window.
     */
    override fun onDetachedFromWindow() {
        classesStore.dialog?.dismiss()
        reminderStore.dismiss()
        participantsStore.dismiss()
        super.onDetachedFromWindow()
    }
}
