package profile

/** Whether the profile is loading or loaded. */
sealed class ProfileState

object ProfileLoading : ProfileState()

/** The profile was loaded; [profile] is what was loaded. */
data class ProfileLoaded(val profile: Any?) : ProfileState()
