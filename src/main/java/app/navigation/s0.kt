// Restored short name of the dialog dismissal listener of a dismissal stream: the same as
// DismissObserver.
package app.navigation

typealias s0 = DismissObserver
