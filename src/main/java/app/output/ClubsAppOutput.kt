package app.output

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Bundle of stream handles for the clubs screen, one per list, filter, selection or count.
 */
data class ClubsAppOutput @JvmOverloads constructor(
    val currentFullListS: pg.g_2<*>,
    val currentMapListS: pg.g_2<*>,
    val currentMyMembershipListS: pg.g_2<*>,
    val currentFilterS: pg.g_2<*>,
    val currentFilteredListS: pg.g_2<*>,
    val currentFilteredMapVisibleListS: pg.g_2<*>,
    val selectedClubDetailsS: pg.g_2<*>,
    val homeClubDetailsS: pg.g_2<*>,
    val selectedPhotoUrlS: pg.g_2<*>,
    val peopleInClubsS: pg.g_2<*>,
    val favouriteClubS: pg.g_2<*>,
    /** The time zone of the clubs' opening hours. */
    val clubTimeZoneS: Flowable<*> = Flowable.never<Any>(),
) {
    /** [currentFullListS], as the app model reads it. */
    val clubsListS: Flowable<*> get() = currentFullListS.toFlowable(BackpressureStrategy.LATEST)

    /** [selectedClubDetailsS], as the app model reads it. */
    val selectedClubS: Flowable<*> get() = selectedClubDetailsS.toFlowable(BackpressureStrategy.LATEST)
}
