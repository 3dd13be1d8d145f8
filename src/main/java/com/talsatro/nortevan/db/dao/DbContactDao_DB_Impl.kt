/*
 * Stores and reads DbContact rows through Room for DbContactDao, in the same way as the company
 * DAO. Writes run in a write transaction via performBlocking. contactS reruns a per-club query
 * when the DbContact table changes, and loadMaxTimestamp wraps a read-only query for one company
 * in rxMaybe. Reads that pass a parameter bind it as argument 1 before stepping. The public
 * JvmStatic lambdas add delete-by-id, read-by-id and read-all access on a caller's connection,
 * sharing readContactRows for row mapping.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.RxRoom
import com.talsatro.nortevan.data.DbContact
import ji.d_2
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import m3.a_2
import m3.c_2
import pg.e_2
import pg.g_2

public class DbContactDao_DB_Impl(
  __db: RoomDatabase,
) : DbContactDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbContact: EntityInsertAdapter<DbContact>
  init {
    this.__db = __db
    this.__insertAdapterOfDbContact = object : EntityInsertAdapter<DbContact>() {
      // Replaces the stored row on any uniqueness conflict, so re-inserting a contact overwrites
      // it.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbContact` (`id`,`timestamp`,`isDeleted`,`clubId`,`companyId`,`name`,`email`,`phoneNumber`) VALUES (?,?,?,?,?,?,?,?)"

      // Every text column is bound with bindText and has no null branch, unlike photoUrl in the
      // company adapter.
      override fun bind(statement: c_2, entity: DbContact) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        // isDeleted is stored as 1 or 0 and read back as nonzero means true.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindLong(4, entity.clubId)
        statement.bindLong(5, entity.companyId)
        statement.bindText(6, entity.name)
        statement.bindText(7, entity.email)
        statement.bindText(8, entity.phoneNumber)
      }
    }
  }

  public override fun insertAll(contacts: List<DbContact>): Unit {
    // The whole list is written in one transaction, so a failure leaves none of this call's rows.
    performBlocking(__db, false, true) { _connection -> insertContacts(this@DbContactDao_DB_Impl, contacts, _connection) }
  }

  public override fun clearDeleted(): Unit {
    performBlocking(__db, false, true) { _connection -> deleteDeletedContacts(_connection) }
  }

  public override fun clear(): Unit {
    performBlocking(__db, false, true) { _connection -> deleteAllContacts(_connection) }
  }

  /**
   * Each call captures its own clubId, so two clubs get independent queries, and both rerun on any
   * DbContact change.
   */
  public override fun contactS(clubId: Long): g_2<List<DbContact>> =
      androidx.room.RxRoom.createObservable(__db, false, arrayOf("DbContact")) { _connection -> queryContactsByClub(clubId, _connection) }

  /**
   * Filters by companyId, not clubId. Soft-deleted contacts still count toward the maximum.
   */
  public override fun loadMaxTimestamp(companyId: Long): e_2<Long> {
    val db: RoomDatabase = __db
    val block: (a_2) -> Long? = { _connection -> queryMaxTimestampByCompany(companyId, _connection) }
    val queryContext: uh.h = db.getQueryContext()
    val jobKey: vk.JobKey = vk.JobKey
    val context: uh.h = queryContext.minusKey(jobKey)
    // Runs read-only and without a transaction, once per subscription.
    val producer = suspend { androidx.room.util.performSuspending(db, true, false, block) }
    // The Rx source manages its own lifecycle, so its context must not carry a job.
    require(context.get(jobKey) == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
    }
    // A null maximum, meaning no contact for that company, completes the source without a value.
    val onSubscribe = kotlinx.coroutines.rx2.rxMaybe(context) { producer() }
    return onSubscribe
  }

  public companion object {
    public fun getRequiredConverters(): List<d_2<*>> = emptyList()

    private fun insertContacts(
      _this: DbContactDao_DB_Impl,
      contacts: List<DbContact>,
      _connection: a_2,
    ) {
      // Writes each contact of the list on the given connection. An empty list writes nothing.
      _this.__insertAdapterOfDbContact.insert(_connection, contacts)
    }

    private fun deleteAllContacts(_connection: a_2) {
      val _sql: String = "DELETE FROM DbContact"
      executeClear(_sql, _connection)
    }

    private fun deleteDeletedContacts(_connection: a_2) {
      val _sql: String = "DELETE FROM DbContact WHERE isDeleted = 1"
      executeClearDeleted(_sql, _connection)
    }

    private fun queryContactsByClub(clubId: Long, _connection: a_2): List<DbContact> {
      // Returns only live contacts of one club, in no guaranteed order.
      val _sql: String = "SELECT * FROM DbContact WHERE clubId = ? AND isDeleted = 0"
      return readContactsByClub(_sql, clubId, _connection)
    }

    private fun queryMaxTimestampByCompany(companyId: Long, _connection: a_2): Long? {
      // The single ? is bound to companyId by readMaxTimestampByCompany.
      val _sql: String = "SELECT MAX(timestamp) from DbContact where companyId = ?"
      return readMaxTimestampByCompany(_sql, companyId, _connection)
    }

    /**
     * One step runs the DELETE. The finally block closes the statement even when stepping throws.
     */
    private fun executeClear(_sql: String, _connection: a_2) {
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun executeClearDeleted(_sql: String, _connection: a_2) {
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun readContactsByClub(
      _sql: String,
      clubId: Long,
      _connection: a_2,
    ): List<DbContact> {
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        // SQL arguments are 1-based, and the ? for clubId is the only one.
        var _argIndex: Int = 1
        // Must be bound before the first step, or the query runs with an unbound argument.
        _stmt.bindLong(_argIndex, clubId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _result: MutableList<DbContact> = mutableListOf<DbContact>()
        // A club with no live contacts returns an empty list.
        while (_stmt.step()) {
          val _item: DbContact
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpIsDeleted: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp != 0
          val _tmpClubId: Long
          _tmpClubId = _stmt.getLong(_columnIndexOfClubId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          // The arguments follow the DbContact constructor order: id, timestamp, isDeleted,
          // clubId, companyId, name, email, phoneNumber.
          _item =
              DbContact(_tmpId,_tmpTimestamp,_tmpIsDeleted,_tmpClubId,_tmpCompanyId,_tmpName,_tmpEmail,_tmpPhoneNumber)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun readMaxTimestampByCompany(
      _sql: String,
      companyId: Long,
      _connection: a_2,
    ): Long? {
      val _stmt: c_2 = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId)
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

    // Static entries for CompanyDaoCallback, DaoIdCallback and DaoBoundCallback, run on a connection
    // the caller holds; they return an object where the statement they run returns nothing.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun deleteAllLambda(_connection: a_2): Any {
      deleteAllContacts(_connection)
      return Unit
    }

    /** Deletes the contact [id]; returns Unit as an object. */
    @JvmStatic
    public fun deleteByIdLambda(id: Long, _connection: a_2): Any {
      // Deletes the row whatever its isDeleted flag. An id that matches nothing deletes nothing.
      val _stmt: c_2 = _connection.prepare("DELETE FROM DbContact WHERE id = ?")
      try {
        _stmt.bindLong(1, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** Every live contact, of all clubs. */
    @JvmStatic
    public fun getAllLambda(_connection: a_2): List<DbContact> {
      // Has no clubId filter, so it covers all clubs.
      val _stmt: c_2 = _connection.prepare("SELECT * FROM DbContact WHERE isDeleted = 0")
      try {
        return readContactRows(_stmt)
      } finally {
        _stmt.close()
      }
    }

    /** The contact [id] as a list of at most one row, deleted or not. */
    @JvmStatic
    public fun getByIdLambda(id: Long, _connection: a_2): List<DbContact> {
      // Has no isDeleted filter, so a soft-deleted contact is still returned. A missing id gives
      // an empty list.
      val _stmt: c_2 = _connection.prepare("SELECT * FROM DbContact WHERE id = ?")
      try {
        _stmt.bindLong(1, id)
        return readContactRows(_stmt)
      } finally {
        _stmt.close()
      }
    }

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun insertAllLambda(_this: DbContactDao_DB_Impl, contacts: List<DbContact>, _connection: a_2): Any {
      insertContacts(_this, contacts, _connection)
      return Unit
    }

    /** Reads every row of a bound SELECT * statement, as readContactsByClub does. */
    private fun readContactRows(_stmt: c_2): List<DbContact> {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
      val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
      val _columnIndexOfClubId: Int = getColumnIndexOrThrow(_stmt, "clubId")
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
      val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
      val _result: MutableList<DbContact> = mutableListOf<DbContact>()
      // The loop stops when step returns false. Each row becomes one DbContact, with nonzero
      // isDeleted read as true.
      while (_stmt.step()) {
        _result.add(
          DbContact(
            _stmt.getLong(_columnIndexOfId),
            _stmt.getLong(_columnIndexOfTimestamp),
            _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0,
            _stmt.getLong(_columnIndexOfClubId),
            _stmt.getLong(_columnIndexOfCompanyId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfEmail),
            _stmt.getText(_columnIndexOfPhoneNumber),
          )
        )
      }
      return _result
    }
  }
}
