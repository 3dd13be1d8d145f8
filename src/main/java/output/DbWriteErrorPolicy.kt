package output

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Writes to the local database. Each write gives its outcome as an item (Success, Completed or a
 * failure) instead of ending its stream with an error.
 */
interface DbWriteErrorPolicy {

    /** Marks the chosen notification as read. */
    fun markAsRead(notification: Any): Single<Any>

    /** Saves the class reminders for the given bookings. */
    fun saveReminders(bookings: Any): Observable<Any>
}
