/*
 * Stores, deletes and reads DbClassesTypeTag rows through a Room database. The write methods run
 * blocking inside a read-write transaction. The two reads run as suspending read-only queries
 * wrapped by rxMaybe, so they start only when subscribed. Each instance method picks the
 * connection mode and hands a lambda to a companion function, and each companion function that
 * prepares SQL binds, steps and closes the statement in a finally block. The insert adapter built
 * in init is the only per-instance state besides the database, and insertAllWith reaches it
 * through the instance it is passed.
 */
package com.talsatro.nortevan.db.dao

import kotlinx.coroutines.rx2.rxMaybe
import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.nortevan.data.DbClassesTypeTag
import ji.d_2
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import m3.a_2
import m3.c_2

/**
 * Every method takes its connections from the database passed in here; nothing is cached between
 * calls apart from the insert adapter.
 */
public class DbClassesTypeTagDao_NewDB_Impl(
    __db: RoomDatabase,
) : DbClassesTypeTagDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insertAll call; the companion's insertAllWith reads
     * it through the instance it receives, so the two must stay paired.
     */
    private val __insertAdapterOfDbClassesTypeTag: EntityInsertAdapter<DbClassesTypeTag>
    init {
        this.__db = __db
        this.__insertAdapterOfDbClassesTypeTag = object : EntityInsertAdapter<DbClassesTypeTag>() {
            // OR REPLACE means a row that conflicts on a key or unique constraint overwrites the
            // stored row instead of failing the batch, so sending rows already stored updates
            // them.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbClassesTypeTag` (`id`,`timestamp`,`companyId`,`tagId`,`classesTypeId`,`isDeleted`) VALUES (?,?,?,?,?,?)"

            // Placeholder numbers follow the column order written in createQuery, so moving a
            // column there means renumbering these binds to match.
            override fun bind(statement: c_2, entity: DbClassesTypeTag) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.timestamp)
                statement.bindLong(3, entity.companyId)
                statement.bindLong(4, entity.tagId)
                statement.bindLong(5, entity.classesTypeId)
                // The flag is stored as 1 or 0; load turns any non-zero value back into true, and
                // clearDeleted matches only the stored 1.
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(6, _tmp.toLong())
            }
        }
    }

    override fun insertAll(classes: List<DbClassesTypeTag>) {
        // Runs writable inside one transaction, so if any row fails the whole list is rolled back
        // rather than half written.
        performBlocking(__db, false, true, { _connection: a_2 -> insertAllWith(this, classes, _connection) })
    }

    override fun clear() {
        // Deletes every row regardless of its isDeleted flag, unlike clearDeleted.
        performBlocking(__db, false, true, { _connection: a_2 -> DbClassesTypeTagDao_NewDB_Impl.clear(_connection) })
    }

    override fun clearDeleted() {
        // Removes only rows whose flag was stored as 1; rows with 0 stay and still show up in
        // load.
        performBlocking(__db, false, true, { _connection: a_2 -> DbClassesTypeTagDao_NewDB_Impl.clearDeleted(_connection) })
    }

    /**
     * An empty table makes the companion query return null, and rxMaybe then completes with no
     * value instead of emitting one.
     */
    override fun loadMaxTimestamp(): pg.e_2<Long> {
        val callback = { _connection: a_2 -> DbClassesTypeTagDao_NewDB_Impl.loadMaxTimestamp(_connection) }
        val queryContext: uh.h = __db.getQueryContext()
        val jobKey = kotlinx.coroutines.Job
        val context: uh.h = queryContext.minusKey(jobKey)
        // The block is read-only and outside a transaction, and nothing runs until the returned
        // source is subscribed.
        val block = suspend { performSuspending(__db, true, false, callback) }
        // The query context must not carry a job; the subscription's Disposable manages the lifecycle
        if (context.get(jobKey) != null) {
            throw IllegalArgumentException(
                "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context")
        }
        return rxMaybe(context) { block() }
    }

    override fun load(clubId: Long): pg.e_2<List<DbClassesTypeTag>> {
        // clubId is captured here and bound to the query's single placeholder only when the block
        // finally runs.
        val callback = { _connection: a_2 -> DbClassesTypeTagDao_NewDB_Impl.load(clubId, _connection) }
        val queryContext: uh.h = __db.getQueryContext()
        val jobKey = kotlinx.coroutines.Job
        val context: uh.h = queryContext.minusKey(jobKey)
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
            this_: DbClassesTypeTagDao_NewDB_Impl,
            classes: List<DbClassesTypeTag>,
            connection: a_2,
        ): Unit = this_.__insertAdapterOfDbClassesTypeTag.insert(connection, classes)

        @JvmStatic
        public fun clear(connection: a_2): Unit {
            val sql: String = "DELETE FROM DbClassesTypeTag"
            val statement: c_2 = connection.prepare(sql)
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }

        @JvmStatic
        public fun clearDeleted(connection: a_2): Unit {
            val sql: String = "DELETE FROM DbClassesTypeTag WHERE isDeleted = 1"
            val statement: c_2 = connection.prepare(sql)
            try {
                statement.step()
            } finally {
                statement.close()
            }
        }

        @JvmStatic
        public fun loadMaxTimestamp(connection: a_2): Long? {
            // MAX over no rows still yields one row holding NULL, which the isNull check turns
            // into null; for example, timestamps 100 and 250 give 250.
            val sql: String = "SELECT MAX(timestamp) from DbClassesTypeTag"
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

        @JvmStatic
        public fun load(clubId: Long, connection: a_2): List<DbClassesTypeTag> {
            // Returns non-deleted tags whose classesTypeId appears among the club's non-deleted
            // DbClasses rows. For example, with clubId 7, a live class of type 3 and a deleted
            // class of type 4, only live tags of type 3 come back. IN never repeats a tag when
            // several classes share its type.
            val sql: String =
                    """
        |SELECT *
        |            FROM DbClassesTypeTag
        |            WHERE DbClassesTypeTag.isDeleted = 0
        |                AND DbClassesTypeTag.classesTypeId
        |                    IN (
        |                        SELECT DbClasses.classesTypeId
        |                        FROM DbClasses
        |                        WHERE DbClasses.isDeleted = 0
        |                        AND DbClasses.clubId = ?
        |                        )
        |            
                """.trimMargin()
            val statement: c_2 = connection.prepare(sql)
            try {
                // The query has one placeholder, so index 1 is the only binding.
                var _argIndex: Int = 1
                statement.bindLong(_argIndex, clubId)
                // Columns are found by name because SELECT * fixes no order; a missing column
                // throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(statement, "timestamp")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(statement, "companyId")
                val _columnIndexOfTagId: Int = getColumnIndexOrThrow(statement, "tagId")
                val _columnIndexOfClassesTypeId: Int = getColumnIndexOrThrow(statement, "classesTypeId")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(statement, "isDeleted")
                val _result: MutableList<DbClassesTypeTag> = mutableListOf()
                // With no matching rows the loop never runs and an empty list is returned, never
                // null.
                while (statement.step()) {
                    val _item: DbClassesTypeTag
                    val _tmpId: Long
                    _tmpId = statement.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = statement.getLong(_columnIndexOfTimestamp)
                    val _tmpCompanyId: Long
                    _tmpCompanyId = statement.getLong(_columnIndexOfCompanyId)
                    val _tmpTagId: Long
                    _tmpTagId = statement.getLong(_columnIndexOfTagId)
                    val _tmpClassesTypeId: Long
                    _tmpClassesTypeId = statement.getLong(_columnIndexOfClassesTypeId)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    // Any non-zero stored value reads as true; for example, 2 gives true and 0
                    // gives false.
                    _tmp = statement.getLong(_columnIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp != 0
                    _item = DbClassesTypeTag(_tmpId,_tmpTimestamp,_tmpCompanyId,_tmpTagId,_tmpClassesTypeId,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                statement.close()
            }
        }

        /**
         * Empty, because every field is bound and read directly with the statement's long calls
         * plus the inline 1/0 flag conversion.
         */
        public fun getRequiredConverters(): List<d_2<out Any>> = emptyList()

        // Static entries for DaoPlainCallback, DaoBoundCallback and LongIdDaoInvoker, returning an object
        // where the function they run returns Unit.

        /** [clear] on [connection]; returns Unit as an object. */
        @JvmStatic
        public fun deleteAllLambda(connection: a_2): Any {
            // This runs the unconditional delete of clear, not the flag-filtered clearDeleted.
            clear(connection)
            return Unit
        }

        /** [insertAllWith]; returns Unit as an object. */
        @JvmStatic
        public fun insertAllLambda(this_: DbClassesTypeTagDao_NewDB_Impl, classes: List<DbClassesTypeTag>, connection: a_2): Any {
            insertAllWith(this_, classes, connection)
            return Unit
        }

        /** [load] for [clubId] on [connection]. */
        @JvmStatic
        public fun loadByClubId(clubId: Long, connection: a_2): List<DbClassesTypeTag> = load(clubId, connection)
    }
}
