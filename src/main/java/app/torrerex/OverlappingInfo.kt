/*
 * Holds a slot together with the personal training and the class that overlap it; either overlap,
 * or both, may be null.
 */
package app.torrerex

import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.TorreRexSlot

data class OverlappingInfo(val slot: TorreRexSlot,
                           val overlappingPt: BookedTorreRex?,
                           val overlappingClass: FullClassesDetailsWithBookings?)
