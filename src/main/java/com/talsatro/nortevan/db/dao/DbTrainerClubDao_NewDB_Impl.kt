/*
 * Runs the DbTrainerClub link-table operations against a Room database. Writes and deletions block
 * the calling thread, while the two reads are wrapped as RxJava Maybe values that run on the
 * database's query context. Each public method only picks the connection mode and hands a
 * SQLiteConnection to a private helper in the companion object. That helper prepares, binds and
 * steps the SQL, and closes the statement through use. Inserts go through the one adapter held in
 * the instance field, so the companion helper is passed the instance to reach it.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.talsatro.nortevan.data.DbTrainerClub
import io.reactivex.Maybe
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxMaybe

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class DbTrainerClubDao_NewDB_Impl(
    private val __db: RoomDatabase,
) : DbTrainerClubDao {
    /**
     * One adapter per DAO instance supplies the INSERT OR REPLACE statement and the column binding
     * for insertAll.
     */
    private val __insertAdapterOfDbTrainerClub = DbTrainerClubInsertAdapter()

    override fun insertAll(trainers: List<DbTrainerClub>) {
        // The flags ask for a writable connection inside a transaction. An exception on any row
        // rolls back the rows already written in this call, and an empty list writes nothing.
        performBlocking(__db, false, true) { connection ->
            insertRowsOnConnection(this, trainers, connection)
        }
    }

    override fun clear() {
        // Removes every row, whatever its isDeleted flag, unlike clearDeleted.
        performBlocking(__db, false, true) { connection ->
            deleteAllOnConnection(connection)
        }
    }

    override fun clearDeleted() {
        // Only rows flagged isDeleted = 1 are removed; rows with 0 stay.
        performBlocking(__db, false, true) { connection ->
            deleteDeletedOnConnection(connection)
        }
    }

    override fun load(clubId: Long): Maybe<List<DbTrainerClub>> {
        // rxMaybe rejects a context that still holds a Job
        val queryContext = __db.getQueryContext().minusKey(Job)
        // The connection is read-only and runs without a transaction. The helper always returns a
        // list, even an empty one, so this Maybe emits a value and never completes empty.
        return rxMaybe(queryContext) {
            performSuspending(__db, true, false) { connection ->
                selectByClubId(clubId, connection)
            }
        }
    }

    override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
        // rxMaybe rejects a context that still holds a Job
        val queryContext = __db.getQueryContext().minusKey(Job)
        // Here the helper can return null, which rxMaybe turns into an empty completion instead of
        // an emitted value.
        return rxMaybe(queryContext) {
            performSuspending(__db, true, false) { connection ->
                selectMaxTimestamp(companyId, connection)
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun insertRowsOnConnection(
            _implChild: DbTrainerClubDao_NewDB_Impl,
            trainers: List<DbTrainerClub>,
            _connection: SQLiteConnection,
        ) {
            // Insertion runs on the connection the caller already opened, so it joins the
            // transaction that performBlocking started.
            _implChild.__insertAdapterOfDbTrainerClub.insert(_connection, trainers)
        }

        private fun deleteAllOnConnection(_connection: SQLiteConnection) {
            val _stmtDeleteAll = "DELETE FROM DbTrainerClub"
            // use closes the prepared statement even if step throws, and a single step runs the
            // DELETE to completion.
            _connection.prepare(_stmtDeleteAll).use { stmt ->
                stmt.step()
            }
        }

        private fun deleteDeletedOnConnection(_connection: SQLiteConnection) {
            val _stmtDeleteDeleted = "DELETE FROM DbTrainerClub WHERE isDeleted = 1"
            _connection.prepare(_stmtDeleteDeleted).use { stmt ->
                stmt.step()
            }
        }

        private fun selectByClubId(clubId: Long, _connection: SQLiteConnection):List<DbTrainerClub> {
        val _sql = "SELECT * FROM DbTrainerClub WHERE clubId = ?"
        return _connection.prepare(_sql).use { _stmt ->
            var _argIndex = 1
            _stmt.bindLong(_argIndex, clubId)
            // SELECT * gives no fixed column order, so each index is looked up by name. A missing
            // column throws here, before any row is read.
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTimestamp = getColumnIndexOrThrow(_stmt, "timestamp")
            val _columnIndexOfTrainerId = getColumnIndexOrThrow(_stmt, "trainerId")
            val _columnIndexOfClubId = getColumnIndexOrThrow(_stmt, "clubId")
            val _columnIndexOfCompanyId = getColumnIndexOrThrow(_stmt, "companyId")
            val _columnIndexOfIsDeleted = getColumnIndexOrThrow(_stmt, "isDeleted")
            val _result = mutableListOf<DbTrainerClub>()
            // step returns false once the rows run out, so a club with no links yields an empty
            // list rather than null.
            while (_stmt.step()) {
                val _item: DbTrainerClub
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpTrainerId: Long
                _tmpTrainerId = _stmt.getLong(_columnIndexOfTrainerId)
                val _tmpClubId: Long
                _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
                val _tmpCompanyId: Long
                _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                val _tmpIsDeleted: Boolean
                val _tmp: Int
                // isDeleted is stored as an integer, and any nonzero value reads as true; 1 and 2
                // both map to true, 0 maps to false.
                _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                _tmpIsDeleted = _tmp != 0
                // The arguments are positional, so their order must match DbTrainerClub's
                // constructor.
                _item = DbTrainerClub(_tmpId,_tmpTimestamp,_tmpTrainerId,_tmpClubId,_tmpCompanyId,_tmpIsDeleted)
                _result.add(_item)
            }
            _result
        }
    }

        private fun selectMaxTimestamp(companyId: Long, _connection: SQLiteConnection):Long? {
        val _sql: String = "SELECT MAX(timestamp) from DbTrainerClub where companyId = ?"
        return _connection.prepare(_sql).use { _stmt ->
            var _argIndex = 1
            _stmt.bindLong(_argIndex, companyId)
            val _result: Long?
            if (_stmt.step()) {
                val _tmp: Long?
                if (_stmt.isNull(0)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(0)
                }
                _result = _tmp
            } else {
                _result = null
            }
            _result
        }
    }
    }
}
