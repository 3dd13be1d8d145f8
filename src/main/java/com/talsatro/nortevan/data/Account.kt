package com.talsatro.nortevan.data

/**
 * The logged-in member as the screens show it (profile, edit profile). [birthDate] and
 * [instagramUsername] name the same values as [birthdate] and [instagramUrl] for the readers that
 * use those names.
 */
data class Account(
    val id: Long,
    val email: String,
    val firstName: String,
    val lastName: String,
    val photoUrl: String?,
    val nickName: String?,
    val phoneNumber: String?,
    val birthdate: String?,
    val gender: String?,
    val instagramUrl: String?,
) {
    val birthDate: String? get() = birthdate

    val instagramUsername: String? get() = instagramUrl
}

/** Copies the stored account field by field. */
fun DbAccount.toAccount(): Account = Account(
    id = id,
    email = email,
    firstName = firstName,
    lastName = lastName,
    photoUrl = photoUrl,
    nickName = nickName,
    phoneNumber = phoneNumber,
    birthdate = birthdate,
    gender = gender,
    instagramUrl = instagramUrl,
)
