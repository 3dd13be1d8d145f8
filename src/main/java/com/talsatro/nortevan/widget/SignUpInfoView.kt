/*
 * A row for one person's booking of a class, showing a photo, a name, a waiting-list indicator,
 * status text and a sign-up or cancel button. Construction inflates the layout, resolves eight
 * required views, keeps six of them in binding and maps clicks on the two buttons to SignUp and
 * CancelBooking events on eventS. accept and bindBooking then fill the row from a
 * FamilyMemberBooking, choosing visibilities from bookingState and text from whether
 * accountRelationId and standbyPosition are null. All strings are resolved through the held
 * current context or the application.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ViewFinder
import bookings.FamilyMemberBooking
import com.talsatro.nortevan.data.BookingState
import com.google.android.material.imageview.ShapeableImageView
import com.nortevan.perfectgymgo2.babelgroup.R
import app.wiring.AppProviders
import app.wiring.EventSink
import components.Component
import events.EventSubject
import streams.MappedStream
import app.contracts.CurrentActivity as CurrentActivityHolder
import util.subscribeTo
import views.bindView
import views.clicks
import views.dpToPx
import views.loadImage
import views.setStartMargin

class SignUpInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EventSink {

    override val eventS = EventSubject<SignUpEvent>()
    private val binding: Component

    init {
        bindView(R.layout.sign_up_info_item, true)
        // Id reported when a required view is missing from the layout
        var missingId = R.id.cancelBookingButton
        var foundBinding: Component? = null
        // Views are looked up in a fixed order, and missingId advances with each hit so that a
        // missing view throws with its own resource name; divider and reservationStatusIcon are
        // only checked for presence and are not kept in binding.
        val cancelBookingButton = ViewFinder.findView(this, R.id.cancelBookingButton) as ImageButton?
        if (cancelBookingButton != null) {
            missingId = R.id.divider
            if (ViewFinder.findView(this, R.id.divider) != null) {
                missingId = R.id.familyMemberName
                val familyMemberName = ViewFinder.findView(this, R.id.familyMemberName) as TextView?
                if (familyMemberName != null) {
                    missingId = R.id.familyMemberPhoto
                    val familyMemberPhoto = ViewFinder.findView(this, R.id.familyMemberPhoto) as ShapeableImageView?
                    if (familyMemberPhoto != null) {
                        missingId = R.id.familyMemberWaitingListIndicator
                        val familyMemberWaitingListIndicator =
                            ViewFinder.findView(this, R.id.familyMemberWaitingListIndicator) as LinearLayout?
                        if (familyMemberWaitingListIndicator != null) {
                            missingId = R.id.reservationStatusIcon
                            if ((ViewFinder.findView(this, R.id.reservationStatusIcon) as ImageView?) != null) {
                                missingId = R.id.reservationStatusTxt
                                val reservationStatusTxt = ViewFinder.findView(this, R.id.reservationStatusTxt) as TextView?
                                if (reservationStatusTxt != null) {
                                    missingId = R.id.signUpForClassButton
                                    val signUpForClassButton =
                                        ViewFinder.findView(this, R.id.signUpForClassButton) as ImageButton?
                                    if (signUpForClassButton != null) {
                                        foundBinding = Component(
                                            this,
                                            cancelBookingButton,
                                            familyMemberName,
                                            familyMemberPhoto,
                                            familyMemberWaitingListIndicator,
                                            reservationStatusTxt,
                                            signUpForClassButton,
                                            9
                                        )
                                        // The Unit clicks of each button are mapped to one fixed
                                        // event object, SignUp for this button and CancelBooking
                                        // for the cancel button, and fed into the shared eventS,
                                        // so subscribers tell them apart by the event's type.
                                        val signUpClicks = signUpForClassButton.clicks()
                                        val toSignUp = { _: Unit -> SignUp }
                                        MappedStream(signUpClicks, { click: Unit -> toSignUp(click) }, 3) subscribeTo eventS
                                        val cancelClicks = cancelBookingButton.clicks()
                                        val toCancelBooking = { _: Unit -> CancelBooking }
                                        MappedStream(cancelClicks, { click: Unit -> toCancelBooking(click) }, 3) subscribeTo eventS
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        binding = foundBinding
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    override fun accept(familyBooking: Any?) {
        // The model is cast to a nullable FamilyMemberBooking, so null hides the row, while a
        // model of any other type throws ClassCastException.
        bindBooking(familyBooking as FamilyMemberBooking?)
    }

    fun bindBooking(familyBooking: FamilyMemberBooking?) {
        // A null booking collapses the row with GONE and returns before any child view is touched.
        visibility = if (familyBooking != null) View.VISIBLE else View.GONE
        if (familyBooking == null) return
        val booking = familyBooking.booking
        val className = familyBooking.className

        // A null accountRelationId selects the ic_you drawable; otherwise photoUrl is loaded at a
        // 40dp size, with a placeholder image.
        if (booking.accountRelationId == null) {
            (binding.third as ShapeableImageView).setImageResource(R.drawable.ic_you)
        } else {
            (binding.third as ShapeableImageView).loadImage(
                url = booking.photoUrl,
                placeholder = R.drawable.ic_classes_participant_placeholder,
                size = context.dpToPx(40)
            )
        }

        // root is this same SignUpInfoView, taken from binding so that it can be passed to
        // setStartMargin below.
        val root = binding.root as SignUpInfoView
        (binding.second as TextView).text = booking.displayName

        (binding.fourth as LinearLayout).visibility =
            if (booking.bookingState == BookingState.ON_WAITING_LIST) View.VISIBLE else View.GONE

        // Strings use the held current context, falling back to the application
        val placeInLineText: String
        // With no standbyPosition, the reservation-list text is used without arguments; otherwise
        // the position is the only format argument, so a standbyPosition of 3 is formatted into
        // the waiting-list position string as 3.
        if (booking.standbyPosition == null) {
            AppProviders.ensureInitialized()
            val args = arrayOf<Any?>()
            val stringContext: ContextWrapper =
                CurrentActivityHolder.context ?: AppProviders.provideApplication.application
            placeInLineText = stringContext.getString(R.string.android_classes_details_box_reservation_list, *args)
        } else {
            AppProviders.ensureInitialized()
            val args = arrayOf<Any?>(booking.standbyPosition)
            val stringContext: ContextWrapper =
                CurrentActivityHolder.context ?: AppProviders.provideApplication.application
            placeInLineText = stringContext.getString(R.string.android_class_sign_up_waiting_list_position, *args)
        }
        (binding.fifth as TextView).text = placeInLineText

        val signUpButton: View = binding.sixth as ImageButton
        // INVISIBLE rather than GONE keeps the sign-up button's space in the layout for every
        // state other than NOT_SIGNED_UP.
        signUpButton.visibility =
            if (booking.bookingState == BookingState.NOT_SIGNED_UP) View.VISIBLE else View.INVISIBLE
        val signUpDescription: String
        // The accessibility description names only the class when accountRelationId is null, and
        // the person's displayName plus the class otherwise, matching the photo choice above.
        if (booking.accountRelationId == null) {
            AppProviders.ensureInitialized()
            val args = arrayOf<Any?>(className)
            val stringContext: ContextWrapper =
                CurrentActivityHolder.context ?: AppProviders.provideApplication.application
            signUpDescription = stringContext.getString(R.string.android_wcag_sign_up_for_class_button, *args)
        } else {
            AppProviders.ensureInitialized()
            val args = arrayOf<Any?>(booking.displayName, className)
            val stringContext: ContextWrapper =
                CurrentActivityHolder.context ?: AppProviders.provideApplication.application
            signUpDescription = stringContext.getString(R.string.android_wcag_sign_up_family_member_for_class_button, *args)
        }
        signUpButton.contentDescription = signUpDescription
        // The 4dp start margin, converted with the button's own context, is applied only while the
        // button is visible.
        if (signUpButton.visibility == View.VISIBLE) {
            signUpButton.setStartMargin(root, signUpButton.context.dpToPx(4))
        }

        val cancelButton: View = binding.first as ImageButton
        // The cancel button is the complement of the sign-up button: GONE for NOT_SIGNED_UP and
        // VISIBLE for every other state, so exactly one of the two buttons is shown.
        cancelButton.visibility =
            if (booking.bookingState != BookingState.NOT_SIGNED_UP) View.VISIBLE else View.GONE
        val cancelDescription: String
        if (booking.accountRelationId == null) {
            AppProviders.ensureInitialized()
            // The cancel string for a null accountRelationId receives the class name and an empty
            // string as its two format arguments.
            val args = arrayOf<Any?>(className, "")
            val stringContext: ContextWrapper =
                CurrentActivityHolder.context ?: AppProviders.provideApplication.application
            cancelDescription = stringContext.getString(R.string.android_wcag_cancel_class_booking_button, *args)
        } else {
            AppProviders.ensureInitialized()
            val args = arrayOf<Any?>(booking.displayName, className)
            val stringContext: ContextWrapper =
                CurrentActivityHolder.context ?: AppProviders.provideApplication.application
            cancelDescription = stringContext.getString(R.string.android_wcag_cancel_family_class_booking_button, *args)
        }
        cancelButton.contentDescription = cancelDescription
        // Like the sign-up button, the cancel button gets setStartMargin with root and 4dp only
        // when it ends up visible.
        if (cancelButton.visibility == View.VISIBLE) {
            cancelButton.setStartMargin(root, cancelButton.context.dpToPx(4))
        }
    }
}
