/*
 * Holds a club's optional contact details: phone, e-mail and location, each nullable.
 */
package app.output

import com.talsatro.nortevan.data.Location

data class ClubContact(
    val phone: String?,
    val email: String?,
    val location: Location?,
)
