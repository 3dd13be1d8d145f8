/*
 * Maps the DbPushNotification table to and from DbPushNotification objects for
 * DbPushNotificationDao, using the RoomDatabase passed in at construction. The write methods
 * insertAll, markAsRead, markAllAsRead, clear, clearDeleted and clearOutdated run on the calling
 * thread through performBlocking. The read methods are wrapped with RxRoom.createMaybe for
 * one-shot lookups, or with RxRoom.createObservable for queries that re-run when the
 * DbPushNotification table changes. Each entity read fetches its columns by name and turns NULL
 * into Kotlin null and 0/1 into Booleans, the reverse of what insertAdapter binds. Rows flagged
 * isDeleted = 1 are hidden from load, pushNotificationsS and pushNotificationS, but
 * loadUnreadNotificationsNumber and loadMaxTimestamp still count them.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.talsatro.nortevan.data.DbPushNotification
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DbPushNotificationDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbPushNotificationDao {
  /**
   * Set once in init from the constructor argument. Every DAO method and every RxRoom wrapper
   * below runs against this database.
   */
  private val db: RoomDatabase

  /**
   * Shared by insertAll and the companion's insertAllBlock. Under INSERT OR REPLACE, a row that
   * clashes with an existing key is replaced instead of failing. All eight columns, including
   * isRead and isDeleted, then take the new entity's values.
   */
  private val insertAdapter: EntityInsertAdapter<DbPushNotification> = object : EntityInsertAdapter<DbPushNotification>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `DbPushNotification` (`id`,`companyId`,`content`,`sentDate`,`subject`,`isDeleted`,`timestamp`,`isRead`) VALUES (?,?,?,?,?,?,?,?)"

    // Placeholders are 1-based and follow the column list in createQuery. The index used for each
    // field here must match that list, or values land in the wrong columns.
    protected override fun bind(statement: m3.c_2, entity: DbPushNotification) {
      statement.bindLong(1, entity.id)
      // companyId, content and subject are nullable, so each is bound as SQL NULL when absent. id,
      // sentDate and timestamp are bound as they are.
      val companyId: Long? = entity.companyId
      if (companyId == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, companyId)
      }
      val content: String? = entity.content
      if (content == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, content)
      }
      statement.bindText(4, entity.sentDate)
      val subject: String? = entity.subject
      if (subject == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, subject)
      }
      // Booleans are stored as 1 or 0. isDeleted = true binds 1, which is the value clearDeleted
      // deletes and the isDeleted = 0 read filters exclude.
      val _tmp: Int = if (entity.isDeleted) 1 else 0
      statement.bindLong(6, _tmp.toLong())
      statement.bindLong(7, entity.timestamp)
      // isRead follows the same 0/1 rule: loadUnreadNotificationsNumber counts rows where it is 0,
      // and markAsRead and markAllAsRead set it to 1.
      val _tmp_1: Int = if (entity.isRead) 1 else 0
      statement.bindLong(8, _tmp_1.toLong())
    }
  }


  init {
    this.db = __db
  }

  public companion object {
    /**
     * Returns an empty list, since every column here maps directly to a Long, a String or a
     * Boolean.
     */
    public fun getRequiredConverters(): List<ji.d_2<*>> = emptyList<Nothing>()

    // Static entries for ProductPushReferralDaoInvoker, ListEntityDaoInvoker and DaoIdCallback: each
    // runs on a connection the caller holds what one DAO method runs, with the same SQL.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearBlock(_connection: SQLiteConnection): Any {
      // Removes every row, flagged deleted or not. One step runs the DELETE, and use closes the
      // statement even if step throws.
      _connection.prepare("DELETE FROM DbPushNotification").use { it.step() }
      return Unit
    }

    /** What [clearDeleted] runs; returns Unit as an object. */
    @JvmStatic
    public fun clearDeletedBlock(_connection: SQLiteConnection): Any {
      _connection.prepare("DELETE FROM DbPushNotification WHERE isDeleted = 1").use { it.step() }
      return Unit
    }

    /** What [markAllAsRead] runs; returns Unit as an object. */
    @JvmStatic
    public fun markAllAsReadBlock(_connection: SQLiteConnection): Any {
      // Sets isRead on every row, including rows flagged deleted.
      _connection.prepare("UPDATE DbPushNotification SET isRead = 1").use { it.step() }
      return Unit
    }

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun insertAllBlock(dao: DbPushNotificationDao_NewDB_Impl, notifications: List<DbPushNotification>, _connection: SQLiteConnection): Any {
      // Uses the same insertAdapter as insertAll, so the same replace-on-conflict rule applies.
      dao.insertAdapter.insert(_connection, notifications)
      return Unit
    }

    /** The query of [loadMaxTimestamp]: null when the table is empty. */
    @JvmStatic
    public fun loadMaxTimestampBlock(_connection: SQLiteConnection): Long? =
      _connection.prepare("SELECT MAX(timestamp) from DbPushNotification").use { _stmt ->
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      }

    /** The query of [loadUnreadNotificationsNumber], deleted rows included. */
    @JvmStatic
    public fun loadUnreadNotificationsNumberBlock(_connection: SQLiteConnection): Int? =
      _connection.prepare("SELECT COUNT(*) FROM DbPushNotification WHERE isRead = 0").use { _stmt ->
        if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
      }

    /** The query of [pushNotificationsS]: the live notifications by sent date. */
    @JvmStatic
    public fun pushNotificationsSBlock(_connection: SQLiteConnection): List<DbPushNotification> =
      _connection.prepare("SELECT * FROM DbPushNotification WHERE isDeleted = 0 ORDER BY DbPushNotification.sentDate")
        .use { _stmt -> readPushNotifications(_stmt) }

    /** The query of [load]: the live notification [id], or null. */
    @JvmStatic
    public fun getByIdLambda(id: Long, _connection: SQLiteConnection): DbPushNotification? =
      _connection.prepare("SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = ?").use { _stmt ->
        _stmt.bindLong(1, id)
        // firstOrNull gives null when no row with this id has isDeleted = 0; if several matched,
        // only the first read would be returned.
        readPushNotifications(_stmt).firstOrNull()
      }

    /** Reads every row of a bound SELECT * statement, as [load] reads its row. */
    private fun readPushNotifications(_stmt: SQLiteStatement): List<DbPushNotification> {
      // Column positions are looked up by name once, before stepping, so the loop does not depend
      // on the table's column order. A missing column throws here, before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
      val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sentDate")
      val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
      val _result: MutableList<DbPushNotification> = mutableListOf()
      // step returns false after the last row, so a query matching nothing yields an empty list.
      while (_stmt.step()) {
        _result.add(
          DbPushNotification(
            _stmt.getLong(_columnIndexOfId),
            if (_stmt.isNull(_columnIndexOfCompanyId)) null else _stmt.getLong(_columnIndexOfCompanyId),
            if (_stmt.isNull(_columnIndexOfContent)) null else _stmt.getText(_columnIndexOfContent),
            _stmt.getText(_columnIndexOfSentDate),
            if (_stmt.isNull(_columnIndexOfSubject)) null else _stmt.getText(_columnIndexOfSubject),
            _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0,
            _stmt.getLong(_columnIndexOfTimestamp),
            _stmt.getLong(_columnIndexOfIsRead).toInt() != 0,
          )
        )
      }
      return _result
    }
  }

  /**
   * Runs synchronously. performBlocking is given false and true, which asks for a writable
   * connection inside a transaction. The adapter writes one row per element, so an empty list
   * writes nothing.
   */
  public override fun insertAll(notifications: List<DbPushNotification>): Unit {
    performBlocking(db, false, true) { _connection ->
      insertAdapter.insert(_connection, notifications)
    }
  }

  public override fun load(id: Long): pg.e_2<DbPushNotification> {
    val _sql: String = "SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = ?"
    // Runs on a read-only connection without a transaction. The block returns null when no row has
    // this id with isDeleted = 0.
    return RxRoom.createMaybe(db, true, false) { _connection ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        // The single ? placeholder is index 1.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sentDate")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        val _result: DbPushNotification?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCompanyId: Long?
          if (_stmt.isNull(_columnIndexOfCompanyId)) {
            _tmpCompanyId = null
          } else {
            _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpSentDate: String
          _tmpSentDate = _stmt.getText(_columnIndexOfSentDate)
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          // Read as a number and compared with 0, so any nonzero stored value reads as true, not
          // only 1.
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsRead: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRead).toInt()
          _tmpIsRead = _tmp_1 != 0
          // Positional constructor call in the order id, companyId, content, sentDate, subject,
          // isDeleted, timestamp, isRead; it must follow DbPushNotification's parameter order.
          _result = DbPushNotification(_tmpId,_tmpCompanyId,_tmpContent,_tmpSentDate,_tmpSubject,_tmpIsDeleted,_tmpTimestamp,_tmpIsRead)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closed in finally, so the statement is released both when reading succeeds and when
        // getColumnIndexOrThrow or a getter throws.
        _stmt.close()
      }
    }
  }

  public override fun pushNotificationsS(): pg.g_2<List<DbPushNotification>> {
    val _sql: String =
        "SELECT * FROM DbPushNotification WHERE isDeleted = 0 ORDER BY DbPushNotification.sentDate"
    // The table name makes the query re-run and emit a fresh list whenever DbPushNotification is
    // written, for example by insertAll or markAsRead. Rows come back in ascending sentDate order,
    // with rows flagged deleted left out.
    return RxRoom.createObservable(db, false, arrayOf("DbPushNotification")) { _connection ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sentDate")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        val _result: MutableList<DbPushNotification> = mutableListOf()
        // Each pass builds one entity, as load does for its single row. A table with no rows where
        // isDeleted = 0 emits an empty list.
        while (_stmt.step()) {
          val _item: DbPushNotification
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCompanyId: Long?
          if (_stmt.isNull(_columnIndexOfCompanyId)) {
            _tmpCompanyId = null
          } else {
            _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpSentDate: String
          _tmpSentDate = _stmt.getText(_columnIndexOfSentDate)
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsRead: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRead).toInt()
          _tmpIsRead = _tmp_1 != 0
          _item = DbPushNotification(_tmpId,_tmpCompanyId,_tmpContent,_tmpSentDate,_tmpSubject,_tmpIsDeleted,_tmpTimestamp,_tmpIsRead)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same filter as load but observed. The list is empty when the id is absent or flagged deleted,
   * holds one element otherwise because of LIMIT 1, and is re-emitted on each change to the table.
   */
  public override fun pushNotificationS(id: Long): pg.g_2<List<DbPushNotification>> {
    val _sql: String = "SELECT * FROM DbPushNotification WHERE isDeleted = 0 AND id = ? LIMIT 1"
    return RxRoom.createObservable(db, false, arrayOf("DbPushNotification")) { _connection ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfSentDate: Int = getColumnIndexOrThrow(_stmt, "sentDate")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsRead: Int = getColumnIndexOrThrow(_stmt, "isRead")
        val _result: MutableList<DbPushNotification> = mutableListOf()
        // Because of LIMIT 1, this loop adds at most one element.
        while (_stmt.step()) {
          val _item: DbPushNotification
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCompanyId: Long?
          if (_stmt.isNull(_columnIndexOfCompanyId)) {
            _tmpCompanyId = null
          } else {
            _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          }
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpSentDate: String
          _tmpSentDate = _stmt.getText(_columnIndexOfSentDate)
          val _tmpSubject: String?
          if (_stmt.isNull(_columnIndexOfSubject)) {
            _tmpSubject = null
          } else {
            _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          }
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsRead: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsRead).toInt()
          _tmpIsRead = _tmp_1 != 0
          _item = DbPushNotification(_tmpId,_tmpCompanyId,_tmpContent,_tmpSentDate,_tmpSubject,_tmpIsDeleted,_tmpTimestamp,_tmpIsRead)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * COUNT counts rows with isRead = 0 whether or not they are flagged deleted. For example, three
   * unread rows, one of them with isDeleted = 1, give 3.
   */
  public override fun loadUnreadNotificationsNumber(): pg.e_2<Int> {
    val _sql: String = "SELECT COUNT(*) FROM DbPushNotification WHERE isRead = 0"
    return RxRoom.createMaybe(db, true, false) { _connection ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            // The count comes back as a Long and is narrowed to Int.
            _tmp = _stmt.getLong(0).toInt()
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
  }

  /**
   * Over an empty table, MAX returns one row holding NULL, so the block returns null. Otherwise it
   * returns the largest timestamp, counting rows flagged deleted too; for example, timestamps 100,
   * 250 and 175 give 250.
   */
  public override fun loadMaxTimestamp(): pg.e_2<Long> {
    val _sql: String = "SELECT MAX(timestamp) from DbPushNotification"
    return RxRoom.createMaybe(db, true, false) { _connection ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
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
  }

  /**
   * Sets isRead on the row with this id whether or not it is flagged deleted. An id with no row
   * changes nothing.
   */
  public override fun markAsRead(id: Long): Unit {
    val _sql: String = "UPDATE DbPushNotification SET isRead = 1 WHERE id = ?"
    performBlocking(db, false, true) { _connection ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // One step executes the UPDATE, which returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks every row read, including rows flagged deleted. It runs the same statement as
   * markAllAsReadBlock, but opens its own connection through performBlocking.
   */
  public override fun markAllAsRead(): Unit {
    val _sql: String = "UPDATE DbPushNotification SET isRead = 1"
    performBlocking(db, false, true) { _connection ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the table, unlike clearDeleted, which keeps rows with isDeleted = 0.
   */
  public override fun clear(): Unit {
    val _sql: String = "DELETE FROM DbPushNotification"
    performBlocking(db, false, true) { _connection ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the rows flagged isDeleted = 1, which the read queries already hide. Their unread
   * state and timestamps then stop counting in loadUnreadNotificationsNumber and loadMaxTimestamp.
   */
  public override fun clearDeleted(): Unit {
    val _sql: String = "DELETE FROM DbPushNotification WHERE isDeleted = 1"
    performBlocking(db, false, true) { _connection ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row, flagged deleted or not, whose sentDate is at or before threshold.
   */
  public override fun clearOutdated(threshold: String): Unit {
    val _sql: String = "DELETE FROM DbPushNotification WHERE sentDate <= ?"
    performBlocking(db, false, true) { _connection ->
      val _stmt: m3.c_2 = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // threshold is bound as text and compared with the stored sentDate values by SQLite's <=
        // rules, the same values that pushNotificationsS sorts on.
        _stmt.bindText(_argIndex, threshold)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
