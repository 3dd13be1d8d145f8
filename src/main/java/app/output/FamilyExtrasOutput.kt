package app.output

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import pg.g_2

/**
 * The favourite class types: the member's favourites ([favouriteClassTypesS], a list of
 * DbFavouriteClassType), whether one is being added or removed, and each change the server
 * accepted ([favouriteChangesS]).
 */
data class FamilyExtrasOutput(
    val favouriteClassTypesS: g_2<*>,
    val isFavouriteClassesInProgressS: g_2<*>,
    val favouriteChangesS: g_2<*>,
) {
    /** The ids of the favourite class types, as the schedule model reads them. */
    val favouriteClassIdsS: Flowable<*>
        get() = favouriteClassTypesS.toFlowable(BackpressureStrategy.LATEST)
            .map { types -> (types as? List<*>)?.mapNotNull { (it as? com.talsatro.nortevan.data.DbFavouriteClassType)?.classTypeId }?.toSet() ?: emptySet<Long>() }

    /** Whether a favourite is being added or removed, as the navigation model reads it. */
    val favouriteClassesNavigationS: Flowable<*>
        get() = isFavouriteClassesInProgressS.toFlowable(BackpressureStrategy.LATEST)
}
