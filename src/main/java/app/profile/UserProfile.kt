/*
 * Declares how the member's stored profile settings are written: one setter per setting, with
 * clubs and trainers passed as untyped lists.
 */
package app.profile

import com.talsatro.nortevan.data.NorsaLiaType
import com.talsatro.nortevan.data.Units

/** The member's stored profile settings, one setter each. */
interface UserProfile {
    fun updateClubs(clubs: List<*>)
    fun setFilterType(type: NorsaLiaType)
    fun setTrainers(trainers: List<*>)
    fun setClubId(clubId: Long)
    fun setPersonId(personId: Long)
    fun setName(name: String)
    fun setUnits(units: Units)
    fun setEnabled(enabled: Boolean)
    fun setToken(token: String)
    fun setLanguage(language: String)
}
