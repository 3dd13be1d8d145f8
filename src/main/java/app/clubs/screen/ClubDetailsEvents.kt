package app.clubs.screen

/**
 * The club details screen's user events: leave, change or join the club, open its gallery,
 * video, a link, the route, or contact it by phone, e-mail or website.
 */
sealed class ClubDetailsEvent

object BackClicked : ClubDetailsEvent()

object ChangeClubClicked : ClubDetailsEvent()

object JoinClubClicked : ClubDetailsEvent()

object GalleryClicked : ClubDetailsEvent()

object VideoClicked : ClubDetailsEvent()

object NavigateClicked : ClubDetailsEvent()

object PhoneClicked : ClubDetailsEvent()

object EmailClicked : ClubDetailsEvent()

object WebsiteClicked : ClubDetailsEvent()

/** A link of the club page was tapped. */
data class LinkClicked(val url: String) : ClubDetailsEvent()
