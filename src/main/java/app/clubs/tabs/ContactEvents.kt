package app.clubs.tabs

/** The club's contact details were hidden. */
object ContactsHidden

/** The club's contact details were shown. */
object ContactsShown

/** The club's e-mail address was tapped: the details model reads it as the screen's EmailClicked. */
typealias EmailChanged = clubdetails.EmailClicked

/** The club's phone number was tapped: the details model reads it as the DialPhoneAction it maps. */
typealias PhoneChanged = app.clubdetails.DialPhoneAction

/** A tapped link of the club page; [url] may be missing. */
data class UrlInput(val url: String?)
