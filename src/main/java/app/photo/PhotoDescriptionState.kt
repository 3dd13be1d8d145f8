/*
 * Holds four nullable text fields for a photo description, printed by toString under the label
 * State.
 */
package app.photo

data class PhotoDescriptionState(
    val photoUrl: String?,
    val displayName: String?,
    val position: String?,
    val description: String?
) {
    override fun toString(): String =
        "State(photoUrl=$photoUrl, displayName=$displayName, position=$position, description=$description)"
}
