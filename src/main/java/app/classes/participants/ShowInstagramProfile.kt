/*
 * Router event carrying the Instagram profile URL from a tapped participant row.
 */
package app.classes.participants

internal data class ShowInstagramProfile(val url: String) : ChildRouterEvent()
