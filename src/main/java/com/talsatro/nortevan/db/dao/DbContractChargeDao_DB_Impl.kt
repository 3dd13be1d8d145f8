/*
 * Stores and reads contract charges through Room: each charge is bound into one INSERT OR REPLACE
 * statement, and charges are rebuilt from the rows of a single ordered SELECT. Writes go through
 * performBlocking as non-read-only transactions. Both reads share SELECT_SQL: one is an Observable
 * that Room reruns after writes to the DbContractCharge table, the other a read-only Single that
 * emits once. The instance methods delegate to companion functions and pass the DAO, so its insert
 * adapter and its RoomConverters are used. The companion readers that take no DAO build fresh
 * converters on each call.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.`data`.ContractChargeType
import com.talsatro.nortevan.`data`.DbContractCharge
import com.talsatro.nortevan.`data`.PaymentStatus
import com.talsatro.nortevan.db.RoomConverters
import io.reactivex.Observable
import io.reactivex.Single
import java.time.LocalDate
import java.util.ArrayList
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbContractChargeDao] over the legacy database. The type, the due date
 * and the payment status go through RoomConverters (value text, epoch day, ordinal).
 */
@Suppress("UNCHECKED_CAST", "ClassName", "LocalVariableName", "FunctionName")
public class DbContractChargeDao_DB_Impl(
  __db: RoomDatabase,
) : DbContractChargeDao {
  private val __db: RoomDatabase

  /**
   * Built once in init; insert prepares the createQuery SQL and calls bind once for each charge in
   * the list.
   */
  private val __insertAdapterOfDbContractCharge: EntityInsertAdapter<DbContractCharge>

  /**
   * One converter instance serves both the insert binding and every read done through
   * runInConnection.
   */
  private val __roomConverters: RoomConverters = RoomConverters()
  init {
    this.__db = __db
    this.__insertAdapterOfDbContractCharge = object : EntityInsertAdapter<DbContractCharge>() {
      // With REPLACE, a charge that clashes with a stored row on a unique key overwrites that row
      // instead of aborting the batch.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbContractCharge` (`id`,`contractId`,`type`,`toPay`,`currencyIso`,`dueDate`,`paymentStatus`) VALUES (?,?,?,?,?,?,?)"

      // Placeholder numbers follow the column list in createQuery, from id at 1 to paymentStatus
      // at 7, so changing one order without the other stores values in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: DbContractCharge) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.contractId)
        statement.bindText(3, __roomConverters.fromContractChargeToString(entity.type))
        statement.bindText(4, entity.toPay)
        statement.bindText(5, entity.currencyIso)
        // A null dueDate is stored as SQL NULL rather than a number, which is what lets the ORDER
        // BY put undated charges last.
        val _tmp: Long? = __roomConverters.localDateToEpochDay(entity.dueDate)
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp)
        }
        // The status is kept as an integer and read back through fromIntToPaymentStatus, so a
        // stored status only round-trips while the two converter methods agree.
        statement.bindLong(7, __roomConverters.fromPaymentStatusToInt(entity.paymentStatus).toLong())
      }
    }
  }

  /**
   * inTransaction is true, so the whole batch runs in one transaction and a failure part-way
   * leaves no partial insert.
   */
  public override fun insertAll(charges: List<DbContractCharge>): Unit = performBlocking(__db, false, true) { _connection ->
    insertAllLambda(this, charges, _connection)
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    deleteAllLambda(_connection)
  }

  /**
   * The Observable is registered on the DbContractCharge table, so each insert or clear makes Room
   * run runInConnection again and emit a fresh list.
   */
  public override fun contractChargesS(): Observable<List<DbContractCharge>> = RxRoom.createObservable(__db, false,
      arrayOf("DbContractCharge")) { _connection ->
    runInConnection(this, _connection)
  }

  /**
   * This read is read-only and does not track the table, so it reflects the rows only as they were
   * when it ran.
   */
  public override fun loadContractCharges(): Single<List<DbContractCharge>> = RxRoom.createSingle(__db, true, false) { _connection ->
    runInConnection(this, _connection)
  }

  public companion object {
    /**
     * IS NULL gives 0 for dated rows and 1 for undated ones, so dated charges sort first; ties
     * fall to dueDate and then id. For example, id 5 on day 100, id 3 undated, id 7 on day 100 and
     * id 2 on day 90 come back as 2, 5, 7, 3.
     */
    private const val SELECT_SQL: String =
        "SELECT * FROM DbContractCharge ORDER BY dueDate IS NULL, dueDate ASC, id ASC"

    /**
     * Empty because this DAO needs no converter instance provided from outside; it constructs
     * RoomConverters itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** What [insertAll] runs; [dao] lends its insert adapter. Returns Unit as an object. */
    @JvmStatic
    public fun insertAllLambda(
      dao: DbContractChargeDao_DB_Impl,
      charges: List<DbContractCharge>,
      _connection: SQLiteConnection,
    ): Any {
      dao.__insertAdapterOfDbContractCharge.insert(_connection, charges)
      return Unit
    }

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun deleteAllLambda(_connection: SQLiteConnection): Any {
      // With no WHERE clause, this removes every row. A single step runs it, and the finally block
      // closes the statement even if the step throws.
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbContractCharge")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** The query of [contractChargesS] and [loadContractCharges], with [dao]'s converters. */
    @JvmStatic
    public fun runInConnection(dao: DbContractChargeDao_DB_Impl, _connection: SQLiteConnection): List<DbContractCharge> =
        readCharges(dao.__roomConverters, _connection)

    /** The query of [loadContractCharges], for a caller that holds no DAO. */
    @JvmStatic
    public fun getAllLambda(_connection: SQLiteConnection): List<DbContractCharge> =
        readCharges(RoomConverters(), _connection)

    /** The query of [contractChargesS], for a caller that holds no DAO. */
    @JvmStatic
    public fun observeAllLambda(_connection: SQLiteConnection): List<DbContractCharge> =
        readCharges(RoomConverters(), _connection)

    private fun readCharges(converters: RoomConverters, _connection: SQLiteConnection): List<DbContractCharge> {
      // The statement runs on the connection the caller supplies; readCharges neither opens nor
      // ends a transaction itself.
      val _stmt: SQLiteStatement = _connection.prepare(SELECT_SQL)
      try {
        // Looking columns up by name keeps SELECT * independent of the table's column order; a
        // missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfContractId: Int = getColumnIndexOrThrow(_stmt, "contractId")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfToPay: Int = getColumnIndexOrThrow(_stmt, "toPay")
        val _columnIndexOfCurrencyIso: Int = getColumnIndexOrThrow(_stmt, "currencyIso")
        val _columnIndexOfDueDate: Int = getColumnIndexOrThrow(_stmt, "dueDate")
        val _columnIndexOfPaymentStatus: Int = getColumnIndexOrThrow(_stmt, "paymentStatus")
        val _result: MutableList<DbContractCharge> = ArrayList<DbContractCharge>()
        // Each step moves to the next row and returns false after the last one, so an empty table
        // yields an empty list.
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpContractId: Long = _stmt.getLong(_columnIndexOfContractId)
          val _tmpType: ContractChargeType = converters.fromStringToContractCharge(_stmt.getText(_columnIndexOfType))
          val _tmpToPay: String = _stmt.getText(_columnIndexOfToPay)
          val _tmpCurrencyIso: String = _stmt.getText(_columnIndexOfCurrencyIso)
          // isNull is checked first because getLong reads a NULL as 0, so without the check an
          // undated charge would reach fromEpochDay as day 0 instead of null.
          val _tmp: Long? = if (_stmt.isNull(_columnIndexOfDueDate)) null else _stmt.getLong(_columnIndexOfDueDate)
          val _tmpDueDate: LocalDate? = converters.fromEpochDay(_tmp)
          val _tmpPaymentStatus: PaymentStatus =
              converters.fromIntToPaymentStatus(_stmt.getLong(_columnIndexOfPaymentStatus).toInt())
          _result.add(DbContractCharge(_tmpId, _tmpContractId, _tmpType, _tmpToPay, _tmpCurrencyIso, _tmpDueDate,
              _tmpPaymentStatus))
        }
        return _result
      } finally {
        // Closing in finally frees the statement whether the loop finishes or a converter throws
        // partway through.
        _stmt.close()
      }
    }
  }
}
