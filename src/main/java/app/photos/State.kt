/*
 * Photo URLs to page through, and the one to show first.
 */
package app.photos

data class State(
        val photosUrls: List<String>,
        val selectedPhotoUrl: String?
)
