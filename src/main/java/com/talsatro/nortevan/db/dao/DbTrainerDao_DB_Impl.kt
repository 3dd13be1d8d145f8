/*
 * Implements DbTrainerDao over a Room database. insertAll, clear and clearDeleted block on a
 * writable transaction. The three list reads are RxRoom Observables that rerun their query when a
 * watched table changes, and loadMaxTimestamp is a Maybe built with rxMaybe on the query context.
 * Every public method hands the connection to a companion helper, which prepares the SQL, binds
 * the one argument, steps the rows and closes the statement through use. The read helpers differ
 * only in their SQL, and each maps the same five projected columns by fixed position into Trainer.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.talsatro.nortevan.data.DbTrainer
import com.talsatro.nortevan.data.Trainer
import io.reactivex.Maybe
import io.reactivex.Observable
import androidx.room.util.performBlocking
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.rxMaybe

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class DbTrainerDao_DB_Impl(
    private val __db: RoomDatabase,
) : DbTrainerDao {
    /**
     * Used by every insertAll call; it supplies the twelve-column INSERT OR REPLACE and its
     * binding.
     */
    private val __insertAdapterOfDbTrainer = DbTrainerInsertAdapter()

    override fun insertAll(trainers: List<DbTrainer>) {
        // The connection is writable and runs inside a transaction, so a failure partway through
        // the list rolls back the whole call.
        performBlocking(__db, false, true) { connection ->
            insertRowsOnConnection(this, trainers, connection)
        }
    }

    override fun clear() {
        // Deletes every trainer row regardless of its flags.
        performBlocking(__db, false, true) { connection ->
            deleteAllOnConnection(connection)
        }
    }

    override fun clearDeleted() {
        // Only rows with isDeleted = 1 are removed.
        performBlocking(__db, false, true) { connection ->
            deleteDeletedOnConnection(connection)
        }
    }

    /**
     * The false flag runs the query outside a transaction. Only DbTrainer is watched, so a change
     * there triggers a fresh list.
     */
    override fun trainersInCompanyS(companyId: Long): Observable<List<Trainer>> = RxRoom.createObservable(__db, false, arrayOf("DbTrainer"), { connection ->
        selectTrainersInCompany(companyId, connection)
    })

    /**
     * Emits an empty list while the trainer is missing or deleted, and queries again after any
     * DbTrainer change.
     */
    override fun trainerS(trainerId: Long): Observable<List<Trainer>> = RxRoom.createObservable(__db, false, arrayOf("DbTrainer"), { connection ->
        selectTrainerById(trainerId, connection)
    })

    /**
     * Both tables are watched because the join reads both. A change to a link row's clubId or
     * isDeleted must refresh the list as well.
     */
    override fun trainersInClubS(clubId: Long): Observable<List<Trainer>> = RxRoom.createObservable(__db, false, arrayOf("DbTrainer", "DbTrainerClub"), { connection ->
        selectTrainersInClub(clubId, connection)
    })

    override fun loadMaxTimestamp(companyId: Long): Maybe<Long> {
        // rxMaybe rejects a context that still holds a Job
        val queryContext = __db.getQueryContext().minusKey(Job)
        return rxMaybe(queryContext) {
            // The connection is read-only and runs without a transaction; a null from the helper
            // makes the Maybe complete without a value.
            performSuspending(__db, true, false) { connection ->
                selectMaxTimestamp(companyId, connection)
            }
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        private fun insertRowsOnConnection(
            _implChild: DbTrainerDao_DB_Impl,
            trainers: List<DbTrainer>,
            _connection: SQLiteConnection,
        ) {
            // Runs on the connection that performBlocking opened, so every row lands in that one
            // transaction.
            _implChild.__insertAdapterOfDbTrainer.insert(_connection, trainers)
        }

        private fun deleteAllOnConnection(_connection: SQLiteConnection) {
            val _stmtDeleteAll = "DELETE FROM DbTrainer"
            // A single step runs the DELETE, and use closes the statement even if step throws.
            _connection.prepare(_stmtDeleteAll).use { stmt ->
                stmt.step()
            }
        }

        private fun deleteDeletedOnConnection(_connection: SQLiteConnection) {
            val _stmtDeleteDeleted = "DELETE FROM DbTrainer WHERE isDeleted = 1"
            _connection.prepare(_stmtDeleteDeleted).use { stmt ->
                stmt.step()
            }
        }

        private fun selectTrainersInCompany(companyId: Long, _connection: SQLiteConnection):List<Trainer> {
        val _sql: String = """SELECT 
    DbTrainer.id,
    DbTrainer.displayName,
    DbTrainer.photoUrl,
    DbTrainer.position,
    DbTrainer.description
 FROM DbTrainer WHERE isDeleted = 0 AND companyId = ?"""
        return _connection.prepare(_sql).use { _stmt ->
            var _argIndex = 1
            _stmt.bindLong(_argIndex, companyId)
            // The indices are fixed because the SELECT lists its columns explicitly. Reordering
            // the SELECT list means changing these indices to match.
            val _columnIndexOfId = 0
            val _columnIndexOfDisplayName = 1
            val _columnIndexOfPhotoUrl = 2
            val _columnIndexOfPosition = 3
            val _columnIndexOfDescription = 4
            val _result = mutableListOf<Trainer>()
            while (_stmt.step()) {
                val _item: Trainer
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpDisplayName: String
                // displayName and position are read as non-null Strings with no isNull check,
                // unlike photoUrl and description.
                _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                val _tmpPhotoUrl: String?
                if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                    _tmpPhotoUrl = null
                } else {
                    _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                }
                val _tmpPosition: String
                _tmpPosition = _stmt.getText(_columnIndexOfPosition)
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                // The arguments are positional, so this order must match Trainer's constructor.
                _item = Trainer(_tmpId,_tmpDisplayName,_tmpPhotoUrl,_tmpPosition,_tmpDescription)
                _result.add(_item)
            }
            // An empty result set returns an empty list, never null.
            _result
        }
    }

        /**
         * Uses the same mapping as selectTrainersInCompany; only the WHERE clause differs,
         * matching one id and skipping deleted rows.
         */
        private fun selectTrainerById(trainerId: Long, _connection: SQLiteConnection):List<Trainer> {
        val _sql: String = """SELECT 
    DbTrainer.id,
    DbTrainer.displayName,
    DbTrainer.photoUrl,
    DbTrainer.position,
    DbTrainer.description
 FROM DbTrainer WHERE DbTrainer.id = ? AND DbTrainer.isDeleted = 0"""
        return _connection.prepare(_sql).use { _stmt ->
            var _argIndex = 1
            _stmt.bindLong(_argIndex, trainerId)
            val _columnIndexOfId = 0
            val _columnIndexOfDisplayName = 1
            val _columnIndexOfPhotoUrl = 2
            val _columnIndexOfPosition = 3
            val _columnIndexOfDescription = 4
            val _result = mutableListOf<Trainer>()
            while (_stmt.step()) {
                val _item: Trainer
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpDisplayName: String
                _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                val _tmpPhotoUrl: String?
                if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                    _tmpPhotoUrl = null
                } else {
                    _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                }
                val _tmpPosition: String
                _tmpPosition = _stmt.getText(_columnIndexOfPosition)
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                _item = Trainer(_tmpId,_tmpDisplayName,_tmpPhotoUrl,_tmpPosition,_tmpDescription)
                _result.add(_item)
            }
            _result
        }
    }

        /**
         * The join yields one row per matching link. DISTINCT collapses rows that are identical
         * across all five columns, so a trainer linked twice to the club appears once.
         */
        private fun selectTrainersInClub(clubId: Long, _connection: SQLiteConnection):List<Trainer> {
        val _sql: String = """SELECT DISTINCT
                     
    DbTrainer.id,
    DbTrainer.displayName,
    DbTrainer.photoUrl,
    DbTrainer.position,
    DbTrainer.description

                 FROM DbTrainer
                 INNER JOIN DbTrainerClub ON DbTrainerClub.trainerId = DbTrainer.id
                 WHERE DbTrainerClub.clubId = ?
                     AND DbTrainer.isActive = 1
                     AND DbTrainer.isDeleted = 0
                     AND DbTrainerClub.isDeleted = 0
            """
        return _connection.prepare(_sql).use { _stmt ->
            var _argIndex = 1
            // clubId binds the only placeholder, the DbTrainerClub.clubId filter.
            _stmt.bindLong(_argIndex, clubId)
            val _columnIndexOfId = 0
            val _columnIndexOfDisplayName = 1
            val _columnIndexOfPhotoUrl = 2
            val _columnIndexOfPosition = 3
            val _columnIndexOfDescription = 4
            val _result = mutableListOf<Trainer>()
            while (_stmt.step()) {
                val _item: Trainer
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpDisplayName: String
                _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                val _tmpPhotoUrl: String?
                if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                    _tmpPhotoUrl = null
                } else {
                    _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                }
                val _tmpPosition: String
                _tmpPosition = _stmt.getText(_columnIndexOfPosition)
                val _tmpDescription: String?
                if (_stmt.isNull(_columnIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                }
                _item = Trainer(_tmpId,_tmpDisplayName,_tmpPhotoUrl,_tmpPosition,_tmpDescription)
                _result.add(_item)
            }
            _result
        }
    }

        /**
         * MAX over a company with no rows yields one NULL row, which becomes null here; timestamps
         * 40 and 90 for the company give 90.
         */
        private fun selectMaxTimestamp(companyId: Long, _connection: SQLiteConnection):Long? {
        val _sql: String = "SELECT MAX(timestamp) from DbTrainer where companyId = ?"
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

        /** Static entry for DaoCallDispatcher: what [clear] runs; returns Unit as an object. */
        @JvmStatic
        fun deleteAllLambda(_connection: SQLiteConnection): Any {
            // Runs directly on the caller's connection with no performBlocking wrapper, so opening
            // any transaction is left to the caller.
            deleteAllOnConnection(_connection)
            return Unit
        }
    }
}
