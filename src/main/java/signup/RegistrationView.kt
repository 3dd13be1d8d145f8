package signup

/** The registration screen's view, under the package its activity imports it from. */
typealias RegistrationView = app.registration.RegistrationView
