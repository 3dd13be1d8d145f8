/*
 * Keeps remote-account rows in a Room database and fills in the DbRemoteAccountDao contract with
 * raw SQLite statements. The writes clear, clearDeleted and insertAll run at once on the calling
 * thread as write transactions. The reads come back as RxJava sources that run their query only
 * when subscribed. Every insert goes through one shared adapter built in the constructor, which
 * maps each DbRemoteAccount onto eight numbered placeholders. Booleans are stored as 1 or 0, and
 * soft-deleted rows (isDeleted = 1) are left out of every read except loadMaxTimestamp.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbRemoteAccount
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.reflect.KClass

@Suppress(
    names = ["UNCHECKED_CAST", "DEPRECATION"]
)
public class DbRemoteAccountDao_NewDB_Impl(
    __db: RoomDatabase,
) : DbRemoteAccountDao {
    private val db: RoomDatabase

    /**
     * Built once in init and reused by insertAll and the companion's insertAllConnection. Its
     * insert call prepares the INSERT once, then binds and steps it for each entity in the list.
     */
    private val __insertAdapterOfDbRemoteAccount: EntityInsertAdapter<DbRemoteAccount>
    init {
        db = __db
        this.__insertAdapterOfDbRemoteAccount = object :
                EntityInsertAdapter<DbRemoteAccount>() {
            // With INSERT OR REPLACE, a new row that breaks a unique constraint on an existing row
            // replaces that row instead of failing, so inserting the same account again overwrites
            // it. This column list fixes the bind indexes used below.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbRemoteAccount` (`id`,`timestamp`,`isDeleted`,`companyId`,`homeClubId`,`isSelected`,`remoteId`,`businessNumber`) VALUES (?,?,?,?,?,?,?,?)"

            // Bind indexes are 1-based and follow the column list: id is at 1 and businessNumber
            // at 8.
            protected override fun bind(statement: SQLiteStatement, entity: DbRemoteAccount) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.timestamp)
                // SQLite has no boolean type, so true is stored as 1 and false as 0. The reads
                // below turn any nonzero value back into true.
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.bindLong(3, _tmp.toLong())
                statement.bindLong(4, entity.companyId)
                statement.bindLong(5, entity.homeClubId)
                val _tmp_1: Int = if (entity.isSelected) 1 else 0
                statement.bindLong(6, _tmp_1.toLong())
                statement.bindLong(7, entity.remoteId)
                // businessNumber is the only nullable field, so it alone needs a null branch. Null
                // is bound as SQL NULL, and any other value is bound as text.
                val _tmpBusinessNumber: String? = entity.businessNumber
                if (_tmpBusinessNumber == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpBusinessNumber)
                }
            }
        }
    }

    /**
     * Deletes every row, whether soft-deleted or not, in one write transaction that blocks the
     * caller.
     */
    public override fun clear() {
        performBlocking(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbRemoteAccount")
            // The finally block closes the statement even when step throws, so the prepared
            // statement is released on both paths.
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The whole list is written in one transaction, so an error part way through rolls back every
     * row of this call. An empty list writes nothing.
     */
    public override fun insertAll(accounts: List<DbRemoteAccount>): Unit = performBlocking(db, false, true) { _connection ->
        __insertAdapterOfDbRemoteAccount.insert(_connection, accounts)
    }

    /**
     * Hard-deletes only the rows flagged isDeleted = 1. Rows with 0 stay.
     */
    public override fun clearDeleted(): Unit = performBlocking(db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbRemoteAccount WHERE isDeleted = 1")
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Runs once per subscription in a read-only context and emits every non-deleted account. It
     * does not re-emit when the table changes, unlike remoteAccountsDetailsS. An empty table gives
     * an empty list rather than an error.
     */
    public override fun loadDbRemoteAccounts(): Single<List<DbRemoteAccount>> {
        val _functionReference: (SQLiteConnection) -> List<DbRemoteAccount> =
            { _connection ->
                val _sql: String = "SELECT * FROM DbRemoteAccount WHERE isDeleted = 0"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Indexes are looked up by name because SELECT * takes its column order from
                    // the table definition. A missing column throws here, before any row is read.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
                    val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
                    val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                    val _columnIndexOfHomeClubId: Int = getColumnIndexOrThrow(_stmt, "homeClubId")
                    val _columnIndexOfIsSelected: Int = getColumnIndexOrThrow(_stmt, "isSelected")
                    val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
                    val _columnIndexOfBusinessNumber: Int = getColumnIndexOrThrow(_stmt, "businessNumber")
                    val _result: MutableList<DbRemoteAccount> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: DbRemoteAccount
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpTimestamp: Long
                        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                        val _tmpIsDeleted: Boolean
                        val _tmp: Int
                        // The stored 1 or 0 comes back as Long, is narrowed to Int and compared
                        // with 0, so any nonzero value counts as true.
                        _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                        _tmpIsDeleted = _tmp != 0
                        val _tmpCompanyId: Long
                        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                        val _tmpHomeClubId: Long
                        _tmpHomeClubId = _stmt.getLong(_columnIndexOfHomeClubId)
                        val _tmpIsSelected: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsSelected).toInt()
                        _tmpIsSelected = _tmp_1 != 0
                        val _tmpRemoteId: Long
                        _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
                        val _tmpBusinessNumber: String?
                        if (_stmt.isNull(_columnIndexOfBusinessNumber)) {
                            _tmpBusinessNumber = null
                        } else {
                            _tmpBusinessNumber = _stmt.getText(_columnIndexOfBusinessNumber)
                        }
                        // Arguments are passed in the same order as the columns of the INSERT
                        // statement above.
                        _item = DbRemoteAccount(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpCompanyId,_tmpHomeClubId,_tmpIsSelected,_tmpRemoteId,_tmpBusinessNumber)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
        return RxRoom.createSingle<List<DbRemoteAccount>>(db, true, false, _functionReference)
    }

    /**
     * Returns the largest timestamp across all rows, soft-deleted ones included. MAX over an empty
     * table still yields one row holding NULL, so the result is null and the Maybe completes with
     * no value instead of emitting 0.
     */
    public override fun loadMaxTimestamp(): Maybe<Long> {
        val _functionReference: (SQLiteConnection) -> Long? = { _connection ->
            val _sql: String = "SELECT MAX(timestamp) from DbRemoteAccount"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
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
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        return RxRoom.createMaybe<Long>(db, true, false, _functionReference)
    }

    /**
     * A live query that re-runs and emits a new list whenever DbClub, DbRemoteAccount or DbCompany
     * changes. The inner JOIN drops accounts whose company row is missing or flagged deleted.
     * companyClubs counts only clubs of the same company that are neither deleted nor hidden. For
     * example, a company with three clubs, one of them hidden, gives companyClubs = 2.
     */
    public override fun remoteAccountsDetailsS(): Observable<List<RemoteAccountDetails>> {
        val _functionReference: (SQLiteConnection) -> List<RemoteAccountDetails> =
            { _connection ->
                val _sql: String = """SELECT
            DbRemoteAccount.id,
            DbCompany.id as companyId,
            DbRemoteAccount.homeClubId,
            DbRemoteAccount.isSelected,
            DbCompany.name as companyName,
            DbCompany.photoUrl as companyPhotoUrl,
            DbRemoteAccount.businessNumber as businessNumber,
            (SELECT COUNT(*) FROM DbClub
                WHERE DbClub.isDeleted = 0 AND DbClub.isHidden = 0 AND DbClub.companyId = DbRemoteAccount.companyId
            ) as companyClubs,
            DbRemoteAccount.remoteId
            FROM DbRemoteAccount
            JOIN DbCompany ON (DbCompany.isDeleted = 0 AND DbCompany.id = companyId)
            WHERE DbRemoteAccount.isDeleted = 0"""
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // These indexes are fixed to positions in the SELECT list, from id at 0 to
                    // remoteId at 8. Adding, removing or reordering a selected column means
                    // updating them to match.
                    val _columnIndexOfId: Int = 0
                    val _columnIndexOfCompanyId: Int = 1
                    val _columnIndexOfHomeClubId: Int = 2
                    val _columnIndexOfIsSelected: Int = 3
                    val _columnIndexOfCompanyName: Int = 4
                    val _columnIndexOfCompanyPhotoUrl: Int = 5
                    val _columnIndexOfBusinessNumber: Int = 6
                    val _columnIndexOfCompanyClubs: Int = 7
                    val _columnIndexOfRemoteId: Int = 8
                    val _result_1: MutableList<RemoteAccountDetails> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: RemoteAccountDetails
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                        val _tmpCompanyId: Long
                        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
                        val _tmpHomeClubId: Long
                        _tmpHomeClubId = _stmt.getLong(_columnIndexOfHomeClubId)
                        val _tmpIsSelected: Boolean
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsSelected).toInt()
                        _tmpIsSelected = _tmp != 0
                        val _tmpCompanyName: String
                        _tmpCompanyName = _stmt.getText(_columnIndexOfCompanyName)
                        val _tmpCompanyPhotoUrl: String?
                        if (_stmt.isNull(_columnIndexOfCompanyPhotoUrl)) {
                            _tmpCompanyPhotoUrl = null
                        } else {
                            _tmpCompanyPhotoUrl = _stmt.getText(_columnIndexOfCompanyPhotoUrl)
                        }
                        val _tmpBusinessNumber: String?
                        if (_stmt.isNull(_columnIndexOfBusinessNumber)) {
                            _tmpBusinessNumber = null
                        } else {
                            _tmpBusinessNumber = _stmt.getText(_columnIndexOfBusinessNumber)
                        }
                        val _tmpCompanyClubs: Int
                        // COUNT(*) is read as Long and narrowed to Int.
                        _tmpCompanyClubs = _stmt.getLong(_columnIndexOfCompanyClubs).toInt()
                        val _tmpRemoteId: Long
                        _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId)
                        // The argument order differs from the column order: businessNumber is read
                        // from column 6 but passed last, after remoteId.
                        _item = RemoteAccountDetails(_tmpId,_tmpCompanyId,_tmpHomeClubId,_tmpIsSelected,_tmpCompanyName,_tmpCompanyPhotoUrl,_tmpCompanyClubs,_tmpRemoteId,_tmpBusinessNumber)
                        _result_1.add(_item)
                    }
                    _result_1
                } finally {
                    _stmt.close()
                }
            }
        // The false flag means the query runs outside a transaction. The three table names are the
        // ones whose changes trigger a new emission.
        return RxRoom.createObservable<List<RemoteAccountDetails>>(db, false, arrayOf<String>("DbClub", "DbRemoteAccount", "DbCompany"), _functionReference)
    }

    public companion object {
        /**
         * No type converters are needed, because every field maps directly to an integer or text
         * column.
         */
        public fun getRequiredConverters(): List<KClass<out Any>> = emptyList()

        /** Static entry for ListEntityDaoInvoker: what [insertAll] runs; returns Unit as an object. */
        @JvmStatic
        public fun insertAllConnection(dao: DbRemoteAccountDao_NewDB_Impl, entities: List<DbRemoteAccount>, _connection: SQLiteConnection): Any {
            // Uses the caller's connection as it is, so unlike insertAll it opens no transaction
            // of its own. Whether these rows commit together depends on the caller.
            dao.__insertAdapterOfDbRemoteAccount.insert(_connection, entities)
            return Unit
        }
    }
}
