/*
 * Screen event that carries one TorreRexSlot value.
 */
package app.torrerex

import com.talsatro.nortevan.data.TorreRexSlot

data class SlotClicked(val torreRexSlot: TorreRexSlot) : ScreenEvent()
