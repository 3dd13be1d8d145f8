package com.talsatro.nortevan.data

/**
 * Which clubs the club list shows, as picked on the clubs filter screen (one checkable item each)
 * and kept in the preferences by name (NorsaLiaTypeJsonAdapter). MY_MEMBERSHIP is the default and
 * the value after logout.
 */
enum class NorsaLiaType {
    /** Every club of the member's companies, nearest first when the location is known. */
    ALL_CLUBS,

    /** The clubs of the member's companies in their own order. */
    MY_MEMBERSHIP,

    /** Only the clubs the member marked as favourite. */
    FAVOURITES,
    ;

    companion object {
        /**
         * The name ClubsAppModel uses for [ALL_CLUBS]: the list sorted by distance. One entry, two
         * names, so the filter screen's choice reaches the sorted list.
         */
        @JvmField
        val NEARBY: NorsaLiaType = ALL_CLUBS
    }
}
