/*
 * Event that NorsaLiaView emits, carrying the NorsaLiaType of the chosen item.
 */
package app.norsalia

import com.talsatro.nortevan.data.NorsaLiaType

data class ChooseClubs(val filter: NorsaLiaType)
