/*
 * Holds the display data for one class's detail screen: text fields, rating figures, visibility
 * flags and an optional list of bookings. The text fields may be null, while the Boolean flags,
 * rating and ratingsCount always carry a value.
 */
package app.booking2

/**
 * Only standbyPosition and bookings have defaults (null), so every other field must be passed when
 * constructing.
 */
data class ClassDetailsState(
    val header: HeaderState?,
    val name: String?,
    val clubName: String?,
    val time: String?,
    val duration: String?,
    val date: String?,
    val trainerName: String?,
    val rating: Double,
    val ratingsCount: Int,
    val ratingVisible: Boolean,
    val isClassOpen: Boolean,
    val trainerImageUrl: String?,
    val isSignUpVisible: Boolean,
    val isCancelVisible: Boolean,
    val background: Int?,
    val clubZone: String?,
    val standbyPosition: Int? = null,
    val isFavourite: Boolean,
    val isIsFavouriteClickable: Boolean,
    val bookings: List<com.talsatro.nortevan.data.BookingWithFamilyMember>? = null,
    val isFooterVisible: Boolean
) {

    /**
     * Lists every field in declaration order but starts with State, so log output shows State(...)
     * rather than ClassDetailsState(...).
     */
    override fun toString(): String =
        "State(header=$header, name=$name, clubName=$clubName, time=$time, duration=$duration, date=$date, " +
            "trainerName=$trainerName, rating=$rating, ratingsCount=$ratingsCount, ratingVisible=$ratingVisible, " +
            "isClassOpen=$isClassOpen, trainerImageUrl=$trainerImageUrl, isSignUpVisible=$isSignUpVisible, " +
            "isCancelVisible=$isCancelVisible, background=$background, clubZone=$clubZone, " +
            "standbyPosition=$standbyPosition, isFavourite=$isFavourite, " +
            "isIsFavouriteClickable=$isIsFavouriteClickable, bookings=$bookings, isFooterVisible=$isFooterVisible)"
}
