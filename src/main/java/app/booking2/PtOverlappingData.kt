/*
 * Pairs a class's full details and bookings with a BookedTorreRex that may be null.
 */
package app.booking2

import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

data class PtOverlappingData(
    val classesDetails: FullClassesDetailsWithBookings,
    val bookedTorreRex: BookedTorreRex?,
)
