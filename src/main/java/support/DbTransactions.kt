// Readable name the DAO sources use for Room's blocking database access (androidx.room.util.performBlocking).
package support

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

object DbTransactions {
    /** Runs [block] on a writable connection inside a transaction. */
    fun <R> runInTransaction(db: RoomDatabase, block: (SQLiteConnection) -> R): R =
        performBlocking(db, false, true, block)
}
