/*
 * Binds one ClassesItem to a class row and sends the row's clicks to the adapter's event stream.
 * The constructor looks up every required child view, failing at once on any missing id, and
 * builds a ClassesItemBinding from them. Some lookups, such as the barriers and icons, are only
 * checked for presence and not kept. bindItem sets the visibility of each button from the class's
 * past, waiting and reservation flags and whether the user has a booking. It then fills in texts
 * and accessibility descriptions and picks a waiting-list label from the family reservation
 * status. Finally, each clickable view is mapped through ClassesDetailsMapper with its own mode
 * and bound to adapter.eventStream.
 */
package app.classes.list

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.talsatro.nortevan.data.FamilyReservationStatus.AllOnRegularList
import com.talsatro.nortevan.data.FamilyReservationStatus.FamilyMemberStandby
import com.talsatro.nortevan.data.FamilyReservationStatus.UserAndFamilyMemberStandby
import com.talsatro.nortevan.data.FamilyReservationStatus.UserStandby
import com.talsatro.nortevan.data.label
import com.nortevan.perfectgymgo2.babelgroup.R
import com.nortevan.perfectgymgo2.babelgroup.databinding.ClassesItemBinding
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.support.ViewUtils
import app.support.isPast
import app.support.isWaiting
import app.support.hasLastSpots
import app.support.getFormattedStatus
import app.support.formatShortTime
import app.support.toLocalDateTimeInAppZone
import app.support.formatTime24h
import app.support.formatDuration
import app.navigation.StringResolver
import app.navigation.CurrentActivityHolder
import app.navigation.joinList
import app.navigation.bindTo
import app.wiring.ensureInitialized
import app.wiring.provideApplication
import pg.g_2

class ClassesItemViewHolder(val adapter: ClassesAdapter, view: View) : BookingViewHolder(view) {

    /**
     * Built once in init from the views found there and reused by every later bind.
     */
    val binding: ClassesItemBinding

    init {
        // Looks up a required child view and fails with the view's resource name when it is missing.
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup below throws if its view is absent, so the row layout must contain all of
        // these ids; the lookups whose results are not kept only assert that the view exists.
        val accessibilityReader = findRequiredView<View>(R.id.accessibilityReader)
        findRequiredView<Barrier>(R.id.bookingButtonBarrier)
        val cancelBookingButton = findRequiredView<ImageButton>(R.id.cancelBookingButton)
        val classOpenTxt = findRequiredView<AppCompatTextView>(R.id.classOpenTxt)
        val classesDurationView = findRequiredView<TextView>(R.id.classesDurationView)
        val classesFullView = findRequiredView<AppCompatTextView>(R.id.classesFullView)
        val classesIsFavourite = findRequiredView<ImageView>(R.id.classesIsFavourite)
        val classesLastSpotsView = findRequiredView<ImageView>(R.id.classesLastSpotsView)
        val classesMainListFullView = findRequiredView<ImageView>(R.id.classes_main_list_full_view)
        val classesNameView = findRequiredView<TextView>(R.id.classesNameView)
        findRequiredView<View>(R.id.classesSignSpacer)
        val classesTimeView = findRequiredView<TextView>(R.id.classesTimeView)
        findRequiredView<ImageView>(R.id.clubIconView)
        val clubNameView = findRequiredView<TextView>(R.id.clubNameView)
        findRequiredView<ImageView>(R.id.familyIconView)
        val familyMembersGroup = findRequiredView<Group>(R.id.familyMembersGroup)
        val familyMembersView = findRequiredView<TextView>(R.id.familyMembersView)
        val signUpForClassButton = findRequiredView<ImageButton>(R.id.signUpForClassButton)
        val signUpForWaitingListButton = findRequiredView<ImageButton>(R.id.signUpForWaitingListButton)
        findRequiredView<Barrier>(R.id.spotsBarrier)
        val trainerIconView = findRequiredView<ImageView>(R.id.trainerIconView)
        val trainerNameView = findRequiredView<TextView>(R.id.trainerNameView)
        findRequiredView<View>(R.id.waitingListBackground)
        val waitingListGroup = findRequiredView<Group>(R.id.waitingListGroup)
        findRequiredView<ImageView>(R.id.waitingListIcon)
        val waitingListTxt = findRequiredView<TextView>(R.id.waitingListTxt)

        // The arguments must follow the order of ClassesItemBinding's constructor, and the root
        // cast requires the row's top view to be a ConstraintLayout.
        binding = ClassesItemBinding(
            view as ConstraintLayout,
            accessibilityReader,
            cancelBookingButton,
            classOpenTxt,
            classesDurationView,
            classesFullView,
            classesIsFavourite,
            classesLastSpotsView,
            classesMainListFullView,
            classesNameView,
            classesTimeView,
            clubNameView,
            familyMembersGroup,
            familyMembersView,
            signUpForClassButton,
            signUpForWaitingListButton,
            trainerIconView,
            trainerNameView,
            waitingListGroup,
            waitingListTxt
        )
    }

    /**
     * The adapter creates this holder only for the classes_item view type, so the item is expected
     * to be a ClassesItem; anything else fails the cast.
     */
    override fun bind(item: Any?) {
        bindItem(item as ClassesItem)
    }

    private fun bindItem(item: ClassesItem) {
        // details holds the class itself, and bookings holds the booking list used for the family
        // text and accessibility labels.
        val classesDetailsWithBookings = item.details
        val classesDetails = classesDetailsWithBookings.details
        val memberBookings = classesDetailsWithBookings.bookings
        val context = adapter.context
        // Rows with any booking get the light blue background; the same colour is later applied to
        // the cancel button so it matches the row.
        val classesBackgroundColor = context.getColor(
            if (classesDetailsWithBookings.hasBookings()) R.color.colorLightBlue else R.color.colorPrimary
        )
        val classesView = binding.root
        val signUpForClassButton = binding.signUpForClassButton
        val waitingListButton = binding.signUpForWaitingListButton
        val cancelBookingButton = binding.cancelBookingButton

        classesView.setBackgroundColor(classesBackgroundColor)
        binding.clubNameView.text = classesDetails.clubName

        // Sign-up shows only for a class that is not past, not in waiting state, requires
        // reservation and has no user booking; for example, a class the user has already booked
        // hides it.
        val isSignUpButtonVisible = !classesDetails.isPast && !classesDetails.isWaiting && classesDetails.isReservationRequired && !classesDetailsWithBookings.hasUserBooking()

        // INVISIBLE rather than GONE keeps the button's space, while the waiting-list and cancel
        // buttons below collapse with GONE.
        signUpForClassButton.visibility = if (isSignUpButtonVisible) View.VISIBLE else View.INVISIBLE
        ensureInitialized()
        // Content descriptions are set whether or not the button shows, using the class name and
        // the short start time as format arguments.
        signUpForClassButton.contentDescription = StringResolver.resolve(
            R.string.android_wcag_sign_up_for_class_button_with_start_time,
            null,
            classesDetails.name,
            formatShortTime(classesDetails.startDateTime.toLocalTime())
        )
        // Widens the tap area by 4 dp inside classesView, only when the button is visible.
        if (isSignUpButtonVisible) ViewUtils.expandTouchArea(signUpForClassButton, classesView, ViewUtils.dpToPx(context, 4))

        // Same conditions as sign-up except that the class must be in waiting state, so at most
        // one of the two sign-up buttons is ever visible.
        val isWaitingListButtonVisible = !classesDetails.isPast && classesDetails.isWaiting && classesDetails.isReservationRequired && !classesDetailsWithBookings.hasUserBooking()

        waitingListButton.visibility = if (isWaitingListButtonVisible) View.VISIBLE else View.GONE
        ensureInitialized()
        waitingListButton.contentDescription = StringResolver.resolve(
            R.string.android_wcag_sign_up_for_class_waiting_list_button,
            null,
            classesDetails.name,
            formatShortTime(classesDetails.startDateTime.toLocalTime())
        )
        if (isWaitingListButtonVisible) ViewUtils.expandTouchArea(waitingListButton, classesView, ViewUtils.dpToPx(context, 4))

        // Cancel needs only a user booking and a required reservation, so it can show for a past
        // class as well.
        val isCancelBookingButtonVisible = classesDetailsWithBookings.hasUserBooking() && classesDetails.isReservationRequired

        cancelBookingButton.visibility = if (isCancelBookingButtonVisible) View.VISIBLE else View.GONE
        ensureInitialized()
        cancelBookingButton.contentDescription = StringResolver.resolve(
            R.string.android_wcag_cancel_class_booking_button_with_start_time,
            null,
            classesDetails.name,
            formatShortTime(classesDetails.startDateTime.toLocalTime())
        )
        cancelBookingButton.setBackgroundColor(classesBackgroundColor)
        if (isCancelBookingButtonVisible) ViewUtils.expandTouchArea(cancelBookingButton, classesView, ViewUtils.dpToPx(context, 4))

        // Classes without reservation show the open label; every button condition above requires
        // reservation, so such rows show no booking button.
        binding.classOpenTxt.visibility = if (!classesDetails.isReservationRequired) View.VISIBLE else View.GONE
        // Marks the class as full when it is past, requires reservation and the user has not
        // booked it.
        binding.classesFullView.visibility = if (classesDetails.isPast && classesDetails.isReservationRequired && !classesDetailsWithBookings.hasUserBooking()) View.VISIBLE else View.GONE
        binding.classesNameView.text = classesDetails.name
        // Start time is converted to the app's zone and shown in 24-hour form, while the
        // accessibility labels below use a 12-hour US pattern.
        binding.classesTimeView.text = classesDetails.startDate.toLocalDateTimeInAppZone().formatTime24h()
        binding.classesDurationView.text = classesDetails.formatDuration()
        binding.classesLastSpotsView.visibility = if (classesDetails.hasLastSpots()) View.VISIBLE else View.GONE
        // Shown for a class that is past or in waiting state.
        binding.classesMainListFullView.visibility = if (classesDetails.isPast || classesDetails.isWaiting) View.VISIBLE else View.GONE
        binding.classesIsFavourite.visibility = if (classesDetails.isFavourite) View.VISIBLE else View.GONE
        // The family group appears only when at least one booking has a relationId; an empty
        // booking list hides it.
        binding.familyMembersGroup.visibility = if (memberBookings.any { it.relationId != null }) View.VISIBLE else View.GONE
        binding.familyMembersView.text = memberBookings.joinList()

        ViewUtils.loadImage(binding.trainerIconView, classesDetails.trainerPhotoUrl, R.drawable.ic_photo_placeholder, true, false, false, ViewUtils.dpToPx(context, 16), 24)

        // A null trainerName falls back to the placeholder string, read from the current activity
        // when one is held, otherwise from the application.
        binding.trainerNameView.text = classesDetails.trainerName ?: run {
            ensureInitialized()
            val formatArgs = arrayOf<Any>()
            val resourceContext = CurrentActivityHolder.currentActivity ?: provideApplication.application
            resourceContext.getString(R.string.android_classes_details_trainer_name_placeholder, *formatArgs)
        }

        // The status decides both whether the waiting-list group shows and its text:
        // AllOnRegularList hides it with empty text, FamilyMemberStandby and
        // UserAndFamilyMemberStandby resolve the same string, and UserStandby uses its own label.
        val familyReservationsStatus = classesDetailsWithBookings.familyReservationsStatus()
        val isMoreSpacesLeftIconVisible = familyReservationsStatus != AllOnRegularList
        val accountBookingStatus = when (familyReservationsStatus) {
            AllOnRegularList -> ""
            FamilyMemberStandby -> run {
                ensureInitialized()
                val formatArgs = arrayOf<Any>()
                val resourceContext = CurrentActivityHolder.currentActivity ?: provideApplication.application
                resourceContext.getString(R.string.android_classes_family_member_on_waiting_list, *formatArgs)
            }
            UserAndFamilyMemberStandby -> run {
                ensureInitialized()
                val formatArgs = arrayOf<Any>()
                val resourceContext = CurrentActivityHolder.currentActivity ?: provideApplication.application
                resourceContext.getString(R.string.android_classes_family_member_on_waiting_list, *formatArgs)
            }
            is UserStandby -> familyReservationsStatus.label
        }
        // INVISIBLE keeps the group's space even when everyone is on the regular list.
        binding.waitingListGroup.visibility = if (isMoreSpacesLeftIconVisible) View.VISIBLE else View.INVISIBLE
        binding.waitingListTxt.text = accountBookingStatus
        // Four label variants, favourite or not crossed with bookings or none; only the variants
        // with bookings add the joined booking list.
        binding.accessibilityReader.contentDescription = if (item.isFavourite) {
            if (classesDetailsWithBookings.hasBookings()) buildAccessibilityLabel(R.string.android_wcag_favourite_class_item_with_bookings, item) else buildAccessibilityLabelWithoutBookings(R.string.android_wcag_favourite_class_item, item)
        } else {
            if (classesDetailsWithBookings.hasBookings()) buildAccessibilityLabel(R.string.android_wcag_non_favourite_class_item_with_bookings, item) else buildAccessibilityLabelWithoutBookings(R.string.android_wcag_non_favourite_class_item, item)
        }

        // Each bind attaches new click mappings built from this item's details, with modes 0 for
        // the row, 1 for sign-up, 2 for the waiting list and 3 for cancel; the result of g_2.merge
        // over these four streams is bound to adapter.eventStream.
        g_2.merge(
            ViewUtils.clicks(classesView).map(ClassesDetailsMapper(classesDetails, 0)),
            ViewUtils.clicks(signUpForClassButton).map(ClassesDetailsMapper(classesDetails, 1)),
            ViewUtils.clicks(waitingListButton).map(ClassesDetailsMapper(classesDetails, 2)),
            ViewUtils.clicks(cancelBookingButton).map(ClassesDetailsMapper(classesDetails, 3))
        ).bindTo(adapter.eventStream)
    }

    companion object {

        /**
         * Resolves descriptionId with seven arguments in this order: name, formatted status, start
         * time as h:mm a in the US locale, duration, trainer or placeholder, club name and the
         * joined bookings; the string resource must expect them in that order.
         */
        fun buildAccessibilityLabel(@StringRes descriptionId: Int, item: ClassesItem): String {
            ensureInitialized()
            return StringResolver.resolve(
                descriptionId,
                null,
                item.details.details.name,
                item.details.details.getFormattedStatus(),
                item.details.details.startDate.toLocalDateTimeInAppZone().format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)) ?: "",
                item.details.details.formatDuration(),
                item.details.details.trainerName ?: run {
                    ensureInitialized()
                    StringResolver.resolve(R.string.android_classes_details_trainer_name_placeholder, null)
                },
                item.details.details.clubName,
                item.details.bookings.joinList()
            )
        }

        /**
         * Takes the same arguments as buildAccessibilityLabel without the booking list, so these
         * resources take six.
         */
        fun buildAccessibilityLabelWithoutBookings(@StringRes descriptionId: Int, item: ClassesItem): String {
            ensureInitialized()
            return StringResolver.resolve(
                descriptionId,
                null,
                item.details.details.name,
                item.details.details.getFormattedStatus(),
                item.details.details.startDate.toLocalDateTimeInAppZone().format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)) ?: "",
                item.details.details.formatDuration(),
                item.details.details.trainerName ?: run {
                    ensureInitialized()
                    StringResolver.resolve(R.string.android_classes_details_trainer_name_placeholder, null)
                },
                item.details.details.clubName
            )
        }
    }
}
