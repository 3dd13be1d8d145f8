package app.classes

/**
 * Equality and hashing cover all four fields; only toString is customised.
 */
data class TrainerBoxState(
    val trainerName: String,
    val trainerPhotoUrl: String?,
    val trainerPosition: String,
    val isFavourite: Boolean
) {
    // Printed under the view's state name rather than the class name.
    override fun toString(): String =
        "State(trainerName=$trainerName, trainerPhotoUrl=$trainerPhotoUrl, trainerPosition=$trainerPosition, isFavourite=$isFavourite)"
}
