/*
 * Stores pending payment orders in the DbPendingOrder table of a Room database and reads them
 * back, either alone or joined to their product. The writes (insertAll, delete, clear) run
 * blocking inside a write transaction. The reads wrap their query in RxRoom; the two observable
 * reads run again whenever a table they watch changes. One RoomConverters instance maps
 * PaymentStatus to and from an Int, and Instant to and from text, on both the write and read
 * paths, so a row written here reads back with the same values. The companion object repeats the
 * reads and the insert as static functions that run on a connection the caller already holds.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbPendingOrder
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.PendingOrder
import com.talsatro.nortevan.db.RoomConverters
import java.time.Instant
import kotlin.reflect.KClass
import pg.g_2
import pg.p_2
import androidx.sqlite.SQLiteConnection

/**
 * Implements DbPendingOrderDao over the given RoomDatabase, which every method uses for its
 * connection. The insert adapter is built once in init and reused by each insertAll call.
 */
public class DbPendingOrderDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbPendingOrderDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbPendingOrder: EntityInsertAdapter<DbPendingOrder>

  /**
   * Shared by the insert adapter, by every reader here and, through the companion entries, by
   * outside callers. Status and orderDate must pass through the same converter in both directions,
   * or rows would read back with different values.
   */
  private val __roomConverters: RoomConverters = RoomConverters()
  init {
    this.__db = __db
    this.__insertAdapterOfDbPendingOrder = object : EntityInsertAdapter<DbPendingOrder>() {
      // OR REPLACE means a row that clashes with a stored row's key replaces it instead of
      // failing, so inserting the same order again overwrites it.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbPendingOrder` (`paymentId`,`productId`,`status`,`orderDate`,`companyId`,`error`) VALUES (?,?,?,?,?,?)"

      // Binds the fields in the column order of createQuery. Placeholders count from 1, so
      // paymentId is 1 and error is 6.
      override fun bind(statement: SQLiteStatement, value: DbPendingOrder) {
        statement.bindText(1, value.paymentId)
        statement.bindLong(2, value.productId)
        // The converter's Int is widened to Long because integers are bound as Long. Every reader
        // undoes this with getLong().toInt().
        statement.bindLong(3, __roomConverters.fromPaymentStatusToInt(value.status).toLong())
        // If the converter gives null for the Instant, the column is written as NULL. Every reader
        // here rejects a NULL orderDate, so such a row makes later reads of the table throw.
        val _tmpOrderDate: String? = __roomConverters.instantToString(value.orderDate)
        if (_tmpOrderDate == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpOrderDate)
        }
        statement.bindLong(5, value.companyId)
        // The value is copied to a local so the null check and the bind see the same value. A null
        // message is stored as SQL NULL.
        val _tmpError: String? = value.error
        if (_tmpError == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpError)
        }
      }
    }
  }

  public override fun insertAll(pendingOrders: List<DbPendingOrder>) {
    // The flags ask for a writable connection inside a transaction, so the list goes in as one
    // unit. An empty list inserts nothing.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbPendingOrder.insert(_connection, pendingOrders)
    }
  }

  /**
   * Removes the row whose paymentId matches. An id with no row deletes nothing and raises no
   * error.
   */
  public override fun delete(paymentId: String) {
    val _sql: String = "DELETE FROM DbPendingOrder WHERE DbPendingOrder.paymentId = ?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound as a parameter, not spliced into the SQL text, so every character in it
        // is matched literally.
        _stmt.bindText(_argIndex, paymentId)
        // A DELETE returns no rows, so one step runs it to completion.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Reads every stored order once. RxRoom.createSingle runs the block on a read-only connection
   * outside a transaction, and the result does not follow later changes.
   */
  public override fun loadDbPendingOrders(): p_2<List<DbPendingOrder>> {
    val _sql: String = "SELECT * FROM DbPendingOrder"
    return RxRoom.createSingle(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name because SELECT * promises no order. A missing column
        // throws here, before any row is read.
        val _columnIndexOfPaymentId: Int = getColumnIndexOrThrow(_stmt, "paymentId")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfOrderDate: Int = getColumnIndexOrThrow(_stmt, "orderDate")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "error")
        val _result: MutableList<DbPendingOrder> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbPendingOrder
          val _tmpPaymentId: String
          _tmpPaymentId = _stmt.getText(_columnIndexOfPaymentId)
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
          val _tmpStatus: PaymentStatus
          val _tmp: Int
          // The status is stored as a Long and narrowed to Int before the converter maps it back
          // to a PaymentStatus.
          _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = __roomConverters.fromIntToPaymentStatus(_tmp)
          val _tmpOrderDate: Instant
          val _tmpOrderDate_: String?
          if (_stmt.isNull(_columnIndexOfOrderDate)) {
            _tmpOrderDate_ = null
          } else {
            _tmpOrderDate_ = _stmt.getText(_columnIndexOfOrderDate)
          }
          // If the converter yields null, for example when the column is NULL, error() throws
          // IllegalStateException. The whole read then fails, not just this row.
          _tmpOrderDate = __roomConverters.stringToInstant(_tmpOrderDate_) ?:
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpError: String?
          if (_stmt.isNull(_columnIndexOfError)) {
            _tmpError = null
          } else {
            _tmpError = _stmt.getText(_columnIndexOfError)
          }
          _item =
              DbPendingOrder(_tmpPaymentId,_tmpProductId,_tmpStatus,_tmpOrderDate,_tmpCompanyId,_tmpError)
          _result.add(_item)
        }
        // An empty table gives an empty list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every DbPendingOrder row in one write transaction. DbProduct and other tables are left
   * untouched.
   */
  public override fun clear() {
    val _sql: String = "DELETE FROM DbPendingOrder"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Pairs each pending order with its product's id and name. RxRoom.createObservable runs the
   * query again whenever DbProduct or DbPendingOrder changes, so editing a product also refreshes
   * the list.
   */
  public override fun pendingOrdersS(): g_2<List<PendingOrder>> {
    // The inner join leaves out any order whose product is missing or has isDeleted other than 0.
    // For example, an order with productId 7 appears only while a DbProduct row with id 7 and
    // isDeleted 0 exists. readPendingOrders holds the same SQL text.
    val _sql: String = """
        |SELECT 
    |            DbProduct.id as productId,
    |            DbProduct.name,
    |            DbPendingOrder.orderDate,
    |            DbPendingOrder.status,
    |            DbPendingOrder.paymentId,
    |            DbPendingOrder.error
    |            FROM DbProduct JOIN DbPendingOrder ON DbProduct.id = DbPendingOrder.productId
    |            AND DbProduct.isDeleted = 0
    |    
        """.trimMargin()
    return RxRoom.createObservable(__db, false, arrayOf("DbProduct","DbPendingOrder")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<PendingOrder> = mutableListOf()
        while (_stmt.step()) {
          val _item: PendingOrder
          val _tmpProductId: Long
          // Columns are read by position, following the SELECT list: 0 productId, 1 name, 2
          // orderDate, 3 status, 4 paymentId, 5 error. Reordering the SELECT without changing
          // these indexes mixes up the fields.
          _tmpProductId = _stmt.getLong(0)
          val _tmpName: String
          _tmpName = _stmt.getText(1)
          val _tmpOrderDate: Instant
          val _tmpOrderDate_: String?
          if (_stmt.isNull(2)) {
            _tmpOrderDate_ = null
          } else {
            _tmpOrderDate_ = _stmt.getText(2)
          }
          // The NULL rule for orderDate is the same as in loadDbPendingOrders: it throws and fails
          // the whole emission.
          _tmpOrderDate = __roomConverters.stringToInstant(_tmpOrderDate_) ?:
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmpStatus: PaymentStatus
          val _tmp: Int
          _tmp = _stmt.getLong(3).toInt()
          _tmpStatus = __roomConverters.fromIntToPaymentStatus(_tmp)
          val _tmpPaymentId: String
          _tmpPaymentId = _stmt.getText(4)
          val _tmpError: String?
          if (_stmt.isNull(5)) {
            _tmpError = null
          } else {
            _tmpError = _stmt.getText(5)
          }
          _item =
              PendingOrder(_tmpProductId,_tmpName,_tmpOrderDate,_tmpStatus,_tmpPaymentId,_tmpError)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Gives the same rows and mapping as loadDbPendingOrders, but as a stream. It runs again only
   * when DbPendingOrder changes; changes to other tables do not trigger it.
   */
  public override fun dbPendingOrdersS(): g_2<List<DbPendingOrder>> {
    val _sql: String = "SELECT * FROM DbPendingOrder"
    return RxRoom.createObservable(__db, false, arrayOf("DbPendingOrder")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPaymentId: Int = getColumnIndexOrThrow(_stmt, "paymentId")
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfOrderDate: Int = getColumnIndexOrThrow(_stmt, "orderDate")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "error")
        val _result: MutableList<DbPendingOrder> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbPendingOrder
          val _tmpPaymentId: String
          _tmpPaymentId = _stmt.getText(_columnIndexOfPaymentId)
          val _tmpProductId: Long
          _tmpProductId = _stmt.getLong(_columnIndexOfProductId)
          val _tmpStatus: PaymentStatus
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfStatus).toInt()
          _tmpStatus = __roomConverters.fromIntToPaymentStatus(_tmp)
          val _tmpOrderDate: Instant
          val _tmpOrderDate_: String?
          if (_stmt.isNull(_columnIndexOfOrderDate)) {
            _tmpOrderDate_ = null
          } else {
            _tmpOrderDate_ = _stmt.getText(_columnIndexOfOrderDate)
          }
          _tmpOrderDate = __roomConverters.stringToInstant(_tmpOrderDate_) ?:
              error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpError: String?
          if (_stmt.isNull(_columnIndexOfError)) {
            _tmpError = null
          } else {
            _tmpError = _stmt.getText(_columnIndexOfError)
          }
          _item =
              DbPendingOrder(_tmpPaymentId,_tmpProductId,_tmpStatus,_tmpOrderDate,_tmpCompanyId,_tmpError)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns no classes, since this DAO creates its own RoomConverters instead of being given
     * one.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Static entries for PendingOrderDaoInvoker, DaoWriteDispatcher and DaoListTransactionDispatcher:
    // each runs on a connection the caller holds what one DAO method runs, with the same SQL; the DAO
    // lends its type converters.

    /** The query of [loadDbPendingOrders]. */
    @JvmStatic
    fun queryDbPendingOrders(dao: DbPendingOrderDao_NewDB_Impl, _connection: SQLiteConnection): List<DbPendingOrder> =
      readDbPendingOrders(dao.__roomConverters, _connection)

    /** The query of [dbPendingOrdersS], the same as [queryDbPendingOrders]'s. */
    @JvmStatic
    fun queryAllDbPendingOrders(dao: DbPendingOrderDao_NewDB_Impl, _connection: SQLiteConnection): List<DbPendingOrder> =
      readDbPendingOrders(dao.__roomConverters, _connection)

    /** The query of [pendingOrdersS]. */
    @JvmStatic
    fun queryPendingOrders(dao: DbPendingOrderDao_NewDB_Impl, _connection: SQLiteConnection): List<PendingOrder> =
      readPendingOrders(dao.__roomConverters, _connection)

    /** Every pending order, read with converters of its own since no DAO is given. */
    @JvmStatic
    fun queryLambda(_connection: SQLiteConnection): List<DbPendingOrder> = readDbPendingOrders(RoomConverters(), _connection)

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    fun insertAllLambda(dao: DbPendingOrderDao_NewDB_Impl, pendingOrders: List<DbPendingOrder>, _connection: SQLiteConnection): Any {
      // Unlike insertAll, this does not go through performBlocking, so no transaction is set up
      // here. Any transaction belongs to the caller's connection.
      dao.__insertAdapterOfDbPendingOrder.insert(_connection, pendingOrders)
      return Unit
    }

    /** Reads every row of DbPendingOrder, converting status and orderDate with [converters]. */
    private fun readDbPendingOrders(converters: RoomConverters, _connection: androidx.sqlite.SQLiteConnection): List<DbPendingOrder> =
      _connection.prepare("SELECT * FROM DbPendingOrder").use { _stmt ->
        val _columnIndexOfPaymentId: Int = getColumnIndexOrThrow(_stmt, "paymentId")
        // Columns are looked up by name, as in loadDbPendingOrders. A missing column throws before
        // any row is read.
        val _columnIndexOfProductId: Int = getColumnIndexOrThrow(_stmt, "productId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfOrderDate: Int = getColumnIndexOrThrow(_stmt, "orderDate")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfError: Int = getColumnIndexOrThrow(_stmt, "error")
        val _list: MutableList<DbPendingOrder> = ArrayList()
        while (_stmt.step()) {
          // orderDate is converted first, so a NULL throws IllegalStateException before the row is
          // built. The statement is still closed by use.
          val _tmpOrderDate: Instant = converters.stringToInstant(
            if (_stmt.isNull(_columnIndexOfOrderDate)) null else _stmt.getText(_columnIndexOfOrderDate)
          ) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          _list.add(
            DbPendingOrder(
              _stmt.getText(_columnIndexOfPaymentId),
              _stmt.getLong(_columnIndexOfProductId),
              converters.fromIntToPaymentStatus(_stmt.getLong(_columnIndexOfStatus).toInt()),
              _tmpOrderDate,
              _stmt.getLong(_columnIndexOfCompanyId),
              if (_stmt.isNull(_columnIndexOfError)) null else _stmt.getText(_columnIndexOfError),
            )
          )
        }
        // Returned after use has closed the statement. An empty table gives an empty list.
        _list
      }

    /** The query of [pendingOrdersS]: each pending order with its live product's name. */
    private fun readPendingOrders(converters: RoomConverters, _connection: androidx.sqlite.SQLiteConnection): List<PendingOrder> {
      // This is the same text that pendingOrdersS builds with trimMargin, so both queries return
      // the same columns at the same positions.
      val _sql = "SELECT \n            DbProduct.id as productId,\n            DbProduct.name,\n            DbPendingOrder.orderDate,\n            DbPendingOrder.status,\n            DbPendingOrder.paymentId,\n            DbPendingOrder.error\n            FROM DbProduct JOIN DbPendingOrder ON DbProduct.id = DbPendingOrder.productId\n            AND DbProduct.isDeleted = 0\n    "
      return _connection.prepare(_sql).use { _stmt ->
        val _list: MutableList<PendingOrder> = ArrayList()
        // Reads columns by position 0 to 5, following the SELECT list, just as pendingOrdersS
        // does.
        while (_stmt.step()) {
          val _tmpOrderDate: Instant = converters.stringToInstant(if (_stmt.isNull(2)) null else _stmt.getText(2))
            ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          _list.add(
            PendingOrder(
              _stmt.getLong(0),
              _stmt.getText(1),
              _tmpOrderDate,
              converters.fromIntToPaymentStatus(_stmt.getLong(3).toInt()),
              _stmt.getText(4),
              if (_stmt.isNull(5)) null else _stmt.getText(5),
            )
          )
        }
        _list
      }
    }
  }
}
