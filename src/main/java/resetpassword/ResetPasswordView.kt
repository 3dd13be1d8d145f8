package resetpassword

/** The reset password screen (email field and submit button). */
typealias ResetPasswordView = app.resetpassword.ResetPasswordView
