/*
 * Event carrying the Instagram link of a participant whose button was tapped.
 */
package app.classes.participants

internal data class InstagramLinkClicked(val link: String)
