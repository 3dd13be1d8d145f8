/*
 * Persists DbTorraVio reminders in the DbClassesReminder table through Room, implementing
 * DbTorraVioDao. Each mutating call wraps a companion helper in performBlocking, giving one
 * blocking write transaction per call. The helpers either drive the insert or delete adapter, or
 * prepare, step and close a raw statement. loadAll returns an Rx wrapper around a suspending
 * read-only query that runs on each subscription and maps every row into DbTorraVio. The
 * roomConverters field is the single path for the reminderPeriod column in both directions.
 */
package com.talsatro.nortevan.db.dao

import kotlinx.coroutines.rx2.rxMaybe
import androidx.room.util.performSuspending
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.nortevan.data.DbTorraVio
import com.talsatro.nortevan.data.DbTorraVioPeriod
import com.talsatro.nortevan.db.RoomConverters
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import m3.c_2

/**
 * The database supplies the connection for every call, and the instance itself is passed into the
 * static helpers so they can use its adapters and converter.
 */
internal class DbTorraVioDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbTorraVioDao {
    /**
     * One instance is shared by the bind step and the row mapper, so the Int written for a period
     * is decoded by the matching function.
     */
    private val roomConverters = RoomConverters()

    private val insertAdapter =
        object :
            EntityInsertAdapter<DbTorraVio>() {
            // OR REPLACE makes a write that conflicts on a key overwrite the existing row rather
            // than raise an error.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbClassesReminder` (`id`,`startTime`,`clubName`,`className`,`clubZone`,`reminderPeriod`,`isStandby`) VALUES (?,?,?,?,?,?,?)"

            @Suppress("DEPRECATION", "REDUNDANT_PROJECTION")
            override fun bind(
                statement: c_2,
                entity: DbTorraVio,
            ) {
                // Each bind index matches one position in the column list above, counting from 1;
                // reordering either side would store values in the wrong columns.
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.startTime)
                statement.bindText(3, entity.clubName)
                statement.bindText(4, entity.className)
                // A null clubZone is bound as SQL NULL; every other text field is bound as it
                // stands.
                val _tmpClubZone: String? = entity.clubZone
                if (_tmpClubZone == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpClubZone)
                }
                // fromTorraVioPeriodToInt gives an Int that is widened to Long for binding; the
                // read side narrows it back before calling fromIntToTorraVioPeriod.
                statement.bindLong(
                    6,
                    roomConverters.fromTorraVioPeriodToInt((entity.reminderPeriod)).toLong()
                )
                // isStandby is encoded as 1 for true and 0 for false.
                val _tmp: Int = if (entity.isStandby) 1 else 0
                statement.bindLong(7, _tmp.toLong())
            }
        }

    private val deleteAdapter =
        object :
            EntityDeleteOrUpdateAdapter<DbTorraVio>() {
            // Deletion keys on id only, so any reminder object carrying the right id removes that
            // row, and an unknown id removes nothing.
            public override fun createQuery(): String =
                "DELETE FROM `DbClassesReminder` WHERE `id` = ?"

            override fun bind(statement: c_2, entity: DbTorraVio) {
                // The single placeholder receives the id.
                statement.bindLong(1, entity.id)
            }
        }

    override fun insert(reminder: DbTorraVio) {
        // performBlocking receives read-only false and in-transaction true, so the caller's thread
        // waits while the insert commits inside a transaction.
        performBlocking(
            __db, false, true,
            { _connection ->
                insertWith(
                    (this),
                    (reminder),
                    _connection
                )
            }
        )
    }

    override fun insertAll(reminders: List<DbTorraVio>) {
        // One transaction covers the whole list, and an exception from any element propagates to
        // the caller. An empty list performs no writes.
        performBlocking(__db, false, true) { _connection -> insertAllWith(this, reminders, _connection) }
    }

    override fun deleteReminder(reminder: DbTorraVio) {
        // Runs the delete in its own blocking write transaction.
        performBlocking(
            __db, false, true,
            { _connection ->
                deleteReminderWith(
                    (this),
                    (reminder),
                    _connection
                )
            }
        )
    }

    override fun clear() {
        // Deletes all rows unconditionally; calling it on an empty table is harmless.
        performBlocking(
            __db, false, true,
            { _connection -> executeSql("DELETE FROM DbClassesReminder", _connection) }
        )
    }

    override fun loadAll(): pg.e_2<List<DbTorraVio>> {
        val _rawStmt: String = "SELECT * FROM DbClassesReminder"
        // Capturing this lets loadAllWith read roomConverters while it maps rows.
        val query: (m3.a_2) -> List<DbTorraVio> = { _connection -> loadAllWith(_rawStmt, this, _connection) }
        // Runs the query once on the database's query context; that context must not carry a Job.
        val jobKey = kotlinx.coroutines.Job
        // Stripping the Job key makes the following require always hold, which rxMaybe insists on
        // because the Disposable, not a Job, governs cancellation.
        val context = __db.getQueryContext().minusKey(jobKey)
        // Read-only true and in-transaction false; the query is deferred until the block executes.
        val block = suspend { performSuspending(__db, true, false, query) }
        require(context.get(jobKey) == null) {
            "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
        }
        // Each subscription re-runs the query. The result list is non-null, so the Maybe emits it,
        // empty or not, instead of completing without a value.
        return rxMaybe(context) { block() }
    }

    companion object {
        @JvmStatic
        fun saveAll(dao: DbTorraVioDao_NewDB_Impl, list: List<DbTorraVio>, connection: androidx.sqlite.SQLiteConnection): Any = Unit.also { insertAllWith(dao, list, connection) }
        /**
         * No converters need to be supplied from outside; the class constructs its own
         * RoomConverters.
         */
        val requiredConverters: List<ji.d_2<*>>
            get() = emptyList()

        /**
         * The return type Nothing lets the catch blocks end without a value; the original
         * throwable propagates unchanged.
         */
        private fun rethrow(t: Throwable): Nothing {
            throw t
        }

        /**
         * Used for statements without result rows: it steps once, then the finally block closes
         * the statement whether or not step succeeded.
         */
        private fun executeSql(
            sql: String,
            __connection: m3.a_2,
        ): Unit {
            try {
                val _stmt: c_2 = __connection.prepare(sql)
                try {
                    _stmt.step()
                    return
                } finally {
                    _stmt.close()
                }
            } catch (__t: Throwable) {
                rethrow(__t)
            }
        }

        private fun deleteReminderWith(
            __dao: DbTorraVioDao_NewDB_Impl,
            reminders: DbTorraVio,
            __connection: m3.a_2,
        ): Unit {
            // handle binds the id and runs the delete; the affected-row count it returns is not
            // used.
            __connection.let { __dao.deleteAdapter.handle(it, reminders) }
        }

        private fun insertWith(
            __dao: DbTorraVioDao_NewDB_Impl,
            reminder: DbTorraVio,
            __connection: m3.a_2,
        ): Unit {
            // Single-row write through the shared insert adapter on the given connection.
            val adapter = __dao.insertAdapter
            adapter.insert(__connection, reminder)
        }

        private fun insertAllWith(
            __dao: DbTorraVioDao_NewDB_Impl,
            reminders: List<DbTorraVio>,
            __connection: m3.a_2,
        ): Unit {
            val adapter = __dao.insertAdapter
            // The adapter writes the elements one after another on this connection.
            adapter.insert(__connection, reminders)
        }

        private fun loadAllWith(
            sql: String,
            __dao: DbTorraVioDao_NewDB_Impl,
            __connection: m3.a_2,
        ): List<DbTorraVio> {
            try {
                val _stmt: m3.c_2 = __connection.prepare(sql)
                try {
                    // Columns are resolved by name because SELECT * promises no order. Resolving
                    // them up front means a missing column fails before any row is built.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                    val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                    val _columnIndexOfClassName: Int = getColumnIndexOrThrow(_stmt, "className")
                    val _columnIndexOfClubZone: Int = getColumnIndexOrThrow(_stmt, "clubZone")
                    val _columnIndexOfReminderPeriod: Int = getColumnIndexOrThrow(_stmt, "reminderPeriod")
                    val _columnIndexOfIsStandby: Int = getColumnIndexOrThrow(_stmt, "isStandby")
                    val _result: MutableList<DbTorraVio> =
                        mutableListOf<DbTorraVio>()
                    // step returns false once the rows run out, so an empty table leaves the loop
                    // at once and returns an empty list.
                    while (_stmt.step()) {
                        val _item: DbTorraVio
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpStartTime: String
                        _tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
                        val _tmpClubName: String
                        _tmpClubName = _stmt.getText(_columnIndexOfClubName)
                        val _tmpClassName: String
                        _tmpClassName = _stmt.getText(_columnIndexOfClassName)
                        val _tmpClubZone: String?
                        if (_stmt.isNull(_columnIndexOfClubZone)) {
                            _tmpClubZone = null
                        } else {
                            _tmpClubZone = _stmt.getText(_columnIndexOfClubZone)
                        }
                        val _tmpReminderPeriod: DbTorraVioPeriod
                        // The period column is read as Long and narrowed to Int; for example, 5L
                        // becomes 5 before fromIntToTorraVioPeriod decodes it.
                        _tmpReminderPeriod =
                            __dao.roomConverters.fromIntToTorraVioPeriod((_stmt.getLong(_columnIndexOfReminderPeriod).toInt()))
                        val _tmpIsStandby: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsStandby).toInt()
                        // Nonzero means true, so 1 or 7 gives true and only 0 gives false.
                        _tmpIsStandby = _tmp != 0
                        // Positional arguments must follow the DbTorraVio constructor order.
                        _item =
                            DbTorraVio(
                                _tmpId,
                                _tmpStartTime,
                                _tmpClubName,
                                _tmpClassName,
                                _tmpClubZone,
                                _tmpReminderPeriod,
                                _tmpIsStandby,
                            )
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            } catch (__t: Throwable) {
                // Errors from prepare, the column lookup or the mapping all leave through here
                // unchanged, after the statement has been closed.
                rethrow(__t)
            }
        }

        /** Static entry for ActivityBannerClassDaoInvoker: what [clear] runs; returns Unit as an object. */
        @JvmStatic
        fun clearStatement(__connection: m3.a_2): Any {
            // Issues the same DELETE as clear, but directly on the provided connection, with no
            // transaction of its own.
            executeSql("DELETE FROM DbClassesReminder", __connection)
            return Unit
        }
    }
}
