/*
 * Stores and reads DbClassesTag rows through Room. Each public method hands Room a runner that
 * receives a connection and calls a static companion routine. Writes block the caller inside a
 * write transaction. Reads are either an RxRoom observable that re-runs when any of the three
 * joined tables changes, or one-shot results built with rxMaybe on the database's query context.
 * Both tag queries keep tags that are not soft-deleted and are linked through DbClassesTypeTag to
 * a live class of the club. Each routine closes its prepared statement in a finally block.
 */
package com.talsatro.nortevan.db.dao

import kotlinx.coroutines.rx2.rxMaybe
import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.nortevan.data.DbClassesTag
import com.talsatro.nortevan.db.RoomConverters
import java.time.Instant
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import kotlin.reflect.KClass
import m3.a_2
import m3.c_2

@Suppress("unused", "ClassName")
class DbClassesTagDao_NewDB_Impl(private val db: RoomDatabase) : DbClassesTagDao {
    /**
     * This converter is reached by the static routines through their dao argument. Only the period
     * query uses it, to turn its Instant bounds into bound text.
     */
    private val roomConverters = RoomConverters()
    /**
     * Binds one entity per execution. Placeholder positions 1 to 6 must follow the column order in
     * createQuery; reordering either side writes values into the wrong columns.
     */
    private val insertAdapterOfDbClassesTag = object : EntityInsertAdapter<DbClassesTag>() {
        // OR REPLACE deletes and rewrites a row that collides on a key instead of raising a
        // constraint error, so reinserting a fresher copy overwrites the stored one.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesTag` (`id`,`timestamp`,`name`,`type`,`photoUrl`,`isDeleted`) VALUES (?,?,?,?,?,?)"
        override fun bind(statement: c_2, entity: DbClassesTag) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            statement.bindText(3, entity.name)
            // Nullable columns need an explicit bindNull; type and photoUrl are the only optional
            // fields of this entity.
            val _tmpType: String? = entity.type
            if (_tmpType == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpType)
            }
            val _tmpPhotoUrl: String? = entity.photoUrl
            if (_tmpPhotoUrl == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpPhotoUrl)
            }
            // Booleans are stored as integers, 1 for true and 0 for false; the reads below treat
            // any nonzero value as true.
            val _tmp: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(6, _tmp.toLong())
        }
    }

    override fun insertAll(classes: List<DbClassesTag>) {
        // The runner defers the work until Room supplies a connection.
        val _runner = { _connection: a_2 -> runInsertAll(this, classes, _connection) }
        // The flags mean not read-only and in a transaction, so the whole list is written in one
        // write transaction. A failure part way rolls back every row, and the call blocks the
        // calling thread.
        performBlocking(db, false, true, _runner)
    }

    override fun classesTagsForPeriodS(
        clubId: Long,
        from: Instant,
        to: Instant,
    ): pg.g_2<List<DbClassesTag>> {
        // The routine takes from, to, then clubId, which matches the placeholder order in its SQL
        // rather than this method's parameter order.
        val _runner = { _connection: a_2 -> runClassesTagsForPeriod(this, from, to, clubId, _connection) }
        // These are the tables the query reads, so a change to tags, type-tag links or classes
        // re-runs the runner and emits a fresh list.
        return androidx.room.RxRoom.createObservable(
            db,
            false,
            arrayOf("DbClassesTag", "DbClassesTypeTag", "DbClasses"),
            _runner
        )
    }

    override fun load(clubId: Long): pg.e_2<List<DbClassesTag>> {
        val _runner = { _connection: a_2 -> runLoad(clubId, _connection) }
        // The query runs as a Maybe on the database's query context, which must not contain a job
        val queryContext = db.getQueryContext()
        // With the Job removed, the result's lifetime is governed only by disposing its
        // subscription, not by the database's own coroutine scope.
        val context = queryContext.minusKey(kotlinx.coroutines.Job)
        // Read-only and outside a transaction, since this is a single SELECT.
        val task = suspend { performSuspending(db, true, false, _runner) }
        if (context.get(kotlinx.coroutines.Job) != null) {
            throw IllegalArgumentException("Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context")
        }
        return rxMaybe(context) { task() }
    }

    override fun loadMaxTimestamp(): pg.e_2<Long> {
        val _runner = { _connection: a_2 -> queryMaxTimestamp(_connection) }
        val queryContext = db.getQueryContext()
        val context = queryContext.minusKey(kotlinx.coroutines.Job)
        val task = suspend { performSuspending(db, true, false, _runner) }
        if (context.get(kotlinx.coroutines.Job) != null) {
            throw IllegalArgumentException("Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context")
        }
        // If the routine returns null, as it does for an empty table, rxMaybe completes without
        // emitting a value instead of emitting null.
        return rxMaybe(context) { task() }
    }

    override fun clear() {
        val _runner = { _connection: a_2 -> runClear(_connection) }
        // Deletes every tag row, flagged or not, in one blocking write transaction.
        performBlocking(db, false, true, _runner)
    }

    override fun clearDeleted() {
        val _runner = { _connection: a_2 -> runClearDeleted(_connection) }
        performBlocking(db, false, true, _runner)
    }

    companion object {
        @JvmStatic
        fun runClear(_connection: a_2) {
            // There is no WHERE clause, so the table is emptied; a single step executes the
            // statement.
            val _stmt: c_2 = _connection.prepare("DELETE FROM DbClassesTag")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun runLoad(clubId: Long, _connection: a_2): List<DbClassesTag> {
            // The nesting reads inside out. Live classes of the club give class type ids, live
            // type-tag links for those types give tag ids, and live tags with those ids are
            // returned. Example: club 5 with a live class of type 2, which is linked to tags 10
            // and 11, yields both tags if neither is deleted.
            val _sql: String = "SELECT *\n" +
                "            FROM DbClassesTag\n" +
                "            WHERE DbClassesTag.isDeleted = 0\n" +
                "            AND DbClassesTag.id\n" +
                "            IN (\n" +
                "                SELECT DISTINCT DbClassesTypeTag.tagId\n" +
                "                FROM DbClassesTypeTag\n" +
                "                WHERE DbClassesTypeTag.isDeleted = 0\n" +
                "                AND DbClassesTypeTag.classesTypeId\n" +
                "                IN (\n" +
                "                    SELECT DbClasses.classesTypeId\n" +
                "                    FROM DbClasses\n" +
                "                    WHERE DbClasses.isDeleted = 0\n" +
                "                    AND DbClasses.clubId = ?)\n" +
                "                    )"
            val _stmt: c_2 = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The SQL has a single placeholder, the club id.
                _stmt.bindLong(_argIndex, clubId)
                // Positions are looked up by name from SELECT *, so the mapping does not depend on
                // column order, and a missing column throws instead of reading the wrong one.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _cursorIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbClassesTag> = mutableListOf()
                // Each step yields one row; the list stays empty when no tag matches.
                while (_stmt.step()) {
                    val _item: DbClassesTag
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                    val _tmpName: String
                    // name is read without a null check because the entity takes it as non-null.
                    _tmpName = _stmt.getText(_cursorIndexOfName)
                    val _tmpType: String?
                    if (_stmt.isNull(_cursorIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_cursorIndexOfType)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_cursorIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_cursorIndexOfPhotoUrl)
                    }
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    // Any nonzero value reads as true; the query's isDeleted = 0 filter makes this
                    // false for every row it returns.
                    _tmp = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp != 0
                    _item = DbClassesTag(_tmpId,_tmpTimestamp,_tmpName,_tmpType,_tmpPhotoUrl,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun queryMaxTimestamp(_connection: a_2): Long? {
            // MAX over an empty table still returns one row whose value is NULL.
            val _sql: String = "SELECT MAX(timestamp) from DbClassesTag"
            val _stmt: c_2 = _connection.prepare(_sql)
            try {
                val _result: Long?
                if (_stmt.step()) {
                    var _tmp: Long?
                    if (_stmt.isNull(0)) {
                        // The NULL that MAX gives for an empty table becomes null here.
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0)
                    }
                    _result = _tmp
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun runClassesTagsForPeriod(
            dao: DbClassesTagDao_NewDB_Impl,
            from: Instant,
            to: Instant,
            clubId: Long,
            _connection: a_2,
        ): List<DbClassesTag> {
            // Uses the same tag nesting as runLoad, but only counts classes whose startDate lies
            // strictly between the two bounds. A class starting exactly at from or at to is
            // excluded.
            val _sql: String = "SELECT *\n" +
                "            FROM DbClassesTag\n" +
                "            WHERE DbClassesTag.isDeleted = 0\n" +
                "            AND DbClassesTag.id\n" +
                "            IN (\n" +
                "                SELECT DISTINCT DbClassesTypeTag.tagId\n" +
                "                FROM DbClassesTypeTag\n" +
                "                WHERE DbClassesTypeTag.isDeleted = 0\n" +
                "                AND DbClassesTypeTag.classesTypeId\n" +
                "                IN (\n" +
                "                    SELECT DbClasses.classesTypeId\n" +
                "                    FROM DbClasses\n" +
                "                    WHERE DbClasses.isDeleted = 0\n" +
                "                    AND DbClasses.startDate > ?\n" +
                "                    AND DbClasses.startDate < ?\n" +
                "                    AND DbClasses.clubId = ?)\n" +
                "                )"
            val _stmt: c_2 = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Each Instant is turned into text by the converter and compared with startDate as
                // stored. If the converter returns null, NULL is bound, the comparison never
                // holds, and the list is empty.
                val _tmp: String? = dao.roomConverters.instantToString(from)
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp)
                }
                // Indexes 1, 2 and 3 follow the placeholders in the SQL: lower bound, upper bound,
                // club.
                _argIndex = 2
                val _tmp_1: String? = dao.roomConverters.instantToString(to)
                if (_tmp_1 == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, _tmp_1)
                }
                _argIndex = 3
                _stmt.bindLong(_argIndex, clubId)
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _cursorIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _result: MutableList<DbClassesTag> = mutableListOf()
                while (_stmt.step()) {
                    val _item: DbClassesTag
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_cursorIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_cursorIndexOfTimestamp)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_cursorIndexOfName)
                    val _tmpType: String?
                    if (_stmt.isNull(_cursorIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_cursorIndexOfType)
                    }
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_cursorIndexOfPhotoUrl)) {
                        _tmpPhotoUrl = null
                    } else {
                        _tmpPhotoUrl = _stmt.getText(_cursorIndexOfPhotoUrl)
                    }
                    val _tmpIsDeleted: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
                    _tmpIsDeleted = _tmp_2 != 0
                    _item = DbClassesTag(_tmpId,_tmpTimestamp,_tmpName,_tmpType,_tmpPhotoUrl,_tmpIsDeleted)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun runClearDeleted(_connection: a_2) {
            // Only rows flagged exactly 1 are hard-deleted.
            val _stmt: c_2 = _connection.prepare("DELETE FROM DbClassesTag WHERE isDeleted = 1")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        @JvmStatic
        fun runInsertAll(
            dao: DbClassesTagDao_NewDB_Impl,
            classes: List<DbClassesTag>,
            _connection: a_2,
        ) {
            // Delegates to the adapter, which binds and executes each entity of the list on this
            // connection.
            dao.insertAdapterOfDbClassesTag.insert(_connection, classes)
        }

        /**
         * Reports no required converters; roomConverters is built directly by this class.
         */
        val requiredConverters: List<KClass<*>>
            get() = emptyList()

        /** Static entry for ClassesTagDaoCallback: [runClassesTagsForPeriod] for [clubId] between [from] and [to]. */
        @JvmStatic
        fun getInRangeLambda(
            dao: DbClassesTagDao_NewDB_Impl,
            from: Instant,
            to: Instant,
            clubId: Long,
            _connection: a_2,
        ): List<DbClassesTag> = runClassesTagsForPeriod(dao, from, to, clubId, _connection)

        /** Static entry for DaoBoundCallback: what [insertAll] runs; returns Unit as an object. */
        @JvmStatic
        fun insertAllLambda(dao: DbClassesTagDao_NewDB_Impl, classes: List<DbClassesTag>, _connection: a_2): Any {
            // Returning Unit as Any gives callers that expect an object result a value instead of
            // a void return.
            runInsertAll(dao, classes, _connection)
            return Unit
        }
    }
}
