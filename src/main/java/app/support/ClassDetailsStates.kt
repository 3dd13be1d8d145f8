package app.support

import app.booking2.ClassDetailsState
import app.booking2.HeaderState
import com.talsatro.nortevan.classes.BoxType
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

/**
 * The card of this class as the classes details box shows it, built the way the sign-up screen
 * builds it: the box over the card (none once the user is signed up), the class's texts, and its bookings.
 * [buttonVisible] shows the sign-up or cancel button (whichever fits the user's own booking);
 * [notificationsVisible] shows the footer with the reminders.
 */
fun FullClassesDetailsWithBookings.toClassDetailsState(buttonVisible: Boolean, notificationsVisible: Boolean): ClassDetailsState {
    val boxType = BoxTypeResolver.boxTypeOf(this) ?: BoxType.Default
    val freeSpots = ClassDetailsMapper.availableSpots(details) ?: 0
    val title = BoxTypeResolver.titleFor(boxType, freeSpots, ClassDetailsMapper.waitingListInfo(details), null)
    val subtitle = BoxTypeResolver.subtitleFor(boxType, freeSpots, details.standbyCount, details.attendeesLimit ?: 0, null)
    val header = HeaderState(
        text = title,
        contentDescription = listOfNotNull(title, subtitle).joinToString(" "),
        textColor = BoxTypeResolver.textColorFor(boxType),
        icon = BoxTypeResolver.iconFor(boxType),
        iconTint = BoxTypeResolver.iconTintFor(boxType),
        background = BoxTypeResolver.backgroundFor(boxType),
    )
    val hasOwnBooking = bookings.any { it.relationId == null }
    return ClassDetailsState(
        header = if (boxType == BoxType.SignedUp || boxType == BoxType.SignedOnReserveList) null else header,
        name = details.name,
        clubName = details.clubName,
        time = details.startDateTime.formatTime24h(),
        duration = ClassDetailsMapper.durationText(details),
        date = ClassDetailsMapper.dayLabel(details),
        trainerName = details.trainerName,
        rating = details.rating ?: 0.0,
        ratingsCount = (details.ratingsCount ?: 0L).toInt(),
        ratingVisible = (details.ratingsCount ?: 0L) > 0L,
        isClassOpen = !details.isReservationRequired,
        trainerImageUrl = details.trainerPhotoUrl,
        isSignUpVisible = buttonVisible && !hasOwnBooking,
        isCancelVisible = buttonVisible && hasOwnBooking,
        background = BoxTypeResolver.colorFor(boxType),
        clubZone = details.clubZone,
        isFavourite = details.isFavourite,
        isIsFavouriteClickable = false,
        bookings = bookings,
        isFooterVisible = notificationsVisible,
    )
}
