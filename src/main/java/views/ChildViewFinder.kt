package views

/** The child view lookup of the view bindings. */
typealias ChildViewFinder = app.views.ViewFinder
