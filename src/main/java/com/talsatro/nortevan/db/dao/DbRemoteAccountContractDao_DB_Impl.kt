/*
 * Runs the remote account contract queries against a Room database. Writes share one insert
 * adapter and block the caller inside a write transaction. loadMaxTimestamp returns a Maybe, and
 * loadByStatuses returns a Flowable tied to four tables. loadByStatuses builds its SQL once per
 * call, sizing the IN list to the statuses given. Each time the query runs, it binds the statuses
 * and maps each row to a RemoteAccountContract by column position.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom.Companion.createFlowable
import androidx.room.RxRoom.Companion.createMaybe
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbRemoteAccountContract
import com.talsatro.nortevan.data.RemoteAccountContract
import io.reactivex.Flowable
import io.reactivex.Maybe
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection

internal class DbRemoteAccountContractDao_DB_Impl(
    private val __db: RoomDatabase
) : DbRemoteAccountContractDao {
    /**
     * Binds the eleven columns in createQuery's order. Booleans become 1 or 0, and the three
     * nullable date strings become SQL NULL when absent. INSERT OR REPLACE makes a key conflict
     * overwrite the stored row.
     */
    private val insertAdapterOfDbRemoteAccountContract = object : EntityInsertAdapter<DbRemoteAccountContract>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `DbRemoteAccountContract` (`id`,`timestamp`,`isDeleted`,`status`,`startDate`,`cancelDate`,`endDate`,`companyId`,`paymentPlanId`,`remoteAccountId`,`isAdditional`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(
            statement: SQLiteStatement,
            entity: DbRemoteAccountContract
        ) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.timestamp)
            val _tmp: Int = if (entity.isDeleted) 1 else 0
            statement.bindLong(3, _tmp.toLong())
            statement.bindText(4, entity.status)
            // Nullable dates need bindNull because bindText takes a non-null String, and the same
            // pattern repeats for cancelDate and endDate.
            val _tmpStartDate: String? = entity.startDate
            if (_tmpStartDate == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpStartDate)
            }

            val _tmpCancelDate: String? = entity.cancelDate
            if (_tmpCancelDate == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpCancelDate)
            }

            val _tmpEndDate: String? = entity.endDate
            if (_tmpEndDate == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpEndDate)
            }

            statement.bindLong(8, entity.companyId)
            statement.bindLong(9, entity.paymentPlanId)
            statement.bindLong(10, entity.remoteAccountId)
            val _tmp_1: Int = if (entity.isAdditional) 1 else 0
            statement.bindLong(11, _tmp_1.toLong())
        }
    }

    override fun clear() {
        // Uses a writable connection in a transaction and returns once every contract row is
        // deleted.
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbRemoteAccountContract")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun clearDeleted() {
        // Live contracts are kept, and only rows with isDeleted = 1 are removed.
        performBlocking(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbRemoteAccountContract WHERE isDeleted = 1")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override fun insertAll(accounts: List<DbRemoteAccountContract>) {
        // All entities go in one transaction, so an exception rolls back the rows this call
        // inserted.
        performBlocking(__db, false, true) { _connection ->
            insertAdapterOfDbRemoteAccountContract.insert(_connection, accounts)
        }
    }

    override fun loadMaxTimestamp(): Maybe<Long> {
        val _sql: String = "SELECT MAX(timestamp) from DbRemoteAccountContract"
        // MAX on an empty table returns a single NULL row, which lands in the isNull branch. The
        // null result leaves the Maybe empty instead of emitting 0.
        return createMaybe(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Long?
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _result = null
                    } else {
                        _result = _stmt.getLong(0)
                    }
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun loadByStatuses(statuses: List<String>): Flowable<List<RemoteAccountContract>> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT\n")
        _stringBuilder.append("            DbRemoteAccountContract.id as id,\n")
        _stringBuilder.append("            DbPaymentPlan.name as name,\n")
        _stringBuilder.append("            DbRemoteAccountContract.status as status,\n")
        _stringBuilder.append("            DbPaymentPlan.commitmentPeriodDays as commitmentPeriodDays,\n")
        _stringBuilder.append("            DbPaymentPlan.commitmentPeriodMonths as commitmentPeriodMonths,\n")
        _stringBuilder.append("            DbPaymentPlan.value as payment,\n")
        _stringBuilder.append("            DbPaymentPlan.currencyIso as currencyIso,\n")
        _stringBuilder.append("            DbRemoteAccountContract.startDate as startDate,\n")
        _stringBuilder.append("            DbRemoteAccountContract.cancelDate as cancelDate,\n")
        _stringBuilder.append("            DbRemoteAccountContract.endDate as endDate,\n")
        _stringBuilder.append("            DbClub.name as homeClubName,\n")
        _stringBuilder.append("            DbRemoteAccountContract.isAdditional as isAdditional, DbRemoteAccountContract.paymentPlanId as paymentPlanId\n")
        _stringBuilder.append("            FROM DbRemoteAccountContract\n")
        _stringBuilder.append("                LEFT JOIN DbPaymentPlan ON DbRemoteAccountContract.paymentPlanId = DbPaymentPlan.id\n")
        _stringBuilder.append("                LEFT JOIN DbRemoteAccount ON DbRemoteAccountContract.remoteAccountId = DbRemoteAccount.id\n")
        _stringBuilder.append("                LEFT JOIN DbClub ON DbRemoteAccount.homeClubId = DbClub.id\n")
        _stringBuilder.append("            WHERE\n")
        _stringBuilder.append("                DbRemoteAccountContract.isDeleted = 0\n")
        _stringBuilder.append("                AND DbRemoteAccount.id IS NOT NULL\n")
        _stringBuilder.append("                AND DbClub.id IS NOT NULL\n")
        _stringBuilder.append("                AND DbPaymentPlan.id IS NOT NULL \n")
        _stringBuilder.append("                AND DbRemoteAccountContract.status IN (")
        val _inputSize: Int = statuses.size
        // Writes one ? per status, separated by commas: two statuses give IN (?,?). An empty list
        // gives IN (), which SQLite accepts and which matches nothing.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        _stringBuilder.append("\n")
        _stringBuilder.append("                ")
        val _sql: String = _stringBuilder.toString()
        // A write to the contract, plan, account or club table re-runs the query and emits a fresh
        // list, since the result depends on all four.
        return createFlowable(__db, false, arrayOf(
                "DbRemoteAccountContract",
                "DbPaymentPlan",
                "DbRemoteAccount",
                "DbClub"
            )) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholders are numbered from 1 in list order. The list is read again on every
                // re-run, but the placeholder count was fixed when the SQL was built above.
                var _argIndex: Int = 1
                for (_item: String in statuses) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                val _result: MutableList<RemoteAccountContract> = mutableListOf()
                // Columns are read by their position in the SELECT list above.
                while (_stmt.step()) {
                    // Positions are 0 id, 1 name, 2 status, 3 and 4 the commitment days and months
                    // narrowed to Int, 5 payment read as text, 6 currencyIso, 7 to 10 the nullable
                    // start, cancel and end dates and homeClubName, 11 isAdditional with nonzero
                    // meaning true, and 12 paymentPlanId.
                    _result.add(
                        RemoteAccountContract(
                            _stmt.getLong(0),
                            _stmt.getText(1),
                            _stmt.getText(2),
                            _stmt.getLong(3).toInt(),
                            _stmt.getLong(4).toInt(),
                            _stmt.getText(5),
                            _stmt.getText(6),
                            if (_stmt.isNull(7)) null else _stmt.getText(7),
                            if (_stmt.isNull(8)) null else _stmt.getText(8),
                            if (_stmt.isNull(9)) null else _stmt.getText(9),
                            if (_stmt.isNull(10)) null else _stmt.getText(10),
                            _stmt.getLong(11).toInt() != 0,
                            _stmt.getLong(12)
                        )
                    )
                }
                // When no contract matches, an empty list is emitted rather than nothing.
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * No type converters are needed, since every column is bound as Long or String.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /** Static entry for ListEntityDaoInvoker: what [insertAll] runs; returns Unit as an object. */
        @JvmStatic
        public fun insertAllOnConnection(dao: DbRemoteAccountContractDao_DB_Impl, entities: List<DbRemoteAccountContract>, _connection: SQLiteConnection): Any {
            // No performBlocking wraps this, so the caller supplies the connection and any
            // transaction.
            dao.insertAdapterOfDbRemoteAccountContract.insert(_connection, entities)
            return Unit
        }
    }
}
