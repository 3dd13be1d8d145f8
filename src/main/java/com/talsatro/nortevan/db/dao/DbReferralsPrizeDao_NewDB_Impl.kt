/*
 * Reads and writes DbReferralsPrize rows for the DbReferralsPrizeDao operations, against the
 * RoomDatabase passed to its constructor. Inserts and deletes run synchronously on the caller's
 * thread in a write transaction. referralsPrizesS is an Observable that re-runs its query after
 * each change to the DbReferralsPrize table, and loadMaxTimestamp is a one-shot Maybe. Every SQL
 * statement is a private companion function taking an SQLiteConnection. The instance methods wrap
 * those functions with a connection from the database, while the static entries expose them to
 * callers that bring their own connection. Rows flagged isDeleted are excluded from reads and only
 * leave the table through clearDeleted or clear.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbReferralsPrize
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass

@Suppress("ClassName", "RedundantUnitReturnType", "SENSELESS_COMPARISON", "unused")
public class DbReferralsPrizeDao_NewDB_Impl(
    __db: RoomDatabase,
) : DbReferralsPrizeDao {
    /**
     * Source of connections for all instance methods; assigned once in init and never replaced.
     */
    private val __db: RoomDatabase
  
    /**
     * One adapter per DAO instance, shared by insertAll and, through an explicit DAO argument, by
     * insertAllStatement.
     */
    private val __insertAdapterOfDbReferralsPrize: EntityInsertAdapter<DbReferralsPrize>
    init {
        this.__db = __db
        this.__insertAdapterOfDbReferralsPrize = object : EntityInsertAdapter<DbReferralsPrize>() {
            // With OR REPLACE, inserting a row whose key or unique value already exists replaces
            // the stored row, so repeated syncs update rather than fail.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbReferralsPrize` (`id`,`timestamp`,`isDeleted`,`name`,`description`,`photoUrl`) VALUES (?,?,?,?,?,?)"

            // Positions 1 to 6 match the column list in createQuery one for one; reordering either
            // side alone would write values into the wrong columns.
            protected override fun bind(statement: SQLiteStatement, entity: DbReferralsPrize) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.timestamp)
                // The boolean becomes the integer 1 or 0 because those are the exact values
                // clearDeleted and referralsPrizesQuery filter on.
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindText(4, entity.name)
                statement.bindText(5, entity.description)
                // A null photoUrl is stored as SQL NULL rather than as text, and is read back as
                // null.
                val _tmpPhotoUrl: String? = entity.photoUrl
                if (_tmpPhotoUrl == null) {
                  statement.bindNull(6)
                } else {
                  statement.bindText(6, _tmpPhotoUrl)
                }
            }
        }
    }

    public override fun clear() {
        // Runs on a writable connection inside a transaction, blocking until the delete commits.
        return performBlocking(__db, false, true) { 
                clearStatement(it)
        }
    }

    public override fun insertAll(referralsPrizes: List<DbReferralsPrize>) {
        // One transaction covers the whole list, so a failure on any row leaves none of them
        // written; an empty list writes nothing.
        return performBlocking(__db, false, true) { dbs -> 
                val _result = __insertAdapterOfDbReferralsPrize.insert(dbs, referralsPrizes)
        }
    }

    public override fun referralsPrizesS(): Observable<List<DbReferralsPrize>> {
        // The Observable first emits the current non-deleted prizes, then re-queries and emits
        // again whenever the DbReferralsPrize table changes.
        return RxRoom.createObservable(__db, false, arrayOf(
            "DbReferralsPrize")) { dbs -> 
                referralsPrizesQuery(dbs)
        }
    }

    public override fun loadMaxTimestamp(): Maybe<Long> {
        // Runs read-only without a transaction; a null result completes the Maybe with no value,
        // which is what an empty table produces.
        return RxRoom.createMaybe(__db, true, false) { dbs -> 
                loadMaxTimestampQuery(dbs)
        }
    }

    public override fun clearDeleted() {
        // Only rows flagged 1 are removed, in a separate write transaction.
        return performBlocking(__db, false, true) { 
                clearDeletedStatement(it)
        }
    }

    public companion object {
        /**
         * Empty because no field needs a type converter; each one is bound as a long, text or
         * null.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Deletes every row, deleted or not; closing in finally frees the statement even if step
         * throws.
         */
        private fun clearStatement(_db: SQLiteConnection) {
            val _stmt: SQLiteStatement = _db.prepare("DELETE FROM DbReferralsPrize")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun clearDeletedStatement(_db: SQLiteConnection) {
            // Rows still visible to referralsPrizesQuery (flag 0) are untouched.
            val _stmt: SQLiteStatement = _db.prepare("DELETE FROM DbReferralsPrize WHERE isDeleted = 1")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        private fun referralsPrizesQuery(_db: SQLiteConnection): List<DbReferralsPrize> {
            val _stmt: SQLiteStatement = _db.prepare("SELECT * FROM DbReferralsPrize WHERE isDeleted = 0")
            try {
                // Each column index is resolved by name once and reused for every row; a missing
                // column throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
                val _result: MutableList<DbReferralsPrize> = mutableListOf()
                // The loop ends when step returns false, so with no visible rows the list is empty
                // rather than null.
                while (_stmt.step()) {
                    val _item: DbReferralsPrize
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpTimestamp: Long
                    _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                    val _tmpIsDeleted: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                    // Non-zero means true, but the WHERE clause already restricts the rows to flag
                    // 0.
                    _tmpIsDeleted = _tmp != 0
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    // The NULL check comes first so a missing photoUrl maps to Kotlin null.
                    val _tmpPhotoUrl: String?
                    if (_stmt.isNull(_columnIndexOfPhotoUrl)) {
                      _tmpPhotoUrl = null
                    } else {
                      _tmpPhotoUrl = _stmt.getText(_columnIndexOfPhotoUrl)
                    }
                    _item = DbReferralsPrize(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpName,_tmpDescription,_tmpPhotoUrl)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * An aggregate without GROUP BY yields one row, holding NULL when the table is empty. For
         * example, rows stamped 10, 40 and 25 give 40, and an empty table gives null.
         */
        private fun loadMaxTimestampQuery(_db: SQLiteConnection): Long? {
            val _stmt: SQLiteStatement = _db.prepare("SELECT MAX(timestamp) FROM DbReferralsPrize")
            try {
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
                  // No row at all also gives null.
                  _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        // Static entries for ProductPushReferralDaoInvoker and ListEntityDaoInvoker. Those named after a
        // private function run it: their JVM names are its name, which their Kotlin names cannot take,
        // and the Object return type keeps the JVM signatures apart.

        /** Static entry `clearStatement`: what [clear] runs; returns Unit as an object. */
        @JvmStatic
        @JvmName("clearStatement")
        public fun clearStatementEntry(_db: SQLiteConnection): Any {
            // Opens no transaction; the statement runs on the caller's connection within whatever
            // transaction the caller holds.
            clearStatement(_db)
            return Unit
        }

        /** Static entry `clearDeletedStatement`: what [clearDeleted] runs; returns Unit as an object. */
        @JvmStatic
        @JvmName("clearDeletedStatement")
        public fun clearDeletedStatementEntry(_db: SQLiteConnection): Any {
            clearDeletedStatement(_db)
            return Unit
        }

        /** Static entry `loadMaxTimestampQuery`: the query of [loadMaxTimestamp]; a Long or null. */
        @JvmStatic
        @JvmName("loadMaxTimestampQuery")
        public fun loadMaxTimestampQueryEntry(_db: SQLiteConnection): Any? = loadMaxTimestampQuery(_db)

        /** Static entry `referralsPrizesQuery`: the query of [referralsPrizesS]; a List. */
        @JvmStatic
        @JvmName("referralsPrizesQuery")
        public fun referralsPrizesQueryEntry(_db: SQLiteConnection): Any = referralsPrizesQuery(_db)

        /** What [insertAll] runs; returns Unit as an object. */
        @JvmStatic
        public fun insertAllStatement(dao: DbReferralsPrizeDao_NewDB_Impl, referralsPrizes: List<DbReferralsPrize>, _db: SQLiteConnection): Any {
            // Uses the given DAO's adapter on the supplied connection; transaction handling is
            // left to the caller.
            dao.__insertAdapterOfDbReferralsPrize.insert(_db, referralsPrizes)
            return Unit
        }
    }
}
