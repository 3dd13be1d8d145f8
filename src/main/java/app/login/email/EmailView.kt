package app.login.email

/** The login e-mail screen. */
typealias EmailView = emailscreen.EmailView
