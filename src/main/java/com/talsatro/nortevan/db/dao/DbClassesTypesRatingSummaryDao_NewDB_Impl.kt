/*
 * Writes, clears and reads DbClassesTypesRatingSummary rows in a Room database. Writes run
 * blocking inside a read-write transaction, and the latest-timestamp read is a suspending
 * read-only call that rxMaybe starts on subscription. Each instance method only picks that mode
 * and passes a lambda to a companion function. Each companion function that prepares SQL binds it,
 * steps it and closes it in a finally block, and the insert adapter from init is the one
 * per-instance piece insertAllWith needs.
 */
package com.talsatro.nortevan.db.dao

import kotlinx.coroutines.rx2.rxMaybe
import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.nortevan.data.DbClassesTypesRatingSummary
import ji.d_2
import androidx.room.util.performBlocking
import m3.a_2
import m3.c_2

/**
 * All reads and writes use connections from the database given here; the insert adapter is the
 * only other state.
 */
public class DbClassesTypesRatingSummaryDao_NewDB_Impl(
    __db: RoomDatabase,
) : DbClassesTypesRatingSummaryDao {
    private val __db: RoomDatabase

    /**
     * Made once in init and reused by every insertAll; insertAllWith reads it through the instance
     * argument.
     */
    private val __insertAdapterOfDbClassesTypesRatingSummary: EntityInsertAdapter<DbClassesTypesRatingSummary>
    init {
        this.__db = __db
        this.__insertAdapterOfDbClassesTypesRatingSummary = object : EntityInsertAdapter<DbClassesTypesRatingSummary>() {
            // On a key or unique conflict, OR REPLACE swaps in the new row instead of aborting, so
            // repeating a batch overwrites stored summaries.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbClassesTypesRatingSummary` (`id`,`rating`,`ratingsCount`,`classTypeId`,`companyId`,`clubId`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?)"

            // Indexes 1 to 8 follow the column order in createQuery, so any change there needs the
            // same change here.
            override fun bind(statement: c_2, entity: DbClassesTypesRatingSummary) {
                statement.bindLong(1, entity.id)
                statement.bindDouble(2, entity.rating)
                statement.bindLong(3, entity.ratingsCount)
                statement.bindLong(4, entity.classTypeId)
                statement.bindLong(5, entity.companyId)
                // A missing clubId is written as SQL NULL, not 0, and getAllLambda maps it back to
                // null.
                val _tmpClubId: Long? = entity.clubId
                if (_tmpClubId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpClubId)
                }
                statement.bindLong(7, entity.timestamp)
                // Written as 1 or 0, which getAllLambda's isDeleted = 0 filter depends on.
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(8, _tmp.toLong())
            }
        }
    }

    override fun insertAll(classesTypesRatingsSummaries: List<DbClassesTypesRatingSummary>) {
        // One transaction covers the whole list, so an exception on any row discards the rows
        // already written.
        performBlocking(__db, false, true, { _connection: a_2 -> insertAllWith(this, classesTypesRatingsSummaries, _connection) })
    }

    override fun clear() {
        // Qualifying with the class name pins the call to the companion clear rather than the
        // no-argument instance method.
        performBlocking(__db, false, true, { _connection: a_2 -> DbClassesTypesRatingSummaryDao_NewDB_Impl.clear(_connection) })
    }

    /**
     * When the table is empty the companion query returns null, and rxMaybe then completes with no
     * value.
     */
    override fun loadMaxTimestamp(): pg.e_2<Long?> {
        val callback = { _connection: a_2 -> DbClassesTypesRatingSummaryDao_NewDB_Impl.loadMaxTimestamp(_connection) }
        val queryContext: uh.h = __db.getQueryContext()
        val jobKey = kotlinx.coroutines.Job
        val context: uh.h = queryContext.minusKey(jobKey)
        // Read-only, outside a transaction, and run only after the returned source is subscribed.
        val block = suspend { performSuspending(__db, true, false, callback) }
        // The query context must not carry a job; the subscription's Disposable manages the lifecycle
        if (context.get(jobKey) != null) {
            throw IllegalArgumentException(
                "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context")
        }
        return rxMaybe(context) { block() }
    }

    public companion object {
        @JvmStatic
        public fun insertAllWith(
            this_: DbClassesTypesRatingSummaryDao_NewDB_Impl,
            classesTypesRatingsSummaries: List<DbClassesTypesRatingSummary>,
            connection: a_2,
        ): Unit = this_.__insertAdapterOfDbClassesTypesRatingSummary.insert(connection,
                classesTypesRatingsSummaries)

        @JvmStatic
        public fun clear(connection: a_2): Unit {
            val sql: String = "DELETE FROM DbClassesTypesRatingSummary"
            val statement: c_2 = connection.prepare(sql)
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }

        @JvmStatic
        public fun loadMaxTimestamp(connection: a_2): Long? {
            // MAX yields one row even for an empty table, holding NULL, which becomes null; for
            // example, timestamps 5, 90 and 30 give 90.
            val sql: String = "SELECT MAX(timestamp) from DbClassesTypesRatingSummary"
            val statement: c_2 = connection.prepare(sql)
            try {
                val _result: Long?
                if (statement.step() && !statement.isNull(0)) {
                    _result = statement.getLong(0)
                } else {
                    _result = null
                }
                return _result
            } finally {
                statement.close()
            }
        }

        /**
         * Nothing to convert: fields are bound and read directly as longs, a double, a nullable
         * long and a 1/0 flag.
         */
        public fun getRequiredConverters(): List<d_2<out Any>> = emptyList()

        // Static entries for DaoPlainCallback and DaoBoundCallback, returning an object where the
        // function they run returns Unit.

        /** [clear] on [connection]; returns Unit as an object. */
        @JvmStatic
        public fun deleteAllLambda(connection: a_2): Any {
            // Unconditional delete, the same as clear; rows are not filtered by their flag.
            clear(connection)
            return Unit
        }

        /** Every live row of DbClassesTypesRatingSummary. */
        @JvmStatic
        public fun getAllLambda(connection: a_2): List<DbClassesTypesRatingSummary> {
            // Reads only rows whose flag is 0; the name lookups fail at once if a column is
            // missing from the result.
            val statement: c_2 = connection.prepare("SELECT * FROM DbClassesTypesRatingSummary WHERE isDeleted = 0")
            try {
                val _columnIndexOfId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                val _columnIndexOfRating: Int = androidx.room.util.getColumnIndexOrThrow(statement, "rating")
                val _columnIndexOfRatingsCount: Int = androidx.room.util.getColumnIndexOrThrow(statement, "ratingsCount")
                val _columnIndexOfClassTypeId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "classTypeId")
                val _columnIndexOfCompanyId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "companyId")
                val _columnIndexOfClubId: Int = androidx.room.util.getColumnIndexOrThrow(statement, "clubId")
                val _columnIndexOfTimestamp: Int = androidx.room.util.getColumnIndexOrThrow(statement, "timestamp")
                val _columnIndexOfIsDeleted: Int = androidx.room.util.getColumnIndexOrThrow(statement, "isDeleted")
                val _result: MutableList<DbClassesTypesRatingSummary> = mutableListOf()
                // Each row is built with positional constructor arguments, so their order must
                // match the constructor; no rows leaves the list empty.
                while (statement.step()) {
                    _result.add(
                        DbClassesTypesRatingSummary(
                            statement.getLong(_columnIndexOfId),
                            statement.getDouble(_columnIndexOfRating),
                            statement.getLong(_columnIndexOfRatingsCount),
                            statement.getLong(_columnIndexOfClassTypeId),
                            statement.getLong(_columnIndexOfCompanyId),
                            if (statement.isNull(_columnIndexOfClubId)) null else statement.getLong(_columnIndexOfClubId),
                            statement.getLong(_columnIndexOfTimestamp),
                            statement.getLong(_columnIndexOfIsDeleted).toInt() != 0,
                        )
                    )
                }
                return _result
            } finally {
                statement.close()
            }
        }

        /** [insertAllWith]; returns Unit as an object. */
        @JvmStatic
        public fun insertAllLambda(
            this_: DbClassesTypesRatingSummaryDao_NewDB_Impl,
            classesTypesRatingsSummaries: List<DbClassesTypesRatingSummary>,
            connection: a_2,
        ): Any {
            insertAllWith(this_, classesTypesRatingsSummaries, connection)
            return Unit
        }
    }
}
