/*
 * Stores and reads DbTorraVio rows in the DbClassesReminder table of a Room database, implementing
 * DbTorraVioDao. Each write (insert, insertAll, deleteReminder, clear) goes through
 * performBlocking as a blocking read-write transaction. That call hands a connection to a
 * companion helper, which drives the shared insert or delete adapter or runs a raw statement.
 * loadAll instead returns a deferred read: nothing touches the database until it is subscribed,
 * and then one read-only query maps every row back to DbTorraVio. A single RoomConverters instance
 * is used both when binding reminderPeriod and when reading it back.
 */
package com.talsatro.nortevan.db.dao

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
 * Every method borrows connections from this RoomDatabase. The instance is also passed into the
 * companion helpers so they can reach its adapters and converter.
 */
internal class DbTorraVioDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbTorraVioDao {

    /**
     * The same converter serves the insert binding and loadAllWith, so a period written as an Int
     * is read back through the matching function.
     */
    private val roomConverters = RoomConverters()

    private val insertAdapter =
        object :
            EntityInsertAdapter<DbTorraVio>() {

            // With OR REPLACE, an insert that conflicts on a key replaces the stored row instead
            // of failing.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbClassesReminder` (`id`,`startTime`,`clubName`,`className`,`clubZone`,`reminderPeriod`,`isStandby`) VALUES (?,?,?,?,?,?,?)"

            @Suppress("DEPRECATION", "REDUNDANT_PROJECTION")
            override fun bind(
                statement: c_2,
                entity: DbTorraVio,
            ) {
                // Parameter indexes are 1-based and must follow the column list in createQuery: 1
                // id, 2 startTime, 3 clubName, 4 className, 5 clubZone, 6 reminderPeriod, 7
                // isStandby.
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.startTime)
                statement.bindText(3, entity.clubName)
                statement.bindText(4, entity.className)
                // clubZone is the only nullable field bound here, so a null is bound as SQL NULL
                // rather than as text.
                val _tmpClubZone: String? = entity.clubZone
                if (_tmpClubZone == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpClubZone)
                }
                // The period is stored as the Int from fromTorraVioPeriodToInt, widened to Long;
                // loadAllWith reverses this with fromIntToTorraVioPeriod.
                statement.bindLong(
                    6,
                    roomConverters.fromTorraVioPeriodToInt((entity.reminderPeriod)).toLong()
                )
                // The boolean is stored as 0 or 1; for example, isStandby true binds 1.
                val _tmp: Int = if (entity.isStandby) 1 else 0
                statement.bindLong(7, _tmp.toLong())
            }
        }

    private val deleteAdapter =
        object :
            EntityDeleteOrUpdateAdapter<DbTorraVio>() {
            // Only id is bound, so rows are matched by id alone: the other fields of the passed
            // reminder are ignored, and an id with no row deletes nothing.
            public override fun createQuery(): String =
                "DELETE FROM `DbClassesReminder` WHERE `id` = ?"

            override fun bind(statement: c_2, entity: DbTorraVio) {
                statement.bindLong(1, entity.id)
            }
        }

    override fun insert(reminder: DbTorraVio) {
        // The arguments mean read-only false and in-transaction true, so the insert runs in a
        // write transaction and blocks the calling thread until it finishes.
        performBlocking(__db, false, true) { _connection -> insertWith(this, reminder, _connection) }
    }

    override fun insertAll(reminders: List<DbTorraVio>) {
        // The whole list is written inside one transaction; if any row throws, the exception
        // escapes performBlocking. An empty list writes nothing.
        performBlocking(__db, false, true) { _connection -> insertAllWith(this, reminders, _connection) }
    }

    override fun deleteReminder(reminder: DbTorraVio) {
        performBlocking(__db, false, true) { _connection -> deleteReminderWith(this, reminder, _connection) }
    }

    override fun clear() {
        // Removes every row with no condition; on an empty table it simply affects nothing.
        performBlocking(
            __db, false, true,
            { _connection -> executeSql("DELETE FROM DbClassesReminder", _connection) }
        )
    }

    override fun loadAll(): pg.e_2<List<DbTorraVio>> {
        val _rawStmt: String = "SELECT * FROM DbClassesReminder"
        // The lambda captures the SQL and this DAO so that the connection-level helper can reach
        // roomConverters.
        val query: (m3.a_2) -> List<DbTorraVio> = { _connection -> loadAllWith(_rawStmt, this, _connection) }
        // Runs the query once on the database's query context; that context must not carry a Job.
        val jobKey = kotlinx.coroutines.Job
        // Removing the Job key guarantees that the check below passes, because rxMaybe refuses a
        // context that holds a Job.
        val context = __db.getQueryContext().minusKey(jobKey)
        // The query is read-only with no transaction, and it runs only when the block is invoked,
        // which happens on subscription.
        val block = suspend { androidx.room.util.performSuspending(__db, true, false, query) }
        require(context.get(jobKey) == null) {
            "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
        }
        // rxMaybe runs the block for each subscription. Since the list is never null, the Maybe
        // emits a value, possibly an empty list, rather than completing empty.
        return kotlinx.coroutines.rx2.rxMaybe(context) { block() }
    }

    companion object {
        @JvmStatic
        fun saveAll(dao: DbTorraVioDao_DB_Impl, list: List<DbTorraVio>, connection: androidx.sqlite.SQLiteConnection): Any = Unit.also { insertAllWith(dao, list, connection) }
        /**
         * Reports no converters to be supplied from outside, because RoomConverters is created
         * directly in the class.
         */
        val requiredConverters: List<ji.d_2<*>>
            get() = emptyList()

        /**
         * Declared as Nothing so that the catch blocks below type-check as never completing
         * normally. The throwable is rethrown unchanged.
         */
        private fun rethrow(t: Throwable): Nothing {
            throw t
        }

        private fun insertWith(__dao: DbTorraVioDao_DB_Impl, reminders: DbTorraVio, __connection: m3.a_2): Unit {
            __dao.insertAdapter.insert(__connection, reminders)
        }

        private fun insertAllWith(__dao: DbTorraVioDao_DB_Impl, reminders: List<DbTorraVio>, __connection: m3.a_2): Unit {
            // The adapter inserts each element of the list in turn.
            __dao.insertAdapter.insert(__connection, reminders)
        }

        private fun deleteReminderWith(__dao: DbTorraVioDao_DB_Impl, reminders: DbTorraVio, __connection: m3.a_2): Unit {
            // handle binds the reminder's id and executes the delete. The count of affected rows
            // that it returns is dropped.
            __connection.let { __dao.deleteAdapter.handle(it, reminders) }
        }

        /**
         * Prepares the statement, steps it once and closes it in finally, even if step throws. It
         * suits statements that return no rows.
         */
        private fun executeSql(sql: String, __connection: m3.a_2): Unit {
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

        private fun loadAllWith(sql: String, __dao: DbTorraVioDao_DB_Impl, __connection: m3.a_2): List<DbTorraVio> {
            try {
                val _stmt: m3.c_2 = __connection.prepare(sql)
                try {
                    // Indexes are looked up by name once per query, because SELECT * fixes no
                    // column order. A missing column throws before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                    val _columnIndexOfClubName: Int = getColumnIndexOrThrow(_stmt, "clubName")
                    val _columnIndexOfClassName: Int = getColumnIndexOrThrow(_stmt, "className")
                    val _columnIndexOfClubZone: Int = getColumnIndexOrThrow(_stmt, "clubZone")
                    val _columnIndexOfReminderPeriod: Int = getColumnIndexOrThrow(_stmt, "reminderPeriod")
                    val _columnIndexOfIsStandby: Int = getColumnIndexOrThrow(_stmt, "isStandby")
                    val _result: MutableList<DbTorraVio> =
                        mutableListOf<DbTorraVio>()
                    // Each pass adds one DbTorraVio, so an empty table yields an empty list.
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
                        // The stored Long is narrowed to Int before conversion; for example, a
                        // stored 3L reaches fromIntToTorraVioPeriod as 3.
                        _tmpReminderPeriod = __dao.roomConverters.fromIntToTorraVioPeriod((_stmt.getLong(_columnIndexOfReminderPeriod).toInt()))
                        val _tmpIsStandby: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsStandby).toInt()
                        // Any nonzero value counts as true, so a stored 2 gives true and 0 gives
                        // false.
                        _tmpIsStandby = _tmp != 0
                        // The arguments are positional, so their order must match the DbTorraVio
                        // constructor.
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
                rethrow(__t)
            }
        }

        /** Static entry for ActivityBannerClassDaoInvoker: what [clear] runs; returns Unit as an object. */
        @JvmStatic
        fun clearStatement(__connection: m3.a_2): Any {
            // Runs the same SQL as clear, but on the caller's connection and without the
            // transaction that performBlocking opens.
            executeSql("DELETE FROM DbClassesReminder", __connection)
            return Unit
        }
    }
}
