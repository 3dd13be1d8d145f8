package app.resetpasswordfacebook

/** The reset-password screen of accounts made through Facebook. */
typealias ResetPasswordFacebookView = screens.ResetPasswordFacebookView
