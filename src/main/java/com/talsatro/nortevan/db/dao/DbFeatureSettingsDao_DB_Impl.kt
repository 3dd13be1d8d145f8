/*
 * Keeps feature-availability rows in the DbFeatureSetting table and converts each row's
 * featureName between DynamicFeature and text through one RoomConverters instance. insertAll and
 * clear run blocking inside a write transaction. loadFeatureSettings and loadMaxTimestamp return
 * rxSingle and rxMaybe sources that run their query read-only once subscribed. featureSettingsS
 * passes the same SELECT to RxRoom.createObservable, so it runs again after changes to the table.
 * The companion repeats each statement as a static function on a connection the caller already
 * holds. Row mapping is written out in loadFeatureSettings, featureSettingsS and loadAllLambda, so
 * a column change must touch the insert adapter and all three.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.util.performSuspending
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.rx2.rxMaybe
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.db.RoomConverters
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import m3.a_2
import m3.c_2
import pg.e_2
import pg.g_2
import pg.p_2
import uh.h
import vk.r_2
import java.util.ArrayList

@Suppress("CAST_NEVER_SUCCEEDS", "LocalVariableName", "ReplaceGetOrSet", "UNCHECKED_CAST")
class DbFeatureSettingsDao_DB_Impl(private val __db: RoomDatabase) : DbFeatureSettingsDao {
  /**
   * Set once in init and used by insertAll and insertAllLambda; INSERT OR REPLACE makes a row that
   * conflicts with a stored key replace it instead of failing.
   */
  private val __insertAdapterOfDbFeatureSetting: EntityInsertAdapter<DbFeatureSetting>

  /**
   * One instance serves the adapter and every reader here, so text written for a DynamicFeature is
   * read back by the matching converter.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  init {
    this.__insertAdapterOfDbFeatureSetting = object : EntityInsertAdapter<DbFeatureSetting>() {
      // Placeholder numbers follow this column list: bind must put id at 1, timestamp at 2,
      // isAvailable at 3, featureName at 4 and companyId at 5.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbFeatureSetting` (`id`,`timestamp`,`isAvailable`,`featureName`,`companyId`) VALUES (?,?,?,?,?)"

      public override fun bind(statement: c_2, entity: DbFeatureSetting) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // SQLite has no boolean type, so true is written as 1 and false as 0.
        val _tmp: Int = if (entity.isAvailable) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // Stored as the text fromDynamicFeatureToString yields; readers decode it with
        // fromStringToDynamicFeature, so the two must round-trip for every value.
        statement.bindText(4, __roomConverters.fromDynamicFeatureToString(entity.featureName))
        statement.bindLong(5, entity.companyId)
      }
    }
  }

  /**
   * The whole list goes in one write transaction, so an exception on any row keeps none of them.
   */
  public override fun insertAll(classes: List<DbFeatureSetting>): Unit = performBlocking(__db, false, true) { _connection: a_2 ->
    __insertAdapterOfDbFeatureSetting.insert(_connection, classes)
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection: a_2 ->
    val _sql: String = "DELETE FROM DbFeatureSetting"
    val _stmt: c_2 = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Nothing runs when this is called: each subscription runs the SELECT read-only and outside a
   * transaction. The list may be empty, and its order is whatever SQLite returns, since there is
   * no ORDER BY.
   */
  public override fun loadFeatureSettings(): p_2<List<DbFeatureSetting>> {
    val queryContext: h = __db.getQueryContext()
    val context: h = queryContext.minusKey(kotlinx.coroutines.Job)
    val block = suspend { performSuspending(__db, true, false) { _connection: a_2 ->
      val _sql: String = "SELECT * FROM DbFeatureSetting"
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        // Columns are found by name, so SELECT * keeps working if the table's column order
        // changes; a missing column throws instead of reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
        val _columnIndexOfFeatureName: Int = getColumnIndexOrThrow(_stmt, "featureName")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _result: MutableList<DbFeatureSetting> = ArrayList()
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
          // Any non-zero value reads as true: 1 or 2 give true, 0 gives false.
          val _tmpIsAvailable: Boolean = _stmt.getLong(_columnIndexOfIsAvailable).toInt() != 0
          val _tmpFeatureNameText: String = _stmt.getText(_columnIndexOfFeatureName)
          val _tmpFeatureName: DynamicFeature = __roomConverters.fromStringToDynamicFeature(_tmpFeatureNameText)
          val _tmpCompanyId: Long = _stmt.getLong(_columnIndexOfCompanyId)
          _result.add(DbFeatureSetting(_tmpId, _tmpTimestamp, _tmpIsAvailable, _tmpFeatureName, _tmpCompanyId))
        }
        _result
      } finally {
        // Runs even when a lookup or converter throws, so the statement is always released.
        _stmt.close()
      }
    } }
    // The Rx source owns its lifecycle, so the query context must not carry a Job.
    require(context.get(kotlinx.coroutines.Job) == null) {
      "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
    }
    // rxSingle starts the block only on subscription, and disposing the subscription cancels it.
    val onSubscribe = rxSingle<List<DbFeatureSetting>>(context) { block() }
    return onSubscribe
  }

  /**
   * Emits the full list on subscription and again whenever DbFeatureSetting is invalidated, for
   * example after insertAll or clear commits.
   */
  public override fun featureSettingsS(): g_2<List<DbFeatureSetting>> =
      RxRoom.createObservable(__db, false, arrayOf("DbFeatureSetting")) { _connection: a_2 ->
    val _sql: String = "SELECT * FROM DbFeatureSetting"
    val _stmt: c_2 = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
      val _columnIndexOfFeatureName: Int = getColumnIndexOrThrow(_stmt, "featureName")
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _result: MutableList<DbFeatureSetting> = ArrayList()
      while (_stmt.step()) {
        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
        val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
        val _tmpIsAvailable: Boolean = _stmt.getLong(_columnIndexOfIsAvailable).toInt() != 0
        val _tmpFeatureNameText: String = _stmt.getText(_columnIndexOfFeatureName)
        val _tmpFeatureName: DynamicFeature = __roomConverters.fromStringToDynamicFeature(_tmpFeatureNameText)
        val _tmpCompanyId: Long = _stmt.getLong(_columnIndexOfCompanyId)
        _result.add(DbFeatureSetting(_tmpId, _tmpTimestamp, _tmpIsAvailable, _tmpFeatureName, _tmpCompanyId))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits the largest timestamp: rows stamped 10, 40 and 25 give 40.
   */
  public override fun loadMaxTimestamp(): e_2<Long> {
    val queryContext: h = __db.getQueryContext()
    val context: h = queryContext.minusKey(kotlinx.coroutines.Job)
    val block = suspend { performSuspending(__db, true, false) { _connection: a_2 ->
      val _sql: String = "SELECT MAX(timestamp) from DbFeatureSetting"
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        // MAX over an empty table still returns one row holding NULL, so step() is true and
        // isNull(0) catches it. The null result makes rxMaybe complete with no value.
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    } }
    // The Rx source owns its lifecycle, so the query context must not carry a Job.
    require(context.get(kotlinx.coroutines.Job) == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
    }
    val onSubscribe = rxMaybe(context) { block() }
    return onSubscribe
  }

  public companion object {
    /**
     * Empty because this class constructs the converters it uses itself.
     */
    public fun getRequiredConverters(): List<ji.d_2<*>> = emptyList()

    // Static entries for DaoQueryDispatcher, DaoListTransactionDispatcher and
    // FeatureSettingsDaoDispatcher: each runs on a connection the caller holds what one DAO method
    // runs, with the same SQL; the ones that read settings take the DAO for its type converters.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    fun deleteLambda(_connection: a_2): Any {
      // This has no transaction of its own; it runs in whatever the caller's connection holds.
      val _stmt: c_2 = _connection.prepare("DELETE FROM DbFeatureSetting")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** The query of [loadMaxTimestamp]: null when the table is empty. */
    @JvmStatic
    fun queryLambda(_connection: a_2): Long? {
      val _stmt: c_2 = _connection.prepare("SELECT MAX(timestamp) from DbFeatureSetting")
      try {
        // Unlike loadMaxTimestamp, an empty table yields null directly instead of an empty source.
        return if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    fun insertAllLambda(dao: DbFeatureSettingsDao_DB_Impl, classes: List<DbFeatureSetting>, _connection: a_2): Any {
      // Reaches the private adapter through the passed DAO, so rows are bound exactly as insertAll
      // binds them.
      dao.__insertAdapterOfDbFeatureSetting.insert(_connection, classes)
      return Unit
    }

    /** The query of [loadFeatureSettings]: every feature setting. */
    @JvmStatic
    fun loadAllLambda(dao: DbFeatureSettingsDao_DB_Impl, _connection: a_2): List<DbFeatureSetting> {
      val _stmt: c_2 = _connection.prepare("SELECT * FROM DbFeatureSetting")
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsAvailable: Int = getColumnIndexOrThrow(_stmt, "isAvailable")
        val _columnIndexOfFeatureName: Int = getColumnIndexOrThrow(_stmt, "featureName")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _result: MutableList<DbFeatureSetting> = ArrayList()
        while (_stmt.step()) {
          // Uses the passed DAO's converters, so featureName decodes as it does in
          // loadFeatureSettings.
          val _tmpFeatureName: DynamicFeature =
              dao.__roomConverters.fromStringToDynamicFeature(_stmt.getText(_columnIndexOfFeatureName))
          _result.add(
            DbFeatureSetting(
              _stmt.getLong(_columnIndexOfId),
              _stmt.getLong(_columnIndexOfTimestamp),
              _stmt.getLong(_columnIndexOfIsAvailable).toInt() != 0,
              _tmpFeatureName,
              _stmt.getLong(_columnIndexOfCompanyId),
            )
          )
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /** The query of [featureSettingsS], which reads what [loadAllLambda] reads. */
    @JvmStatic
    fun loadLambda(dao: DbFeatureSettingsDao_DB_Impl, _connection: a_2): List<DbFeatureSetting> =
        loadAllLambda(dao, _connection)
  }
}
