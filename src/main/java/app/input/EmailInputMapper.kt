package app.input

/** A mapping of a form's input to the e-mail input it holds (app.auth.EmailInput). */
typealias EmailInputMapper = (Any?) -> Any?
