/*
 * Function object that wraps each TorreRexSlot in a ConfirmTorreRex, so it can be passed to map.
 */
package torrerex.booking

import com.talsatro.nortevan.data.TorreRexSlot

/** Constructor reference of [ConfirmTorreRex]. */
object ConfirmSlotConstructorRef : (TorreRexSlot) -> ConfirmTorreRex {
    override fun invoke(slot: TorreRexSlot): ConfirmTorreRex = ConfirmTorreRex(slot)
}
