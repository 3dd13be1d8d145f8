package app.output

import com.talsatro.nortevan.data.Location

/** The club's contacts: the first contact's phone and email, and the club's location. */
data class ClubContactInfo(val phone: String?, val email: String?, val location: Location?)

/** Write an email to [email]. */
data class SendEmailAction(val email: String)

/** Open the dialer with [phoneNumber]. */
data class DialPhoneAction(val phoneNumber: String)

/** Show [location] on a map; [navigate] starts the navigation to it. */
data class OpenMapAction(val location: Location, val navigate: Boolean)
