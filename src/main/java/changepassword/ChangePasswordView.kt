package changepassword

/** The change-password screen's view, under the name its activity imports. */
typealias ChangePasswordView = app.password.ChangePasswordView
