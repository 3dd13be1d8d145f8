/*
 * Implements DbPushNotificationDao on SQLite. Each interface method picks its SQL and hands it to
 * a private companion function, which prepares, binds, steps and closes one statement on the given
 * connection. Reads go through RxRoom: createObservable reruns its query whenever the
 * DbPushNotification table is invalidated, and createMaybe runs its query once. Writes go through
 * DbUtil.performWrite. Three row readers repeat the same column lookup by name and the same
 * conversion of nullable fields and 0/1 flags, so an entity column change must reach each of them
 * and the insert adapter's bind.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbPushNotification
import io.reactivex.Maybe
import io.reactivex.Observable
import kotlin.reflect.KClass
import support.CursorUtil
import support.DbUtil

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class DbPushNotificationDao_DB_Impl(
  private val db: RoomDatabase
) : DbPushNotificationDao {
  /**
   * Kept private on the instance; executeInsertAll reaches it through its impl argument.
   */
  private val insertAdapterOfDbPushNotification: EntityInsertAdapter<DbPushNotification> = object
      : EntityInsertAdapter<DbPushNotification>() {
    // On a unique or primary key clash, INSERT OR REPLACE overwrites the stored row, so every
    // column, isRead included, takes the incoming entity's value.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbPushNotification` (`id`,`companyId`,`content`,`sentDate`,`subject`,`isDeleted`,`timestamp`,`isRead`) VALUES (?,?,?,?,?,?,?,?)"

    // Indexes are 1-based and must match createQuery: 1 id, 2 companyId, 3 content, 4 sentDate, 5
    // subject, 6 isDeleted, 7 timestamp, 8 isRead.
    protected override fun bind(statement: SQLiteStatement, entity: DbPushNotification) {
      val _tmp: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(1, entity.id)
      // companyId, content and subject may be null and are then bound as SQL NULL; the row readers
      // turn NULL back into null for the same three columns.
      if (entity.companyId == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, entity.companyId)
      }
      if (entity.content == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, entity.content)
      }
      // sentDate is bound without a null check, and the readers likewise read it as non-null text.
      statement.bindText(4, entity.sentDate)
      if (entity.subject == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, entity.subject)
      }
      // Flags are stored as 1 or 0, so isDeleted true binds 1; the queries test isDeleted = 1 and
      // isRead = 0 against these values.
      statement.bindLong(6, _tmp.toLong())
      statement.bindLong(7, entity.timestamp)
      val _tmp_1: Int = if (entity.isRead) 1 else 0
      statement.bindLong(8, _tmp_1.toLong())
    }
  }

  public override fun pushNotificationsS(): Observable<List<DbPushNotification>> {

    // Reruns queryAll and emits a fresh list each time Room marks the DbPushNotification table
    // changed.
    return RxRoom.createObservable(db, false, arrayOf("DbPushNotification")) { connection ->
      queryAll("SELECT * FROM DbPushNotification WHERE isDeleted = 0 ORDER BY DbPushNotification.sentDate", connection)
    }

  }

  public override fun load(id: Long): Maybe<DbPushNotification> {

    // Runs queryById once; its null for a missing or flagged id leaves the Maybe empty rather than
    // emitting null.
    return RxRoom.createMaybe(db, true, false) { connection ->
      queryById("SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = ?", id, connection)
    }

  }

  public override fun pushNotificationS(id: Long): Observable<List<DbPushNotification>> {

    // Reruns on table changes like pushNotificationsS, but the list holds at most one
    // notification; it is empty when the id is missing or flagged deleted.
    return RxRoom.createObservable(db, false, arrayOf("DbPushNotification")) { connection ->
      queryFirstById("SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = ? LIMIT 1", id, connection)
    }

  }

  public override fun insertAll(notifications: List<DbPushNotification>) {

    // Passes this DAO so the companion can reach the private adapter; an empty list writes no row.
    DbUtil.performWrite(db) { connection ->
      executeInsertAll(this, notifications, connection)
    }

  }

  public override fun loadMaxTimestamp(): Maybe<Long> {

    // MAX gives NULL on an empty table; queryMaxTimestamp turns that into null, and the Maybe then
    // stays empty.
    return RxRoom.createMaybe(db, true, false) { connection ->
      queryMaxTimestamp("SELECT MAX(timestamp) from DbPushNotification", connection)
    }

  }

  public override fun markAsRead(id: Long) {

    // Sets isRead on the row with that id whatever its isDeleted flag; an id with no row changes
    // nothing and raises no error.
    DbUtil.performWrite(db) { connection ->
      markAsRead("UPDATE DbPushNotification SET isRead = 1 WHERE id = ?", id, connection)
    }

  }

  /**
   * Updates every row in one statement, flagged rows included.
   */
  public override fun markAllAsRead() {

    DbUtil.performWrite(db) { connection ->
      markAllAsRead("UPDATE DbPushNotification SET isRead = 1", connection)
    }

  }

  public override fun loadUnreadNotificationsNumber(): Maybe<Int> {

    // COUNT(*) always yields one non-null row, so this Maybe emits a count, 0 when nothing is
    // unread.
    return RxRoom.createMaybe(db, true, false) { connection ->
      queryUnreadCount("SELECT COUNT(*) FROM DbPushNotification WHERE isRead = 0", connection)
    }

  }

  /**
   * Removes only rows flagged isDeleted = 1, which the reads above already hide.
   */
  public override fun clearDeleted() {

    DbUtil.performWrite(db) { connection ->
      executeClearDeleted("DELETE FROM DbPushNotification WHERE isDeleted = 1", connection)
    }

  }

  public override fun clear() {

    DbUtil.performWrite(db) { connection ->
      executeClearAll("DELETE FROM DbPushNotification", connection)
    }

  }

  public override fun clearOutdated(threshold: String) {

    // sentDate is text, so <= compares strings character by character, and the threshold must use
    // the stored format: "09" <= "10" holds, but "9" <= "10" does not.
    DbUtil.performWrite(db) { connection ->
      executeClearOutdated("DELETE FROM DbPushNotification WHERE sentDate <= ?", threshold, connection)
    }

  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Reaches the outer class's private adapter through impl, which a companion is allowed to do.
     */
    private fun executeInsertAll(
      impl: DbPushNotificationDao_DB_Impl,
      notifications: List<DbPushNotification>,
      connection: SQLiteConnection,
    ): Unit {
      impl.insertAdapterOfDbPushNotification.insert(connection, notifications)
    }

    /**
     * Column positions are found by name once before the loop, so SELECT * may return columns in
     * any order; each successful step() adds one notification, kept in the SQL's sentDate order.
     */
    private fun queryAll(sql: String, connection: SQLiteConnection): List<DbPushNotification> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        val _cursor_id: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
        val _cursor_companyId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "companyId")
        val _cursor_content: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content")
        val _cursor_sentDate: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "sentDate")
        val _cursor_subject: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "subject")
        val _cursor_isDeleted: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isDeleted")
        val _cursor_timestamp: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "timestamp")
        val _cursor_isRead: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isRead")
        val _result: MutableList<DbPushNotification> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_cursor_id)
          // Each nullable column is checked with isNull before it is read, so SQL NULL comes back
          // as null.
          val _tmpCompanyId: Long?
          if (_stmt.isNull(_cursor_companyId)) {
            _tmpCompanyId = null
          } else {
            _tmpCompanyId = _stmt.getLong(_cursor_companyId)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_cursor_content)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_cursor_content)
          }
          val _tmpSentDate: String
          _tmpSentDate = _stmt.getText(_cursor_sentDate)
          val _tmpSubject: String?
          if (_stmt.isNull(_cursor_subject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_cursor_subject)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Any non-zero stored value reads as true, so a stored 2 also means deleted; only 0
          // gives false.
          _tmp = _stmt.getLong(_cursor_isDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_cursor_timestamp)
          val _tmpIsRead: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_cursor_isRead).toInt()
          _tmpIsRead = _tmp_3 != 0
          // The constructor arguments are positional and follow the same column order the adapter
          // binds.
          _result.add(DbPushNotification(_tmpId,_tmpCompanyId,_tmpContent,_tmpSentDate,_tmpSubject,_tmpIsDeleted,_tmpTimestamp,_tmpIsRead))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Steps once, so only the first matching row is read; no row gives null.
     */
    private fun queryById(
      sql: String,
      notificationId: Long,
      connection: SQLiteConnection,
    ): DbPushNotification? {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        // Binds the single ? before the column lookup and before the first step.
        _stmt.bindLong(1, notificationId)
        val _cursor_id: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
        val _cursor_companyId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "companyId")
        val _cursor_content: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content")
        val _cursor_sentDate: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "sentDate")
        val _cursor_subject: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "subject")
        val _cursor_isDeleted: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isDeleted")
        val _cursor_timestamp: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "timestamp")
        val _cursor_isRead: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isRead")
        val _result: DbPushNotification?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_cursor_id)
          val _tmpCompanyId: Long?
          if (_stmt.isNull(_cursor_companyId)) {
            _tmpCompanyId = null
          } else {
            _tmpCompanyId = _stmt.getLong(_cursor_companyId)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_cursor_content)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_cursor_content)
          }
          val _tmpSentDate: String
          _tmpSentDate = _stmt.getText(_cursor_sentDate)
          val _tmpSubject: String?
          if (_stmt.isNull(_cursor_subject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_cursor_subject)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursor_isDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_cursor_timestamp)
          val _tmpIsRead: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursor_isRead).toInt()
          _tmpIsRead = _tmp_1 != 0
          _result = DbPushNotification(_tmpId,_tmpCompanyId,_tmpContent,_tmpSentDate,_tmpSubject,_tmpIsDeleted,_tmpTimestamp,_tmpIsRead)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Converts rows the same way as queryAll but for one bound id; the SQL's LIMIT 1 means the
     * loop runs at most once, giving a list of zero or one.
     */
    private fun queryFirstById(
      sql: String,
      notificationId: Long,
      connection: SQLiteConnection,
    ): List<DbPushNotification> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.bindLong(1, notificationId)
        val _cursor_id: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
        val _cursor_companyId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "companyId")
        val _cursor_content: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "content")
        val _cursor_sentDate: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "sentDate")
        val _cursor_subject: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "subject")
        val _cursor_isDeleted: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isDeleted")
        val _cursor_timestamp: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "timestamp")
        val _cursor_isRead: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isRead")
        val _result: MutableList<DbPushNotification> = mutableListOf()
        while (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_cursor_id)
          val _tmpCompanyId: Long?
          if (_stmt.isNull(_cursor_companyId)) {
            _tmpCompanyId = null
          } else {
            _tmpCompanyId = _stmt.getLong(_cursor_companyId)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_cursor_content)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_cursor_content)
          }
          val _tmpSentDate: String
          _tmpSentDate = _stmt.getText(_cursor_sentDate)
          val _tmpSubject: String?
          if (_stmt.isNull(_cursor_subject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_cursor_subject)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursor_isDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_cursor_timestamp)
          val _tmpIsRead: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_cursor_isRead).toInt()
          _tmpIsRead = _tmp_3 != 0
          _result.add(DbPushNotification(_tmpId,_tmpCompanyId,_tmpContent,_tmpSentDate,_tmpSubject,_tmpIsDeleted,_tmpTimestamp,_tmpIsRead))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * MAX yields one row even on an empty table, with NULL in column 0, and that NULL is what
     * produces null; timestamps 100 and 250 give 250.
     */
    private fun queryMaxTimestamp(sql: String, connection: SQLiteConnection): Long? {
      val _stmt: SQLiteStatement = connection.prepare(sql)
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
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Shares its name with the interface method, but the three parameters select this companion
     * overload; the id fills the single ?.
     */
    private fun markAsRead(
      sql: String,
      notificationId: Long,
      connection: SQLiteConnection,
    ): Unit {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.bindLong(1, notificationId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun markAllAsRead(sql: String, connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Reads the count as a Long and narrows it to Int; three unread rows give 3.
     */
    private fun queryUnreadCount(sql: String, connection: SQLiteConnection): Int? {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun executeClearDeleted(sql: String, connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun executeClearAll(sql: String, connection: SQLiteConnection): Unit {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Binds the threshold as text, matching the text sentDate column it is compared with.
     */
    private fun executeClearOutdated(
      sql: String,
      threshold: String,
      connection: SQLiteConnection,
    ): Unit {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        _stmt.bindText(1, threshold)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    // Static entries for ProductPushReferralDaoInvoker, ListEntityDaoInvoker and DaoIdCallback: each
    // runs on a connection the caller holds what one DAO method runs, with the same SQL, returning an
    // object where that returns Unit.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun executeClearAll(connection: SQLiteConnection): Any {
      // Kotlin picks overloads by parameter count, so this calls the private two-argument
      // overload, not itself.
      executeClearAll("DELETE FROM DbPushNotification", connection)
      return Unit
    }

    /** What [clearDeleted] runs; returns Unit as an object. */
    @JvmStatic
    public fun executeClearDeleted(connection: SQLiteConnection): Any {
      executeClearDeleted("DELETE FROM DbPushNotification WHERE isDeleted = 1", connection)
      return Unit
    }

    /** What [markAllAsRead] runs; returns Unit as an object. */
    @JvmStatic
    public fun executeMarkAllAsRead(connection: SQLiteConnection): Any {
      markAllAsRead("UPDATE DbPushNotification SET isRead = 1", connection)
      return Unit
    }

    /** The query of [pushNotificationsS]: the live notifications by sent date. */
    @JvmStatic
    public fun queryAll(connection: SQLiteConnection): List<DbPushNotification> =
      queryAll("SELECT * FROM DbPushNotification WHERE isDeleted = 0 ORDER BY DbPushNotification.sentDate", connection)

    /** The query of [loadMaxTimestamp]: null when the table is empty. */
    @JvmStatic
    public fun queryMaxTimestamp(connection: SQLiteConnection): Long? =
      queryMaxTimestamp("SELECT MAX(timestamp) from DbPushNotification", connection)

    /** The query of [loadUnreadNotificationsNumber]. */
    @JvmStatic
    public fun queryUnreadCount(connection: SQLiteConnection): Int? =
      queryUnreadCount("SELECT COUNT(*) FROM DbPushNotification WHERE isRead = 0", connection)

    /** The query of [load]: the live notification [id], or null. */
    @JvmStatic
    public fun getByIdLambda(id: Long, connection: SQLiteConnection): DbPushNotification? =
      queryById("SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = ?", id, connection)

    /** The query of [pushNotificationS]: the live notification [id], as a list of at most one. */
    @JvmStatic
    public fun observeByIdLambda(id: Long, connection: SQLiteConnection): List<DbPushNotification> =
      queryFirstById("SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = ? LIMIT 1", id, connection)

    /** Deletes the notification [id]; returns Unit as an object. */
    @JvmStatic
    public fun deleteByIdLambda(id: Long, connection: SQLiteConnection): Any {
      // use closes the statement even when step throws; the row is removed outright whatever its
      // isDeleted flag, whereas clearDeleted removes only flagged rows.
      connection.prepare("DELETE FROM DbPushNotification WHERE id = ?").use { _stmt ->
        _stmt.bindLong(1, id)
        _stmt.step()
      }
      return Unit
    }

    /**
     * Static entry `executeInsertAll`: what [insertAll] runs; returns Unit as an object. Its JVM name
     * is that of the private function it runs, whose Kotlin name it cannot take.
     */
    @JvmStatic
    @JvmName("executeInsertAll")
    public fun executeInsertAllEntry(
      impl: DbPushNotificationDao_DB_Impl,
      notifications: List<DbPushNotification>,
      connection: SQLiteConnection,
    ): Any {
      // Returns Unit only after the insert finishes; an exception from the adapter reaches the
      // caller.
      executeInsertAll(impl, notifications, connection)
      return Unit
    }
  }
}
