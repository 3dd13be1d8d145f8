package app.support

import com.talsatro.nortevan.data.ClassesDetails
import java.time.Instant

/** True once the class has started. */
val ClassesDetails.isPast: Boolean
    get() = !startDate.isAfter(Instant.now())

/** True when every place is taken, so only the waiting list is left (unlimited classes never fill). */
val ClassesDetails.isWaiting: Boolean
    get() = attendeesLimit?.let { attendeesCount >= it } ?: false
