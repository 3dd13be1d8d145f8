package app.clubs.tabs

/** The club's contact details were hidden. */
object ContactsHidden

/** The club's contact details were shown. */
object ContactsShown

/** The club's e-mail address was tapped. */
data class EmailChanged(val email: String)

/** The club's phone number was tapped. */
data class PhoneChanged(val phone: String)

/** A tapped link of the club page; [url] may be missing. */
data class UrlInput(val url: String?)
