/*
 * Routes one untyped value to one UserProfile setter chosen by the fixed action code, so a single
 * function type can stand in for any of ten setters.
 */
package app.wiring

import app.profile.UserProfile
import com.talsatro.nortevan.data.NorsaLiaType
import com.talsatro.nortevan.data.Units

/** Passes a value to the [UserProfile] setter selected by [action]. */
class ActionDispatcher(
    val profile: UserProfile,
    val action: Int,
) : (Any?) -> Unit {

    override fun invoke(v: Any?) {
        // Codes 0 to 8 pick one setter each and every other code sets the language; a value of
        // another type fails at its cast.
        when (action) {
            0 -> profile.updateClubs(v as List<*>)
            1 -> profile.setFilterType(v as NorsaLiaType)
            2 -> profile.setTrainers(v as List<*>)
            3 -> profile.setClubId(v as Long)
            4 -> profile.setPersonId(v as Long)
            5 -> profile.setName(v as String)
            6 -> profile.setUnits(v as Units)
            7 -> profile.setEnabled(v as Boolean)
            8 -> profile.setToken(v as String)
            else -> profile.setLanguage(v as String)
        }
    }
}
