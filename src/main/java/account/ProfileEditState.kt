package account

/** The profile edit form; [isSubmitted] once the user sent it. */
data class ProfileEditState(val isSubmitted: Boolean = false)
