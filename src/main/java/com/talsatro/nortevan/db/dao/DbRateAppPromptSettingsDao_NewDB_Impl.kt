/*
 * Reads and writes DbRateAppPromptSettings rows in SQLite through Room. RoomConverters turns the
 * two Instant fields into text, and the boolean is kept as 1 or 0. insert and clear block the
 * caller inside a write transaction; insert goes through an insert adapter created in init. load
 * wraps a read-only suspending query in rxSingle and errors when no row exists.
 * dbRateAppPromptSettingsS re-queries after each invalidation of the table. Static companion
 * functions run the clear and insert bodies on a connection supplied by the caller.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.util.performSuspending
import kotlinx.coroutines.rx2.rxSingle
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import com.talsatro.nortevan.db.RoomConverters
import java.time.Instant
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import m3.a_2
import m3.c_2

public class DbRateAppPromptSettingsDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbRateAppPromptSettingsDao {
  private val __db: RoomDatabase

  /**
   * Holds the single prepared-insert recipe used by both insert and insertOnConnection.
   */
  private val __insertAdapterOfDbRateAppPromptSettings: EntityInsertAdapter<DbRateAppPromptSettings>

  /**
   * One converter instance serves both directions, so the text format written matches the one
   * parsed.
   */
  private val __roomConverters: RoomConverters = RoomConverters()

  init {
    this.__db = __db
    this.__insertAdapterOfDbRateAppPromptSettings = object : EntityInsertAdapter<DbRateAppPromptSettings>() {
      // On a unique or primary key conflict SQLite deletes the old row and writes this one, so
      // repeated inserts with one id overwrite.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbRateAppPromptSettings` (`id`,`appInstallTime`,`nextDialogAppearance`,`classesBookingsToRating`,`shouldShowRatingPrompt`) VALUES (?,?,?,?,?)"

      // Each bind index must match the position of its column in createQuery, counting from 1.
      protected override fun bind(statement: c_2, `entity`: DbRateAppPromptSettings) {
        statement.bindLong(1, entity.id)
        // A null converter result is stored as NULL, which later makes stringToInstant's null
        // trigger error on read.
        val _tmp: String? = __roomConverters.instantToString(entity.appInstallTime)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        val _tmp_1: String? = __roomConverters.instantToString(entity.nextDialogAppearance)
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_1)
        }
        // Widened to Long for binding; readers narrow it back with toInt, which is lossless for
        // values that started as Int.
        statement.bindLong(4, entity.classesBookingsToRating.toLong())
        statement.bindLong(5, if (entity.shouldShowRatingPrompt) 1L else 0L)
      }
    }
  }

  /**
   * performBlocking with false and true asks for a writable connection and a transaction, holding
   * the caller until both finish.
   */
  public override fun insert(settings: DbRateAppPromptSettings): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfDbRateAppPromptSettings.insert(_connection, settings)
  }

  /**
   * One step runs the delete, removing all rows; a table that is already empty is not an error.
   */
  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    val _stmt: c_2 = _connection.prepare("DELETE FROM DbRateAppPromptSettings")
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override fun load(): pg.p_2<DbRateAppPromptSettings> {
    val _sql: String = "SELECT * FROM DbRateAppPromptSettings LIMIT 1"
    // Returns null when the cursor has no row, leaving that case to requireNotNull below.
    val _block: (a_2) -> DbRateAppPromptSettings? = { _connection ->
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        // getColumnIndexOrThrow fails fast if the table lacks a column the entity expects.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppInstallTime: Int = getColumnIndexOrThrow(_stmt, "appInstallTime")
        val _columnIndexOfNextDialogAppearance: Int = getColumnIndexOrThrow(_stmt, "nextDialogAppearance")
        val _columnIndexOfClassesBookingsToRating: Int = getColumnIndexOrThrow(_stmt, "classesBookingsToRating")
        val _columnIndexOfShouldShowRatingPrompt: Int = getColumnIndexOrThrow(_stmt, "shouldShowRatingPrompt")
        val _result: DbRateAppPromptSettings?
        if (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmp: String? = if (_stmt.isNull(_columnIndexOfAppInstallTime)) null else _stmt.getText(_columnIndexOfAppInstallTime)
          val _tmpAppInstallTime: Instant = __roomConverters.stringToInstant(_tmp)
            ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmp_1: String? = if (_stmt.isNull(_columnIndexOfNextDialogAppearance)) null else _stmt.getText(_columnIndexOfNextDialogAppearance)
          val _tmpNextDialogAppearance: Instant = __roomConverters.stringToInstant(_tmp_1)
            ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmpClassesBookingsToRating: Int = _stmt.getLong(_columnIndexOfClassesBookingsToRating).toInt()
          // Example: stored 1 reads as true, stored 0 as false.
          val _tmpShouldShowRatingPrompt: Boolean = _stmt.getLong(_columnIndexOfShouldShowRatingPrompt).toInt() != 0
          _result = DbRateAppPromptSettings(_tmpId, _tmpAppInstallTime, _tmpNextDialogAppearance, _tmpClassesBookingsToRating, _tmpShouldShowRatingPrompt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // Runs the query as a Single on the database's query context.
    val _queryContext: uh.h = __db.getQueryContext()
    // minusKey strips any Job, so the require that follows never fails.
    val _context: uh.h = _queryContext.minusKey(kotlinx.coroutines.Job)
    // The true and false arguments ask for a read-only connection without a transaction.
    val _query = suspend { performSuspending(__db, true, false, _block) }
    require(_context.get(kotlinx.coroutines.Job) == null) {
      "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_context"
    }
    // Nothing runs until subscription; an empty table reaches subscribers as
    // IllegalArgumentException.
    return rxSingle(_context) { requireNotNull(_query()) }
  }

  /**
   * Emits a list rather than failing, so an empty table shows up as an empty list.
   */
  public override fun dbRateAppPromptSettingsS(): pg.g_2<List<DbRateAppPromptSettings>> {
    val _sql: String = "SELECT * FROM DbRateAppPromptSettings LIMIT 1"
    // Each invalidation of the named table re-runs the block, with no transaction around the read.
    return androidx.room.RxRoom.createObservable(__db, false, arrayOf("DbRateAppPromptSettings")) { _connection ->
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAppInstallTime: Int = getColumnIndexOrThrow(_stmt, "appInstallTime")
        val _columnIndexOfNextDialogAppearance: Int = getColumnIndexOrThrow(_stmt, "nextDialogAppearance")
        val _columnIndexOfClassesBookingsToRating: Int = getColumnIndexOrThrow(_stmt, "classesBookingsToRating")
        val _columnIndexOfShouldShowRatingPrompt: Int = getColumnIndexOrThrow(_stmt, "shouldShowRatingPrompt")
        val _result: MutableList<DbRateAppPromptSettings> = mutableListOf()
        // LIMIT 1 makes this loop run at most once.
        while (_stmt.step()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmp: String? = if (_stmt.isNull(_columnIndexOfAppInstallTime)) null else _stmt.getText(_columnIndexOfAppInstallTime)
          val _tmpAppInstallTime: Instant = __roomConverters.stringToInstant(_tmp)
            ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmp_1: String? = if (_stmt.isNull(_columnIndexOfNextDialogAppearance)) null else _stmt.getText(_columnIndexOfNextDialogAppearance)
          val _tmpNextDialogAppearance: Instant = __roomConverters.stringToInstant(_tmp_1)
            ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL.")
          val _tmpClassesBookingsToRating: Int = _stmt.getLong(_columnIndexOfClassesBookingsToRating).toInt()
          val _tmpShouldShowRatingPrompt: Boolean = _stmt.getLong(_columnIndexOfShouldShowRatingPrompt).toInt() != 0
          _result.add(DbRateAppPromptSettings(_tmpId, _tmpAppInstallTime, _tmpNextDialogAppearance, _tmpClassesBookingsToRating, _tmpShouldShowRatingPrompt))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No converters are required from outside, since RoomConverters is instantiated in the class.
     */
    public val requiredConverters: List<ji.d_2<*>>
      get() = kotlin.collections.emptyList()

    // Static entries for ProductPushReferralDaoInvoker and ListEntityDaoInvoker: each runs on a
    // connection the caller holds what one DAO method runs; returns Unit as an object.

    /** What [clear] runs. */
    @JvmStatic
    public fun clearOnConnection(_connection: a_2): Any {
      // use closes the statement even when step throws; the caller's connection decides whether a
      // transaction applies.
      _connection.prepare("DELETE FROM DbRateAppPromptSettings").use { it.step() }
      return Unit
    }

    /** What [insert] runs. */
    @JvmStatic
    public fun insertOnConnection(dao: DbRateAppPromptSettingsDao_NewDB_Impl, settings: DbRateAppPromptSettings, _connection: a_2): Any {
      // The companion can reach the private adapter, so this writes exactly what insert writes.
      dao.__insertAdapterOfDbRateAppPromptSettings.insert(_connection, settings)
      return Unit
    }
  }
}
