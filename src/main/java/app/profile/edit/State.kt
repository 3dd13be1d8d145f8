/*
 * State of the edit-profile screen; every field has a default, so State() starts empty and idle.
 */
package app.profile.edit

import app.navigation.Photo

import com.talsatro.nortevan.data.Account

data class State(
    val userAccount: Account? = null,
    val pickedPhoto: Photo? = null,
    val isInProgress: Boolean = false,
    val isProfilePhotoChooserVisible: Boolean = false
)
