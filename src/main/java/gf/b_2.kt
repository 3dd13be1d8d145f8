package gf

import app.classes.filter.ClassesFilterClubItem
import app.classes.filter.ClassesFilterState
import app.navigation.AccountHolder
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import io.reactivex.functions.Function6

/**
 * Six-source combiners of the screen models; [kind] picks the call site: 28 builds what the
 * classes filter dialog shows.
 */
class b_2(val kind: Int) : Function6<Any, Any, Any, Any, Any, Any, Any> {

    override fun apply(
        clubClasses: Any,
        filter: Any,
        location: Any,
        isOnline: Any,
        classFilter: Any,
        pendingFilter: Any,
    ): Any {
        // The clubs to pick are the clubs of the classes shown (their addresses and the favourite
        // marks come from the clubs: withClubRows).
        val classes = (clubClasses as Pair<*, *>).first
        // The clubs chosen: the club criteria of the applied filter and of the classes' filter.
        val chosenIds = (filter as List<*>).mapNotNull { ((it as? AccountHolder)?.value as? Long) } +
            (classFilter as? ClassesFilter)?.selectedClubsIds.orEmpty()
        // The rows tapped since: each shows the other state than the one it was tapped in.
        val tapped = filter.filterIsInstance<app.classes.filter.ClubSelectionChanged>().associate { it.item.id to !it.item.isChecked }
        val clubs = (classes as List<*>).filterIsInstance<FullClassesDetailsWithBookings>()
            .map { it.details }
            .distinctBy { it.clubId }
            .map { details ->
                ClassesFilterClubItem(
                    id = details.clubId,
                    name = details.clubName,
                    address = null,
                    distanceFormatted = null,
                    isChecked = tapped[details.clubId] ?: (chosenIds.isEmpty() || details.clubId in chosenIds),
                    isFavourite = false,
                )
            }
        // The favourites settings are not among this model's sources, so no favourites filter is
        // switched on here.
        // What the filter screen (ClassesFilterView) shows.
        return app.classes.filter.ClassesFilterViewState(
            clubs = clubs,
            clubsLoading = false,
            favouriteClubsOnly = false,
            favouriteInstructorsOnly = false,
            favouriteClassesOnly = false,
        )
    }
}
