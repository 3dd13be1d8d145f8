package com.talsatro.nortevan.entitiesendpoint.requests

/**
 * The profile fields sent when the user edits the profile. First name, last name and phone go as
 * empty strings when the user left them out; the others may be null.
 */
data class UpdateAccountParams(
    val firstName: String,
    val lastName: String,
    val phone: String,
    val birthdate: String?,
    val gender: String?,
    val nickName: String?,
    val instagram: String?,
)

/**
 * Registers this installation for push messages: the Firebase registration token and the app's
 * installation id.
 */
data class FirebaseDeviceRegistrationParams(
    val firebaseToken: String,
    val installationId: String,
)
