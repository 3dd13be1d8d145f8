package login

import permissions.RxPermission

/** The password screen's "reset password" link was clicked (under the name the screen's stream functions give it). */
object HomeClubDisabled : LoginEvent()

/** The permission's name, as the login stream functions read it. */
val RxPermission.permissionName: String
    get() = name
