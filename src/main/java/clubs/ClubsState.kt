package clubs

/** What the clubs screen shows. */
sealed class ClubsState

object ClubsLoading : ClubsState()

/** The clubs were loaded; [clubs] are the ones to list. */
data class ClubsLoaded(val clubs: List<Any>) : ClubsState()

object ClubsEmpty : ClubsState()

object ClubsHidden : ClubsState()

/** The clubs screen's menu actions. */
sealed class ClubsEvent

object ShowMapEvent : ClubsEvent()

object ShowFilterEvent : ClubsEvent()
