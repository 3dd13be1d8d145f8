package app.clubs.tabs

/** The club's contact details were hidden. */
object ContactsHidden

/** The club's contact details were shown. */
object ContactsShown

/** The club's e-mail address was tapped: the details model reads it as the screen's EmailClicked. */
typealias EmailChanged = clubdetails.EmailClicked

/** The club's phone number was tapped: the details model reads it as the DialPhoneAction it maps. */
typealias PhoneChanged = app.clubdetails.DialPhoneAction

/** A tapped link of the club page (its url icon sends the OpenUrl that the details model reads). */
typealias UrlInput = com.talsatro.nortevan.clubs.details.OpenUrl
