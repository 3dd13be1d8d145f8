/*
 * Implements DbRemoteAccountContractDao on a RoomDatabase. Writes run synchronously through
 * performBlocking, and reads are wrapped in RxJava types by RxRoom. Each public method passes a
 * SQLiteConnection to a private companion helper, which pairs a SQL string with a worker that
 * prepares, binds, steps and closes the statement through use. Inserts share one
 * EntityInsertAdapter built in init, which is why the helper needs the DAO instance.
 * loadByStatuses builds its SQL on every call because its IN list needs one placeholder per
 * requested status.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.util.performBlocking
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbRemoteAccountContract
import com.talsatro.nortevan.data.RemoteAccountContract
import io.reactivex.Maybe
import io.reactivex.Flowable
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class DbRemoteAccountContractDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbRemoteAccountContractDao {
  /**
   * Database handle shared by every method; set once in init and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Reused for every insertAll call; it holds the statement text and the field-to-parameter
   * binding.
   */
  private val __insertAdapterOfDbRemoteAccountContract: EntityInsertAdapter<DbRemoteAccountContract>

  init {
    this.__db = __db
    // INSERT OR REPLACE makes the insert an upsert: a row whose id already exists is replaced
    // instead of raising a conflict.
    this.__insertAdapterOfDbRemoteAccountContract = object : EntityInsertAdapter<DbRemoteAccountContract>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbRemoteAccountContract` (`id`,`timestamp`,`isDeleted`,`status`,`startDate`,`cancelDate`,`endDate`,`companyId`,`paymentPlanId`,`remoteAccountId`,`isAdditional`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

      // Binds parameters 1 to 11 in the same order as the column list in createQuery, so the two
      // must change together.
      public override fun bind(statement: SQLiteStatement, entity: DbRemoteAccountContract) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // Booleans are stored as integers, true as 1 and false as 0; readers treat any nonzero
        // value as true.
        statement.bindLong(3, (if (entity.isDeleted) 1 else 0).toLong())
        statement.bindText(4, entity.status)
        // The three date fields are nullable, so each one takes an explicit bindNull when absent
        // instead of bindText.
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
        statement.bindLong(11, (if (entity.isAdditional) 1 else 0).toLong())
      }
    }
  }

  /**
   * Removes every contract row, deleted or not. The arguments false and true mean not read-only
   * and inside a transaction, so the delete runs as a write transaction on the calling thread.
   */
  override public fun clear() {
    performBlocking(__db, false, true) {
      _connection ->
      DbRemoteAccountContractDao_NewDB_Impl.clearAllRows(_connection)
      }
  }

  /**
   * Purges only rows already flagged isDeleted = 1 and leaves live contracts untouched.
   */
  override public fun clearDeleted() {
    performBlocking(__db, false, true) {
      _connection ->
      DbRemoteAccountContractDao_NewDB_Impl.clearDeletedRowsStatement(_connection)
      }
  }

  /**
   * The whole batch goes through the shared adapter in one transaction; an exception rolls back
   * the rows already written, and an empty list writes nothing.
   */
  override public fun insertAll(accounts: List<DbRemoteAccountContract>) {
    performBlocking(__db, false, true) {
      _connection ->
      DbRemoteAccountContractDao_NewDB_Impl.insertAllRows(this, _connection, accounts)
      }
  }

  /**
   * Returns live contracts with their plan details and home club name, keeping only rows whose
   * status is one of statuses. The SQL is rebuilt on each call because the placeholder count
   * depends on the list size.
   */
  override public fun loadByStatuses(statuses: List<String>): Flowable<List<RemoteAccountContract>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT")
    _stringBuilder.appendLine()
    _stringBuilder.append("            DbRemoteAccountContract.id as id,")
    _stringBuilder.appendLine()
    _stringBuilder.append("            DbPaymentPlan.name as name,")
    _stringBuilder.appendLine()
    _stringBuilder.append("            DbRemoteAccountContract.status as status,")
    _stringBuilder.appendLine()
    _stringBuilder.append("            DbPaymentPlan.commitmentPeriodDays as commitmentPeriodDays,")
    _stringBuilder.appendLine()
    _stringBuilder.append("            DbPaymentPlan.commitmentPeriodMonths as commitmentPeriodMonths,")
    _stringBuilder.appendLine()
    _stringBuilder.append("            DbPaymentPlan.value as payment,")
    _stringBuilder.appendLine()
    _stringBuilder.append("            DbPaymentPlan.currencyIso as currencyIso,")
    _stringBuilder.appendLine()
    _stringBuilder.append("            DbRemoteAccountContract.startDate as startDate,")
    _stringBuilder.appendLine()
    _stringBuilder.append("            DbRemoteAccountContract.cancelDate as cancelDate,")
    _stringBuilder.appendLine()
    _stringBuilder.append("            DbRemoteAccountContract.endDate as endDate,")
    _stringBuilder.appendLine()
    _stringBuilder.append("            DbClub.name as homeClubName,")
    _stringBuilder.appendLine()
    // The last two columns share a line but are still result columns 11 and 12, which
    // readLoadByStatuses reads by position.
    _stringBuilder.append("            DbRemoteAccountContract.isAdditional as isAdditional, DbRemoteAccountContract.paymentPlanId as paymentPlanId")
    _stringBuilder.appendLine()
    _stringBuilder.append("            FROM DbRemoteAccountContract")
    _stringBuilder.appendLine()
    // These are LEFT JOINs, but the IS NOT NULL checks below drop any contract without a matching
    // plan, account or club, so the result behaves like inner joins.
    _stringBuilder.append("                LEFT JOIN DbPaymentPlan ON DbRemoteAccountContract.paymentPlanId = DbPaymentPlan.id")
    _stringBuilder.appendLine()
    _stringBuilder.append("                LEFT JOIN DbRemoteAccount ON DbRemoteAccountContract.remoteAccountId = DbRemoteAccount.id")
    _stringBuilder.appendLine()
    _stringBuilder.append("                LEFT JOIN DbClub ON DbRemoteAccount.homeClubId = DbClub.id")
    _stringBuilder.appendLine()
    _stringBuilder.append("            WHERE")
    _stringBuilder.appendLine()
    _stringBuilder.append("                DbRemoteAccountContract.isDeleted = 0")
    _stringBuilder.appendLine()
    _stringBuilder.append("                AND DbRemoteAccount.id IS NOT NULL")
    _stringBuilder.appendLine()
    _stringBuilder.append("                AND DbClub.id IS NOT NULL")
    _stringBuilder.appendLine()
    _stringBuilder.append("                AND DbPaymentPlan.id IS NOT NULL ")
    _stringBuilder.appendLine()
    _stringBuilder.append("                AND DbRemoteAccountContract.status IN (")
    // appendPlaceholders writes one comma-separated ? per status, so three statuses produce IN
    // (?,?,?); readLoadByStatuses then binds them in list order.
    val _inputSize: Int = statuses.size
    androidx.room.util.appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.appendLine()
    _stringBuilder.append("                ")
    val _sql: String = _stringBuilder.toString()
    // The Flowable re-runs the query whenever any of the four listed tables changes, because the
    // result depends on all of them. The false argument means no transaction.
    return RxRoom.createFlowable(__db, false, arrayOf("DbRemoteAccountContract", "DbPaymentPlan", "DbRemoteAccount", "DbClub")) {
        _connection ->
        DbRemoteAccountContractDao_NewDB_Impl.loadByStatusesStatement(_connection, _sql, statuses, )
        }
  }

  /**
   * The arguments true and false mean read-only and no transaction. A null result completes the
   * Maybe without emitting a value.
   */
  override public fun loadMaxTimestamp(): Maybe<Long> {
    return RxRoom.createMaybe(__db, true, false) {
        _connection ->
        DbRemoteAccountContractDao_NewDB_Impl.queryMaxTimestampStatement(_connection, )
        }
  }

  public companion object {
    /**
     * No type converters are needed, since every column is a Long, a String or a Boolean stored as
     * an integer.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun queryMaxTimestampStatement(connection: SQLiteConnection): Long? {
      val _sql: String = "SELECT MAX(timestamp) from DbRemoteAccountContract"
      return readMaxTimestamp(_sql, connection)
    }

    private fun clearDeletedRowsStatement(connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbRemoteAccountContract WHERE isDeleted = 1"
      clearDeletedRows(_sql, connection)
    }

    private fun loadByStatusesStatement(
      connection: SQLiteConnection,
      sql: String,
      statuses: List<String>,
    ): List<RemoteAccountContract> = readLoadByStatuses(sql, statuses, connection)

    private fun clearAllRows(connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM DbRemoteAccountContract"
      clearAllRows(_sql, connection)
    }

    /**
     * The adapter is an instance field, so this companion helper takes the DAO to reach it.
     */
    private fun insertAllRows(
      impl: DbRemoteAccountContractDao_NewDB_Impl,
      connection: SQLiteConnection,
      accounts: List<DbRemoteAccountContract>,
    ) {
      impl.__insertAdapterOfDbRemoteAccountContract.insert(connection, accounts)
    }

    private fun readLoadByStatuses(
      sql: String,
      statuses: List<String>,
      connection: SQLiteConnection,
    ): List<RemoteAccountContract> {
      // SQLite parameters are 1-based, so the first status binds to index 1, the second to 2, and
      // so on, matching the placeholders in order.
      connection.prepare(sql).use { _stmt ->
        var _argIndex: Int = 1
        for (_item: String in statuses) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<RemoteAccountContract> = mutableListOf()
        // Columns are read by fixed position 0 to 12 in SELECT order, not by name, so reordering
        // the SELECT list would shift every value.
        while (_stmt.step()) {
          val _item_1: RemoteAccountContract
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          val _tmpName: String
          // name, payment and currencyIso come from DbPaymentPlan, whose presence the WHERE clause
          // requires.
          _tmpName = _stmt.getText(1)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(2)
          val _tmpCommitmentPeriodDays: Int
          // Commitment periods arrive as 64-bit integers and are narrowed to Int.
          _tmpCommitmentPeriodDays = _stmt.getLong(3).toInt()
          val _tmpCommitmentPeriodMonths: Int
          _tmpCommitmentPeriodMonths = _stmt.getLong(4).toInt()
          val _tmpPayment: String
          _tmpPayment = _stmt.getText(5)
          val _tmpCurrencyIso: String
          _tmpCurrencyIso = _stmt.getText(6)
          val _tmpStartDate: String?
          if (_stmt.isNull(7)) {
            _tmpStartDate = null
          } else {
            _tmpStartDate = _stmt.getText(7)
          }
          val _tmpCancelDate: String?
          if (_stmt.isNull(8)) {
            _tmpCancelDate = null
          } else {
            _tmpCancelDate = _stmt.getText(8)
          }
          val _tmpEndDate: String?
          if (_stmt.isNull(9)) {
            _tmpEndDate = null
          } else {
            _tmpEndDate = _stmt.getText(9)
          }
          // homeClubName is read as nullable even though the WHERE clause already requires a
          // matching club row.
          val _tmpHomeClubName: String?
          if (_stmt.isNull(10)) {
            _tmpHomeClubName = null
          } else {
            _tmpHomeClubName = _stmt.getText(10)
          }
          val _tmpIsAdditional: Boolean
          // Any nonzero stored value maps to true, so 1 reads as true and 0 as false.
          _tmpIsAdditional = _stmt.getLong(11).toInt() != 0
          // paymentPlanId is read inline from column 12 and passed as the last constructor
          // argument.
          _item_1 = RemoteAccountContract(_tmpId,_tmpName,_tmpStatus,_tmpCommitmentPeriodDays,_tmpCommitmentPeriodMonths,_tmpPayment,_tmpCurrencyIso,_tmpStartDate,_tmpCancelDate,_tmpEndDate,_tmpHomeClubName,_tmpIsAdditional,_stmt.getLong(12))
          _result.add(_item_1)
        }
        return _result
      }
    }

    /**
     * MAX over an empty table still yields one row holding NULL, which the isNull branch turns
     * into null. The no-row branch covers step() returning false.
     */
    private fun readMaxTimestamp(sql: String, connection: SQLiteConnection): Long? {
      connection.prepare(sql).use { _stmt ->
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
        return _result
      }
    }

    /**
     * A DELETE yields no rows, so a single step() runs it to completion before use closes the
     * statement.
     */
    private fun clearDeletedRows(sql: String, connection: SQLiteConnection) {
      connection.prepare(sql).use { _stmt ->
        _stmt.step()
      }
    }

    /**
     * Same single-step execution as clearDeletedRows, here with the unconditional DELETE.
     */
    private fun clearAllRows(sql: String, connection: SQLiteConnection) {
      connection.prepare(sql).use { _stmt ->
        _stmt.step()
      }
    }

    /** Static entry for ListEntityDaoInvoker: what [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun insertAllRowsStatement(dao: DbRemoteAccountContractDao_NewDB_Impl, entities: List<DbRemoteAccountContract>, _connection: SQLiteConnection): Any {
      insertAllRows(dao, _connection, entities)
      return Unit
    }
  }
}
