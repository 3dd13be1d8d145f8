/*
 * Holds a user's profile fields as nullable strings, any of which may be absent.
 */
package app.profile.edit

data class UserAccountData(
    val firstName: String?,
    val lastName: String?,
    val birthdate: String?,
    val phoneNumber: String?,
    val gender: String?,
    val instagramUrl: String?,
    val nickName: String?
)
