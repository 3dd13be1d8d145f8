package trainer

import java.time.LocalDate

/** What the trainer details screen shows. */
data class TrainerDetailsState(
    val photoUrl: String?,
    val displayName: String?,
    val position: String?,
    val description: String?,
    val isFavourite: Boolean,
    val specialisations: List<*>,
    val classes: List<*>,
    val date: LocalDate,
    val showReviews: Boolean,
    val reviews: List<*>,
)
