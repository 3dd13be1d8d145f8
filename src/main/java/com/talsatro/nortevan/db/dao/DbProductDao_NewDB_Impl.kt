/*
 * Gives Room access to the DbProduct table: upserting product lists, deleting every row or only
 * rows flagged deleted, streaming one club's purchasable products with their category links, and
 * reading the newest timestamp. Public methods choose the execution style: a blocking call through
 * BlockingDbAccess.perform, a table-watching RxRoom Observable, or a Maybe built over
 * performSuspending. Each of them delegates to a companion function that does the SQL on a
 * supplied Database connection. The insert and the club query receive the DAO itself so they can
 * use its insert adapter and its RoomConverters. Every prepared statement is closed in a finally
 * block once it has run.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.util.performSuspending
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import bf.OnSubscribeCallback
import bh.CreatedMaybe
import com.talsatro.nortevan.data.AvailableProduct
import com.talsatro.nortevan.data.DbProduct
import com.talsatro.nortevan.data.ProductAvailability
import com.talsatro.nortevan.data.ProductPrice
import com.talsatro.nortevan.db.RoomConverters
import app.support.BlockingDbAccess
import kotlin.reflect.KClass
import m3.Database
import m3.SQLiteStatement
import pg.Maybe
import pg.Observable
import vk.JobKey

@Suppress("UnnecessaryVariable", "FunctionName")
public class DbProductDao_NewDB_Impl(
  private val db: RoomDatabase,
) : DbProductDao {
  /**
   * Converts validityTrigger and availableFor to text for the insert. On the read side only
   * availableFor is converted back; validityTrigger stays a string.
   */
  private val roomConverters: RoomConverters = RoomConverters()

  private val insertAdapterOfDbProduct: EntityInsertAdapter<DbProduct> = object : EntityInsertAdapter<DbProduct>() {
    // A clash on an existing key, such as a product sent again, removes the old row and stores the
    // new one whole. If one list carries two clashing entries, the later one remains. bind fills
    // the thirteen ? marks in this exact column order.
    override fun createQuery(): String = "INSERT OR REPLACE INTO `DbProduct` (`id`,`timestamp`,`isDeleted`,`name`,`description`,`type`,`validityInPeriodSeconds`,`validityTrigger`,`companyId`,`isAvailable`,`availableFor`,`value`,`currencyIso`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Positions start at 1 and follow the column list. isDeleted and isAvailable are written as 1
    // for true and 0 for false; for instance, a live, available product gets 0 at position 3 and 1
    // at position 10. The deleteDeleted delete and the query filters rely on these values.
    override fun bind(statement: SQLiteStatement, entity: DbProduct) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.timestamp)
      val _tmp: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(3, _tmp.toLong())
      statement.bindText(4, entity.name)
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpDescription)
      }
      statement.bindText(6, entity.type)
      val _tmpValidityInPeriodSeconds: Int? = entity.validityInPeriodSeconds
      if (_tmpValidityInPeriodSeconds == null) {
        statement.bindNull(7)
      } else {
        statement.bindLong(7, _tmpValidityInPeriodSeconds.toLong())
      }
      statement.bindText(8, roomConverters.fromValidityTriggerToString(entity.validityTrigger))
      statement.bindLong(9, entity.companyId)
      val _tmp_1: Int = if (entity.isAvailable) 1 else 0
      statement.bindLong(10, _tmp_1.toLong())
      statement.bindText(11, roomConverters.fromProductAvailabilityToString(entity.availableFor))
      // Price value and currency are written as two separate text columns. The club query reads
      // them back, or the club's own pair, into a ProductPrice.
      val _tmpDefaultPriceGross: ProductPrice = entity.defaultPriceGross
      statement.bindText(12, _tmpDefaultPriceGross.value)
      statement.bindText(13, _tmpDefaultPriceGross.currencyIso)
    }
  }

  public override fun clear() {
    // Runs deleteAll on a connection from BlockingDbAccess.perform, so rows are removed whether or
    // not they are flagged deleted.
    BlockingDbAccess.perform(db) { connection: Database -> deleteAll(connection) }
  }

  public override fun clearDeleted() {
    // Removes only the rows stored with isDeleted = 1.
    BlockingDbAccess.perform(db) { connection: Database -> deleteDeleted(connection) }
  }

  public override fun insertAll(products: List<DbProduct>) {
    // The DAO is handed over so the companion insert can use this instance's adapter.
    BlockingDbAccess.perform(db) { connection: Database -> insertAllProducts(this, products, connection) }
  }

  /**
   * The Observable re-runs the query when Room sees a change in any of the five tables named here,
   * which cover every table in the join. The false flag keeps the query outside a transaction.
   */
  public override fun loadAvailableProductsWithCategories(clubId: Long): Observable<List<AvailableProduct>> = androidx.room.RxRoom.createObservable(db, false, arrayOf(
      "DbProduct", "DbProductClub", "DbClub", "DbProductProductCategory", "DbProductCategory"),
      { connection: Database -> queryAvailableProductsWithCategories(clubId, this, connection) })

  public override fun loadMaxTimestamp(): Maybe<Long> {
    // The read that performSuspending runs below, passed as read-only and outside a transaction.
    val block = { connection: Database -> queryMaxTimestamp(connection) }
    val context = db.getQueryContext().minusKey(JobKey)
    val query = suspend { performSuspending(db, true, false, block) }
    // The subscription, not a Job in the context, governs the query's lifecycle
    require(context.get(JobKey) == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
    }
    return CreatedMaybe(0, OnSubscribeCallback(2, context, query))
  }

  public companion object {
    @JvmStatic
    public fun insertAllProducts(
      dao: DbProductDao_NewDB_Impl,
      products: List<DbProduct>,
      connection: Database,
    ): Unit = executeInsertAll(dao, products, connection)

    private fun executeInsertAll(
      dao: DbProductDao_NewDB_Impl,
      products: List<DbProduct>,
      connection: Database,
    ): Unit {
      dao.insertAdapterOfDbProduct.insert(connection, products)
    }

    @JvmStatic
    public fun deleteAll(connection: Database): Unit {
      val _sql: String = "DELETE FROM DbProduct"
      executeDeleteAll(_sql, connection)
    }

    private fun executeDeleteAll(sql: String, connection: Database): Unit {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        // The single step executes the DELETE. The finally block still closes the statement if the
        // step fails.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun queryAvailableProductsWithCategories(
      clubId: Long,
      dao: DbProductDao_NewDB_Impl,
      connection: Database,
    ): List<AvailableProduct> {
      // A product appears only when a non-deleted DbProductClub row links it to the given club and
      // that DbClub row is not deleted. Category tables are LEFT JOINed, so an uncategorised
      // product still shows up with a NULL categoryId. When DbProductClub.value is set, for
      // example 4.00, the club's value and currency replace the product's; when it is NULL, the
      // product's own value and currencyIso are used. Each category link gives one row, so a
      // product in three categories yields three rows.
      val _sql: String = "\n                SELECT \n                    DbProduct.id,\n                    DbProductProductCategory.productCategoryId as 'categoryId', \n                    DbProduct.name, \n                    DbProduct.description,\n                    DbProduct.validityInPeriodSeconds,\n                    DbProduct.validityTrigger,\n                    CASE\n                        WHEN DbProductClub.value IS NOT NULL THEN DbProductClub.value\n                        ELSE DbProduct.value\n                        END as 'value',\n                    CASE\n                        WHEN DbProductClub.value IS NOT NULL THEN DbProductClub.currencyIso\n                        ELSE DbProduct.currencyIso\n                        END as 'currencyIso',\n                    DbProduct.companyId,\n                    DbProduct.availableFor,\n                    DbProductProductCategory.`order` as 'order'\n                    FROM DbProduct\n                    INNER JOIN DbProductClub ON DbProduct.id = DbProductClub.productId AND DbProductClub.isDeleted = 0\n                    INNER JOIN DbClub ON DbProductClub.clubId = DbClub.id AND DbClub.isDeleted = 0\n                    LEFT JOIN DbProductProductCategory ON DbProduct.id = DbProductProductCategory.productId  \n                            AND DbProductProductCategory.isDeleted = 0\n                    LEFT JOIN DbProductCategory ON DbProductProductCategory.productCategoryId = DbProductCategory.id \n                            AND DbProductCategory.isAvailable = 1 \n                            AND DbProductCategory.isDeleted = 0\n                    WHERE\n                        DbProductClub.clubId = ?\n                        AND DbProduct.isDeleted = 0\n                        AND DbProduct.isAvailable = 1\n                    "
      return executeQueryAvailableProductsWithCategories(_sql, clubId, dao, connection)
    }

    private fun executeQueryAvailableProductsWithCategories(
      sql: String,
      clubId: Long,
      dao: DbProductDao_NewDB_Impl,
      connection: Database,
    ): List<AvailableProduct> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        // Binds clubId to the only placeholder.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, clubId)
        val _result: MutableList<AvailableProduct> = mutableListOf<AvailableProduct>()
        // Columns are read by position following the SELECT list, id at 0 up to order at 10. Each
        // row adds one AvailableProduct, and a club with no matching products gets an empty list.
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(0)
          // This is null for a product with no category link, from the LEFT JOIN.
          val _tmpCategoryId: Long?
          if (_stmt.isNull(1)) {
            _tmpCategoryId = null
          } else {
            _tmpCategoryId = _stmt.getLong(1)
          }
          val _tmpName: String
          _tmpName = _stmt.getText(2)
          val _tmpDescription: String?
          if (_stmt.isNull(3)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(3)
          }
          val _tmpValidityInPeriodSeconds: Int?
          if (_stmt.isNull(4)) {
            _tmpValidityInPeriodSeconds = null
          } else {
            // The stored 64-bit value is narrowed to Int.
            _tmpValidityInPeriodSeconds = _stmt.getLong(4).toInt()
          }
          val _tmpValidityTrigger: String
          _tmpValidityTrigger = _stmt.getText(5)
          val _tmpDefaultPriceGross: ProductPrice
          val _tmpValue: String
          _tmpValue = _stmt.getText(6)
          val _tmpCurrencyIso: String
          _tmpCurrencyIso = _stmt.getText(7)
          _tmpDefaultPriceGross = ProductPrice(_tmpValue, _tmpCurrencyIso)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(8)
          val _tmpAvailableFor: ProductAvailability
          val _tmp: String
          _tmp = _stmt.getText(9)
          _tmpAvailableFor = dao.roomConverters.fromStringToProductAvailability(_tmp)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(10).toInt()
          _result.add(AvailableProduct(_tmpId, _tmpCategoryId, _tmpName, _tmpDescription,
              _tmpValidityInPeriodSeconds, _tmpValidityTrigger, _tmpDefaultPriceGross,
              _tmpCompanyId, _tmpAvailableFor, _tmpOrder))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun queryMaxTimestamp(connection: Database): Long? {
      // No isDeleted filter applies here, so rows flagged deleted also count toward the maximum.
      val _sql: String = "SELECT MAX(timestamp) FROM DbProduct"
      return executeQueryMaxTimestamp(_sql, connection)
    }

    private fun executeQueryMaxTimestamp(sql: String, connection: Database): Long? {
      val _stmt: SQLiteStatement = connection.prepare(sql)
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
        return _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    public fun deleteDeleted(connection: Database): Unit {
      // Only rows whose isDeleted flag was stored as 1 are deleted.
      val _sql: String = "DELETE FROM DbProduct WHERE isDeleted = 1"
      executeDeleteDeleted(_sql, connection)
    }

    private fun executeDeleteDeleted(sql: String, connection: Database): Unit {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

      // Static entries for ProductRelatedDaoInvoker: [deleteAll], [deleteDeleted] and
      // [queryMaxTimestamp], returning an object where those return Unit.

      /** [deleteAll]; returns Unit as an object. */
      @JvmStatic
      public fun clearBlock(connection: Database): Any {
          deleteAll(connection)
          return Unit
      }

      /** [deleteDeleted]; returns Unit as an object. */
      @JvmStatic
      public fun clearDeletedBlock(connection: Database): Any {
          deleteDeleted(connection)
          return Unit
      }

      /** [queryMaxTimestamp]: null when the table is empty. */
      @JvmStatic
      public fun loadMaxTimestampBlock(connection: Database): Long? = queryMaxTimestamp(connection)
  }
}
