package activities

/** The activities screen's state, as its menu reads it: whether any filter is active. */
data class ActivitiesState(val hasFilters: Boolean)
