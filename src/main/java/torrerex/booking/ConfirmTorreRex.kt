/*
 * Route state asking to confirm a slot, printed with a Confirmation prefix.
 */
package torrerex.booking

import com.talsatro.nortevan.data.TorreRexSlot

data class ConfirmTorreRex(val slot: TorreRexSlot) : ClassesRouteState() {
    override fun toString(): String = "Confirmation(slot=$slot)"
}
