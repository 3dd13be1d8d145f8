/*
 * Shows a nullable ClassDetailsState in an inflated class-details box and turns taps on the
 * sign-up, cancel and heart views into events on its own subject. The constructor inflates the
 * layout, resolves every child view into a binding once, and attaches the click listeners. After
 * that, each accept call casts the model and hands it to render. render rewrites every view from
 * the state, so nothing from a previous state is left behind. The describe helpers build the box's
 * spoken summary from string resources, and the footer text comes from the family reservation
 * status computed over the bookings.
 */
package com.talsatro.nortevan.classes

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.booking2.ClassDetailsState
import com.talsatro.nortevan.data.FamilyReservationStatus
import com.talsatro.nortevan.data.familyReservationStatus
import com.talsatro.nortevan.data.getLabel
import com.nortevan.perfectgymgo2.babelgroup.R
import databinding.ClassesDetailsBinding
import events.EventSource
import events.EventSubject
import app.support.ViewUtils
import util.BookingsFormatter
import util.ContextHolder
import app.navigation.StringResolver
import views.ViewFinder
import app.wiring.AppProviders
import app.wiring.AttrIds
import app.wiring.EventSink
import java.text.NumberFormat

/**
 * Works as an EventSink: accept is the input, and eventS carries the click events out.
 */
class ClassesDetailsBoxView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = DEFAULT_VALUE
) : FrameLayout(context, attrs, defStyleAttr), EventSink {

  /**
   * Exposes eventSubject, the same subject that every click listener in init pushes into.
   */
  override val eventS: EventSource<Any>
    get() = eventSubject

  private val eventSubject = EventSubject()

  /**
   * Formats ratings with exactly one fraction digit and no grouping in the app locale, so 4 gives
   * "4.0" with a dot-decimal locale, 1234.5 gives "1234.5", and a comma-decimal locale gives
   * "4,0".
   */
  private val numberFormat = NumberFormat.getInstance(AppProviders.provideLocale()).apply {
    isGroupingUsed = false
    maximumFractionDigits = 1
    minimumFractionDigits = 1
  }

  /**
   * Assigned once in init from bindViews; render reads all of its views on every call.
   */
  private val binding: ClassesDetailsBinding

  /**
   * The cast throws ClassCastException if anything other than a ClassDetailsState or null arrives.
   */
  override fun accept(model: Any?) = render(model as ClassDetailsState?)

  init {
    // Inflated with attachToRoot false and then added explicitly, so the layout root becomes the
    // single child of this FrameLayout that bindViews searches.
    val view = LayoutInflater.from(context).inflate(R.layout.classes_details_box, this, false)
    addView(view)
    binding = bindViews(view)
    // The sign-up and cancel buttons and the heart are the box's events.
    binding.classesDetailsBoxSignUpButton.setOnClickListener { eventSubject.accept(classesbox.BookingClickEvent) }
    binding.classesDetailsBoxCancelBookingButton.setOnClickListener { eventSubject.accept(classesbox.BookingClickEvent) }
    binding.classesDetailsBoxIsFavourite.setOnClickListener { eventSubject.accept(classesbox.FavouriteClickEvent) }
    ViewUtils.applyAttributes(this, attrs, intArrayOf()) { }
  }

  // Looks up every child view of the inflated layout and fails on the first missing one.
  private fun bindViews(view: View): ClassesDetailsBinding {
    // missingId is updated before each lookup. When a lookup returns null, return@run leaves the
    // block with missingId still naming the absent view, which the error below reports.
    var missingId = R.id.accessibilityReader
    run {
      val accessibilityReader = ViewFinder.findChildViewById<View>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxCancelBookingButton
      val cancelBookingButton = ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxClassName
      val className = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxClubFamilyMembers
      val clubFamilyMembers = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxClubName
      val clubName = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxClubZoneImage
      val clubZoneImage = ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxClubZoneName
      val clubZoneName = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxDate
      val date = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxDuration
      val duration = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxFamilyMembersImage
      // Looked up only to require that the view exists; the result is not passed to the binding.
      ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxFooter
      val footer = ViewFinder.findChildViewById<LinearLayout>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxFooterWaitingListTxt
      val footerWaitingListTxt = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxHeader
      val header = ViewFinder.findChildViewById<LinearLayout>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxHeaderIcon
      val headerIcon = ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxHeaderText
      val headerText = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxIsFavourite
      val isFavourite = ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@run
      // This cast throws ClassCastException, not the missing-view error, if the layout root is not
      // a LinearLayout.
      val root = view as LinearLayout
      missingId = R.id.classesDetailsBoxOpen
      val open = ViewFinder.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxRating
      val rating = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxSignUpButton
      val signUpButton = ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxTime
      val time = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxTimeView
      ViewFinder.findChildViewById<LinearLayout>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxTrainerImage
      val trainerImage = ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxTrainerName
      val trainerName = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsBoxView
      val boxView = ViewFinder.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
      missingId = R.id.classesDetailsStarIcon
      val starIcon = ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@run
      missingId = R.id.familyMembersGroup
      val familyMembersGroup = ViewFinder.findChildViewById<Group>(view, missingId) ?: return@run
      // Returning from bindViews here skips the throw below; the arguments are positional and
      // follow ClassesDetailsBinding's parameter order.
      return ClassesDetailsBinding(
        accessibilityReader, cancelBookingButton, className, clubFamilyMembers, clubName,
        clubZoneImage, clubZoneName, date, duration, footer,
        footerWaitingListTxt, header, headerIcon, headerText, isFavourite,
        root, open, rating, signUpButton, time,
        trainerImage, trainerName, boxView, starIcon, familyMembersGroup
      )
    }
    // Reached only after a lookup returned null; getResourceName gives the full resource name of
    // that id for the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * Fills the format arguments of resId in a fixed order: name, formatted rating, date, time,
   * duration, trainer, club, zone. Null strings become empty, and a null trainer name is replaced
   * by the placeholder string, so the resource must expect eight arguments in this order.
   */
  fun describe(resId: Int, state: ClassDetailsState): String {
    AppProviders.ensureInitialized()
    return StringResolver.get(
      resId,
      null,
      state.name.orEmpty(),
      numberFormat.format(state.rating),
      state.date.orEmpty(),
      state.time.orEmpty(),
      state.duration.orEmpty(),
      state.trainerName ?: run {
        AppProviders.ensureInitialized()
        StringResolver.get(R.string.android_classes_details_trainer_name_placeholder, null)
      },
      state.clubName.orEmpty(),
      state.clubZone.orEmpty()
    )
  }

  /**
   * Takes the same arguments as describe plus a ninth: the bookings joined by
   * BookingsFormatter.joinList, with null bookings treated as an empty list.
   */
  fun describeWithBookings(resId: Int, state: ClassDetailsState): String {
    AppProviders.ensureInitialized()
    return StringResolver.get(
      resId,
      null,
      state.name.orEmpty(),
      numberFormat.format(state.rating),
      state.date.orEmpty(),
      state.time.orEmpty(),
      state.duration.orEmpty(),
      state.trainerName ?: run {
        AppProviders.ensureInitialized()
        StringResolver.get(R.string.android_classes_details_trainer_name_placeholder, null)
      },
      state.clubName.orEmpty(),
      state.clubZone.orEmpty(),
      BookingsFormatter.joinList(state.bookings.orEmpty())
    )
  }

  /**
   * Every view is set on each call, including when the state is null, where texts and images are
   * cleared and the buttons hidden. This matters if the box is shown again with a different state.
   */
  fun render(state: ClassDetailsState?) {
    binding.run {
      // A null state hides the whole box, but the views below are still reset.
      classesDetailsBoxLayout.isVisible = state != null
      // Resource 0 clears the background.
      classesDetailsBoxView.setBackgroundResource(state?.background ?: 0)
      if (state != null) {
        // Chooses among four strings: favourite or not, crossed with whether any bookings exist,
        // where null bookings count as none. This runs only for a non-null state, so a null state
        // leaves the previous description in place.
        accessibilityReader.contentDescription = when {
          state.isFavourite -> {
            if (state.bookings.orEmpty().isEmpty())
              describe(R.string.android_wcag_favourite_class_details_box, state)
            else describeWithBookings(R.string.android_wcag_favourite_class_details_box_with_bookings, state)
          }
          else -> {
            if (state.bookings.orEmpty().isEmpty())
              describe(R.string.android_wcag_non_favourite_class_details_box, state)
            else describeWithBookings(R.string.android_wcag_non_favourite_class_details_box_with_bookings, state)
          }
        }
      }
      val headerState = state?.header

      classesDetailsBoxHeader.isVisible = headerState != null
      ViewUtils.setTextOrHide(classesDetailsBoxHeaderText, headerState?.text)
      // With no header text colour, the text falls back to colorPrimary.
      classesDetailsBoxHeaderText.setTextColor(
        classesDetailsBoxHeaderText.context.getColor(
          headerState?.textColor ?: R.color.colorPrimary
        )
      )
      classesDetailsBoxHeaderText.contentDescription = headerState?.contentDescription
      // Passing null clears the icon when there is no header or no icon id.
      classesDetailsBoxHeaderIcon.setImageDrawable(headerState?.icon?.let { context.getDrawable(it) })
      // The tint must come after setImageDrawable, because it tints whatever drawable the view
      // holds at that moment.
      headerState?.iconTint?.let { classesDetailsBoxHeaderIcon.drawable?.setTint(context.getColor(it)) }
      classesDetailsBoxHeader.setBackgroundResource(headerState?.background ?: 0)

      // The star and the number show only when the rating is above 0 and isRatingVisible is true.
      // For example, 4.5 with isRatingVisible false hides both, and 0.0 hides them either way. A
      // null state uses 0, so it is hidden too.
      val isRatingVisible = (state?.rating ?: DEFAULT_RATING.toDouble()).let {
        it > DEFAULT_RATING && state?.isRatingVisible == true
      }
      listOf<View>(classesDetailsStarIcon, classesDetailsBoxRating).forEach {
        it.isVisible = isRatingVisible
      }
      // The text is set even when hidden; a null state formats DEFAULT_RATING, which gives "0.0"
      // with a dot-decimal locale.
      classesDetailsBoxRating.text = numberFormat.format(state?.rating ?: DEFAULT_RATING)
      classesDetailsBoxClubZoneName.text = state?.clubZone
      // The zone name and image share one visibility: both show whenever clubZone is non-null,
      // even if it is empty.
      listOf<View>(classesDetailsBoxClubZoneName, classesDetailsBoxClubZoneImage).forEach {
        it.isVisible = state?.clubZone != null
      }
      classesDetailsBoxTrainerName.text = state?.trainerName
      ViewUtils.loadImage(
        classesDetailsBoxTrainerImage,
        state?.trainerImageUrl,
        R.drawable.ic_photo_placeholder,
        true,
        false,
        false,
        ViewUtils.dpToPx(context, 16)
      )
      classesDetailsBoxSignUpButton.let {
        // isInvisible keeps the sign-up button's space in the layout, while the cancel button
        // below uses isVisible and collapses. An open class hides both.
        it.isInvisible = !(state != null && state.canSignUp && !state.isClassOpen)
        AppProviders.ensureInitialized()
        // The description is set even while the button is hidden and for a null state, where both
        // name and time are empty strings.
        it.contentDescription =
          StringResolver.get(
            R.string.android_wcag_sign_up_for_class_button_with_start_time,
            null,
            state?.name.orEmpty(),
            state?.time.orEmpty()
          )
      }

      classesDetailsBoxCancelBookingButton.let {
        it.isVisible = state != null && state.canCancel && !state.isClassOpen
        AppProviders.ensureInitialized()
        it.contentDescription =
          StringResolver.get(
            R.string.android_wcag_cancel_class_booking_button_with_start_time,
            null,
            state?.name.orEmpty(),
            state?.time.orEmpty()
          )
      }

      // Shown exactly when the class is open, which is also the case where both booking buttons
      // are hidden.
      classesDetailsBoxOpen.isVisible = state?.isClassOpen == true

      ViewUtils.setTextOrHide(classesDetailsBoxClassName, state?.name)
      ViewUtils.setTextOrHide(classesDetailsBoxClubName, state?.clubName)
      ViewUtils.setTextOrHide(classesDetailsBoxTime, state?.time)
      ViewUtils.setTextOrHide(classesDetailsBoxDuration, state?.duration)
      ViewUtils.setTextOrHide(classesDetailsBoxDate, state?.date)

      // A null state gives a heart that is empty and not clickable.
      val isFavouriteClickable = state?.isFavouriteClickable == true
      val isFavourite = state?.isFavourite ?: false
      with(classesDetailsBoxIsFavourite) {
        isClickable = isFavouriteClickable
        isFocusable = isFavouriteClickable
        val drawable = if (isFavourite) R.drawable.ic_heart_full else R.drawable.ic_heart_empty
        setImageDrawable(context.getDrawable(drawable))
        // Only a clickable heart is exposed to accessibility, with labels chosen from the current
        // state: a liked class gets the unlike action and the liked description.
        if (isFavouriteClickable) {
          importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
          ViewUtils.setActionLabels(
            classesDetailsBoxIsFavourite,
            if (isFavourite) R.string.android_wcag_class_details_favourite_button_unlike_action
            else R.string.android_wcag_class_details_favourite_button_like_action,
            if (isFavourite) R.string.android_wcag_class_details_favourite_button_liked_class_description
            else R.string.android_wcag_class_details_favourite_button_unliked_class_description
          )
        } else {
          importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
      }
      val bookings = state?.bookings.orEmpty()
      // The family-member group shows only if at least one booking has a relationId; an empty or
      // null list hides it.
      familyMembersGroup.isGone =
        bookings.none { it.relationId != null }
      // Names are joined in BookingsFormatter.comparator order, and a null name leaves an empty
      // entry, so two bookings where the second has no name give "A, ".
      classesDetailsBoxClubFamilyMembers.text =
        bookings.sortedWith(BookingsFormatter.comparator)
          .joinToString(", ") { it.familyMemberName.orEmpty() }
      // The footer needs isFooterVisible and a status other than AllOnRegularList. In that status
      // its text is also set to an empty string.
      val footerStatus = state?.bookings.orEmpty().familyReservationStatus()
      classesDetailsBoxFooter.isVisible =
        state?.isFooterVisible == true && footerStatus != FamilyReservationStatus.AllOnRegularList
      classesDetailsBoxFooterWaitingListTxt.text =
        when (footerStatus) {
          is FamilyReservationStatus.UserStandby ->
            footerStatus.getLabel()
          // Family-member standby and user-plus-family standby show the same string. It is read
          // from ContextHolder.context when that is set, otherwise from the application.
          FamilyReservationStatus.FamilyMemberStandby -> {
            AppProviders.ensureInitialized()
            (ContextHolder.context ?: AppProviders.provideApplication())
              .getString(R.string.android_classes_family_member_on_waiting_list, *emptyArray<Any>())
          }
          FamilyReservationStatus.UserAndFamilyMemberStandby -> {
            AppProviders.ensureInitialized()
            (ContextHolder.context ?: AppProviders.provideApplication())
              .getString(R.string.android_classes_family_member_on_waiting_list, *emptyArray<Any>())
          }
          FamilyReservationStatus.AllOnRegularList ->
            ""
        }
    }
  }

  /**
   * DEFAULT_VALUE is the default defStyleAttr; DEFAULT_RATING is both the visibility threshold and
   * the fallback rating in render.
   */
  companion object {
    const val DEFAULT_VALUE = 0
    const val DEFAULT_RATING = 0
  }
}
