/*
 * Display values for one trainer, read by the details view.
 */
package trainer2

data class TrainerState(
    val photoUrl: String?,
    val displayName: String?,
    val position: String?,
    val description: String?,
    val isFavourite: Boolean
)
