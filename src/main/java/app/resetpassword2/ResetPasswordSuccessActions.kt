package app.resetpassword2

/** The step of the reset-password success screen changed; [value] is the new flag. */
data class ResetPasswordSuccessStepAction(val value: Boolean)

/** Leave the reset-password success screen for the login screen. */
object ResetPasswordSuccessNavAction

/** The reset-password flow finished. */
object ResetPasswordSuccessAction
