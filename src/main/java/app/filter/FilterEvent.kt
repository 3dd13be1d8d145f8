package app.filter

/**
 * The classes filter screen's user events: dismiss or reset the filter, toggle a category,
 * trainer or time of day, pick a club or all clubs, search, and expand a section.
 */
sealed class FilterEvent {
    object Dismiss : FilterEvent()
    object Reset : FilterEvent()
    object CheckAllClubs : FilterEvent()
    data class CategoryToggled(val categoryId: Long) : FilterEvent()
    data class TrainerToggled(val trainerId: Long) : FilterEvent()
    data class DayTimeToggled(val dayTime: Any) : FilterEvent()
    data class ClubClicked(val clubId: Long) : FilterEvent()
    data class QueryChanged(val query: String) : FilterEvent()
    data class SectionExpanded(val section: Any) : FilterEvent()
}
