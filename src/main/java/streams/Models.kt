package streams

import io.reactivex.Observable

/*
 * What the app model's state factories hand back: the state streams of one feature and the
 * stream of its one-off results or errors.
 */

/** Whether a facility booking is in progress. */
data class BookFacilityState(val isLoading: Observable<*>)

/** The facility booking's state and its booking results. */
data class BookFacilityModel(val state: BookFacilityState, val bookingResult: Observable<*>)

/** The favourite classes, whether one is being added or removed, and each change made. */
data class FavouriteClassesState(
    val classes: Observable<*>,
    val isLoading: Observable<Boolean>,
    val favouriteChanges: Observable<*>,
)

/** The favourite classes' state and the errors of loading or changing them. */
data class FavouriteClassesModel(val state: FavouriteClassesState, val errors: Observable<*>)

/** The favourites filter in effect. */
data class FavouritesFilterState(val filter: Observable<*>)

/** The favourites filter's state and the errors of saving it. */
data class FavouritesFilterModel(val state: FavouritesFilterState, val errors: Observable<*>)

/** The profile loaded on each refresh of the home or profile screen. */
data class ProfileRefreshModel(val loadedProfile: Observable<*>)

/** The clubs the user selected. */
data class SelectedClubsState(val selectedClubs: Observable<*>)

/** The selected clubs' state and each change of the selection. */
data class SelectedClubsModel(val state: SelectedClubsState, val selectedClubChanges: Observable<*>)

/** The goals' state under the name the goals streams build it by: the goal, the tracking services and whether a goal request runs. */
typealias GoalAppState = app.output.GoalAppOutput
