package screens

/**
 * The reset password screen of accounts made through Facebook (reset_password_facebook_screen:
 * email field and resend button).
 */
typealias ResetPasswordFacebookView = app.screens.ResetPasswordView
