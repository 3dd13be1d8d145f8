/*
 * Flow event that starts booking one slot; BookingMapper variant 0 reads the slot back out.
 */
package torrerex.booking

import torrerex.booking.BookingFlowEvent as e_2
import com.talsatro.nortevan.data.TorreRexSlot

data class Start(val slot: TorreRexSlot) : e_2()
