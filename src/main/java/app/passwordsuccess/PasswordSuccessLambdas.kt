package app.passwordsuccess

/**
 * The reset-password success screen's mappings: the merged mapper whose cases 9 (open the e-mail
 * app), 10 (back to the login screen) and 11 (the busy flag as the screen's state) the model uses.
 */
typealias PasswordSuccessLambdas = app.classes.filter.EventMapper
