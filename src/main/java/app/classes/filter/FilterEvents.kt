package app.classes.filter

/**
 * The events and values of the classes filter dialog. The dialog's wiring passes the value each
 * one carries on as a `route`, without looking into it.
 */
interface FilterResult

/** The filter was applied. */
object FilterApplied : FilterResult

/** The filter was cleared. */
object FilterCleared : FilterResult

/** A flag of the filter (one of its switches), as the dialog reports it. */
interface FilterFlag

/** A value of the filter; [route] is what the dialog goes on with. */
data class FilterValue(val route: Any?) : FilterResult

/** The filter being edited; [route] is what its wiring reads. */
data class FilterState(val route: Any?)

/** A selection in the filter. */
data class FilterSelection(val route: Any?)

/** The input that starts a [FilterState]. */
data class FilterInput(val route: Any?)

/** Wraps the value that becomes a [FilterValue]. */
data class ActionWrapper(val value: Any?)

/** Whether the filter's route is disabled. */
data class DisabledRouteState(val isDisabled: Boolean)

/** The dialog's reset and apply buttons. */
object ResetFilters

object ApplyFilters

/** The inputs of the classes filter model. */
object OpenFilter

object RestoreFilter

object ClearFilter

/** Saving the filter on the screen applies it. */
typealias ApplyFilter = SaveFilters

/** A club row tapped on the screen. */
typealias SelectClub = ClubSelectionChanged

object SelectDates

object SelectCategory

object SelectClassType

object SelectTrainer

/** The owner of the `classesFilterModel` function that ClassesFilterModelBinder implements. */
object ClassesFilterModel
