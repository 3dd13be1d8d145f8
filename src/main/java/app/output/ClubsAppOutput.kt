package app.output

/**
 * Bundle of stream handles for the clubs screen, one per list, filter, selection or count.
 */
data class ClubsAppOutput(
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
    val favouriteClubS: pg.g_2<*>
)
