package trainerdetails

/**
 * What the trainer details show; every text is null when the trainer is not known (yet).
 */
data class TrainerDetailsItem(
    val photoUrl: String?,
    val name: String?,
    val isFavourite: Boolean,
    val position: String?,
    val description: String?,
)

/** An action of the trainer details screen (adding the trainer to the favourites ...). */
abstract class TrainerDetailsAction
