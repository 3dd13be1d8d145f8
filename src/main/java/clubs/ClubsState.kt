package clubs

/** What the clubs screen shows. */
sealed class ClubsState

object ClubsLoading : ClubsState()

/** The clubs were loaded; [clubs] are the ones to list. */
data class ClubsLoaded(val clubs: List<Any>) : ClubsState()

object ClubsEmpty : ClubsState()

object ClubsHidden : ClubsState()

/** The clubs screen's menu actions. */
abstract class ClubsEvent

typealias ShowMapEvent = app.clubs.MapRequested

typealias ShowFilterEvent = app.clubs.FilterRequested
