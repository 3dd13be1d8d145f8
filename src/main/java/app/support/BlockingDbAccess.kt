// Readable name the DAO sources use for Room's blocking database access (androidx.room.util.performBlocking).
package app.support

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

object BlockingDbAccess {
    /** Runs [block] on a writable connection inside a transaction, as Room's generated DAOs do. */
    fun <R> perform(db: RoomDatabase, block: (SQLiteConnection) -> R): R =
        performBlocking(db, false, true, block)
}
