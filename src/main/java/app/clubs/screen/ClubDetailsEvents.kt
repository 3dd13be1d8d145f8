package app.clubs.screen

/**
 * The club details screen's user events, under the names its model filters them by. Each is the
 * event a view of the screen sends (the model's mappers fix which): a contact's phone was tapped
 * (BackClicked), the heart in the toolbar (ChangeClubClicked), the route to the club
 * (JoinClubClicked), a photo (PhoneClicked), a classes tag (EmailClicked), the opening hours
 * (WebsiteClicked), pull to refresh (LinkClicked), a trainer (NavigateClicked), the club's web
 * address (VideoClicked) and its e-mail address (GalleryClicked).
 */
sealed class ClubDetailsEvent

typealias BackClicked = app.clubdetails.DialPhoneAction

typealias ChangeClubClicked = clubdetails.SetFavouriteEvent

typealias JoinClubClicked = app.clubs.tabs.ContactsShown

typealias GalleryClicked = clubdetails.EmailClicked

typealias VideoClicked = clubdetails.ClubUrlClicked

typealias NavigateClicked = clubdetails.TrainerChosen

typealias PhoneClicked = com.talsatro.nortevan.clubs.details.OpenUrl

typealias EmailClicked = com.talsatro.nortevan.clubs.details.ClassTagSelected

typealias WebsiteClicked = app.clubs.tabs.ContactsHidden

typealias LinkClicked = clubdetails.RefreshRequested
