package app.support

import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.classes.BoxType
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

/**
 * The box shown over a class's details: which kind it is, and its texts, colours and icon. The
 * sign-up screen reads the same functions under other names.
 */
object BoxTypeResolver {

    /** Fewer free places than this make the class show its last spots. */
    private const val LAST_SPOTS = 4

    /**
     * The user's own booking (the one without a relation) decides first; then the free places,
     * then the free places on the waiting list.
     */
    fun boxTypeOf(classDetails: FullClassesDetailsWithBookings): BoxType? {
        val ownBooking = classDetails.bookings.firstOrNull { it.relationId == null }
        if (ownBooking != null) {
            return if (ownBooking.isStandby) BoxType.SignedOnReserveList else BoxType.SignedUp
        }
        val details = classDetails.details
        val freeSpots = ClassDetailsMapper.availableSpots(details) ?: return BoxType.Default
        return when {
            freeSpots == 0 && (ClassDetailsMapper.waitingListInfo(details) ?: 1) > 0 -> BoxType.OnlyStandbySpots
            freeSpots == 0 -> BoxType.Full
            freeSpots < LAST_SPOTS -> BoxType.LastSpots
            else -> BoxType.Default
        }
    }

    fun resolveBoxType(classDetails: FullClassesDetailsWithBookings): BoxType? = boxTypeOf(classDetails)

    /** The box's title; null for a plain class. */
    fun titleFor(boxType: BoxType, freeSpots: Int, freeStandbySpots: Int?, standbyPosition: Int?): String? = when (boxType) {
        BoxType.LastSpots -> string(R.string.android_classes_box_last_spots, freeSpots)
        BoxType.Full -> string(R.string.android_classes_box_full)
        BoxType.OnlyStandbySpots ->
            if (freeStandbySpots == null) string(R.string.android_classes_box_full)
            else string(R.string.android_classes_box_only_standby_spots, freeStandbySpots)
        BoxType.SignedUp -> string(R.string.android_classes_box_signed_up)
        BoxType.SignedOnReserveList ->
            if (standbyPosition == null) string(R.string.android_classes_details_box_reservation_list)
            else string(R.string.android_class_sign_up_waiting_list_position, standbyPosition)
        BoxType.Default -> null
    }

    fun buildTitle(boxType: BoxType, freeSpots: Int, freeStandbySpots: Int?, standbyPosition: Int?): String? =
        titleFor(boxType, freeSpots, freeStandbySpots, standbyPosition)

    /** The box's second line: the free places of a class with a limit, or the waiting list. */
    fun subtitleFor(boxType: BoxType, freeSpots: Int, standbyCount: Int, attendeesLimit: Int, standbyPosition: Int?): String? =
        when (boxType) {
            BoxType.Default, BoxType.LastSpots ->
                if (attendeesLimit > 0) string(R.string.android_classes_box_free_spots, freeSpots, attendeesLimit) else null
            BoxType.Full, BoxType.OnlyStandbySpots -> string(R.string.android_classes_box_standby_count, standbyCount)
            BoxType.SignedUp, BoxType.SignedOnReserveList -> null
        }

    fun buildSubtitle(boxType: BoxType, freeSpots: Int, standbyCount: Int, attendeesLimit: Int, standbyPosition: Int?): String? =
        subtitleFor(boxType, freeSpots, standbyCount, attendeesLimit, standbyPosition)

    /** The colour of the box's texts (a colour resource). */
    fun textColorFor(boxType: BoxType): Int = when (boxType) {
        BoxType.Full -> R.color.colorRed
        BoxType.LastSpots, BoxType.OnlyStandbySpots -> R.color.colorOrange
        BoxType.SignedUp -> R.color.colorGreen
        BoxType.SignedOnReserveList -> R.color.colorLightBlue
        BoxType.Default -> R.color.colorRegular
    }

    fun textColorRes(boxType: BoxType): Int = textColorFor(boxType)

    /** The box's icon (a drawable resource); null for the kinds without one. */
    fun iconFor(boxType: BoxType): Int? = when (boxType) {
        BoxType.SignedUp, BoxType.SignedOnReserveList -> R.drawable.ic_booked
        BoxType.Full -> R.drawable.ic_broken_heart
        else -> null
    }

    fun iconRes(boxType: BoxType): Int? = iconFor(boxType)

    /** The icon's tint, the texts' colour. */
    fun iconTintFor(boxType: BoxType): Int = textColorFor(boxType)

    fun iconTintRes(boxType: BoxType): Int = iconTintFor(boxType)

    /** The box's background (a colour resource, drawn as the background drawable). */
    fun backgroundFor(boxType: BoxType): Int = when (boxType) {
        BoxType.Default -> R.color.windowBackground
        else -> R.color.colorPrimary
    }

    fun backgroundRes(boxType: BoxType): Int = backgroundFor(boxType)

    /** The background of the class's details card: the box's, for every kind but a plain class. */
    fun colorFor(boxType: BoxType): Int? = if (boxType == BoxType.Default) null else backgroundFor(boxType)

    fun statusRes(boxType: BoxType): Int? = colorFor(boxType)

    private fun string(resId: Int, vararg args: Any): String {
        AppProviders.ensureInitialized()
        return AppProviders.provideApplication.application.getString(resId, *args)
    }
}
