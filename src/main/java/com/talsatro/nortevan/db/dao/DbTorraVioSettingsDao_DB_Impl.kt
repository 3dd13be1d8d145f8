package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.`data`.DbTorraVioDialogSettings
import io.reactivex.Observable
import io.reactivex.Single
import java.util.ArrayList
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbTorraVioSettingsDao] over the legacy database: the class reminder
 * dialog settings, a single row with id 1. The companion's blocks are what the methods run;
 * ActivityBannerClassDaoInvoker and DaoDispatcher call them too.
 */
@Suppress("UNCHECKED_CAST", "ClassName", "LocalVariableName", "FunctionName")
public class DbTorraVioSettingsDao_DB_Impl(
  __db: RoomDatabase,
) : DbTorraVioSettingsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbTorraVioDialogSettings: EntityInsertAdapter<DbTorraVioDialogSettings>
  init {
    this.__db = __db
    this.__insertAdapterOfDbTorraVioDialogSettings = object : EntityInsertAdapter<DbTorraVioDialogSettings>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbTorraVioDialogSettings` (`showReminderDialog`,`id`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: DbTorraVioDialogSettings) {
        val _tmp: Int = if (entity.showReminderDialog) 1 else 0
        statement.bindLong(1, _tmp.toLong())
        statement.bindLong(2, entity.id)
      }
    }
  }

  public override fun loadTorraVioSettings(): Single<List<DbTorraVioDialogSettings>> = RxRoom.createSingle(__db, true,
      false) { _connection ->
    loadSettingsBlock(_connection)
  }

  public override fun torraVioSettingsS(): Observable<List<DbTorraVioDialogSettings>> = RxRoom.createObservable(__db,
      false, arrayOf("DbTorraVioDialogSettings")) { _connection ->
    loadSettingsBlock(_connection)
  }

  /** A stored row with the same id is replaced. */
  public override fun insert(settings: DbTorraVioDialogSettings): Unit = performBlocking(__db, false, true) { _connection ->
    saveSettings(this, settings, _connection)
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    clearBlock(_connection)
  }

  public companion object {
    private const val SELECT_SQL: String = "SELECT * FROM DbTorraVioDialogSettings LIMIT 1"

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** What [insert] runs; [dao] lends its insert adapter. Returns Unit as an object. */
    @JvmStatic
    public fun saveSettings(
      dao: DbTorraVioSettingsDao_DB_Impl,
      settings: DbTorraVioDialogSettings,
      _connection: SQLiteConnection,
    ): Any {
      dao.__insertAdapterOfDbTorraVioDialogSettings.insert(_connection, settings)
      return Unit
    }

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearBlock(_connection: SQLiteConnection): Any {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbTorraVioDialogSettings")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** The query of [loadTorraVioSettings] and [torraVioSettingsS]: a list of at most one row. */
    @JvmStatic
    public fun loadSettingsBlock(_connection: SQLiteConnection): List<DbTorraVioDialogSettings> {
      val _stmt: SQLiteStatement = _connection.prepare(SELECT_SQL)
      try {
        val _columnIndexOfShowReminderDialog: Int = getColumnIndexOrThrow(_stmt, "showReminderDialog")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<DbTorraVioDialogSettings> = ArrayList<DbTorraVioDialogSettings>()
        while (_stmt.step()) {
          val _tmp: Int = _stmt.getLong(_columnIndexOfShowReminderDialog).toInt()
          val _tmpShowReminderDialog: Boolean = _tmp != 0
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          _result.add(DbTorraVioDialogSettings(_tmpShowReminderDialog, _tmpId))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * The block ActivityBannerClassDaoInvoker names so. DbTorraVioDialogSettings has no timestamp
     * column (the settings are never fetched), so this is the settings query, as the stream runs it.
     */
    @JvmStatic
    public fun loadMaxTimestampBlock(_connection: SQLiteConnection): List<DbTorraVioDialogSettings> =
        loadSettingsBlock(_connection)
  }
}
