package ui

/** An action of a screen's view, as its callbacks map it. */
typealias ViewAction = app.support.ViewAction
