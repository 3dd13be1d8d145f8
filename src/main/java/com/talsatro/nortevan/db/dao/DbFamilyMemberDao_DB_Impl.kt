/*
 * Moves DbFamilyMember rows between Kotlin objects and SQLite. Writes go through one insert
 * adapter held by the instance, and every read ends in readFamilyMembers, which turns a stepped
 * statement into a list. Each DAO method only chooses how a companion block runs: blocking in a
 * write transaction, once as a read-only Single, or as an Observable that Room reruns after writes
 * to DbFamilyMember. clear and insertAll commit separately, so an observer may see an empty list
 * between them.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.`data`.DbFamilyMember
import io.reactivex.Observable
import io.reactivex.Single
import java.util.ArrayList
import kotlin.reflect.KClass

/**
 * Room's implementation of [DbFamilyMemberDao] over the legacy database. The companion's blocks
 * are what the methods run; CompanyDaoCallback, DaoBoundCallback and DaoTransactionDispatcher call
 * them too.
 */
@Suppress("UNCHECKED_CAST", "ClassName", "LocalVariableName", "FunctionName")
public class DbFamilyMemberDao_DB_Impl(
  __db: RoomDatabase,
) : DbFamilyMemberDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll, so its SQL and binding apply to each entity.
   */
  private val __insertAdapterOfDbFamilyMember: EntityInsertAdapter<DbFamilyMember>
  init {
    // The parameter shadows the property, so this. is what makes the left side the field.
    this.__db = __db
    this.__insertAdapterOfDbFamilyMember = object : EntityInsertAdapter<DbFamilyMember>() {
      // When a row clashes with a stored row's key or unique value, SQLite replaces the stored row
      // instead of failing, so insertAll also updates.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `DbFamilyMember` (`id`,`remoteAccountId`,`firstName`,`lastName`,`photoUrl`,`companyId`) VALUES (?,?,?,?,?,?)"

      // Placeholders are 1-based in createQuery's column order; null text becomes bindNull, and
      // the Long fields are always bound.
      protected override fun bind(statement: SQLiteStatement, entity: DbFamilyMember) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.remoteAccountId)
        val _tmpFirstName: String? = entity.firstName
        if (_tmpFirstName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpFirstName)
        }
        val _tmpLastName: String? = entity.lastName
        if (_tmpLastName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpLastName)
        }
        val _tmpPhotoUrl: String? = entity.photoUrl
        if (_tmpPhotoUrl == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPhotoUrl)
        }
        statement.bindLong(6, entity.companyId)
      }
    }
  }

  /**
   * Writable and in a transaction, so a failure part-way rolls back the whole list; an empty list
   * writes nothing.
   */
  public override fun insertAll(familyMembers: List<DbFamilyMember>): Unit = performBlocking(__db, false, true) { _connection ->
    insertAllLambda(this, familyMembers, _connection)
  }

  public override fun clear(): Unit = performBlocking(__db, false, true) { _connection ->
    deleteAllLambda(_connection)
  }

  /**
   * Reruns after any write to DbFamilyMember, including writes for other companies, so it may emit
   * an unchanged list; an unknown companyId emits an empty list.
   */
  public override fun familyMembersS(companyId: Long): Observable<List<DbFamilyMember>> =
      RxRoom.createObservable(__db, false, arrayOf("DbFamilyMember")) { _connection ->
    queryLambda(companyId, _connection)
  }

  public override fun allFamilyMembersS(): Observable<List<DbFamilyMember>> = RxRoom.createObservable(__db, false,
      arrayOf("DbFamilyMember")) { _connection ->
    observeAllLambda(_connection)
  }

  /**
   * Read-only and outside a transaction; emits one snapshot and ignores later writes, unlike
   * allFamilyMembersS.
   */
  public override fun loadFamilyMembers(): Single<List<DbFamilyMember>> = RxRoom.createSingle(__db, true, false) { _connection ->
    getAllLambda(_connection)
  }

  public companion object {
    /**
     * Shared by every unfiltered read, so they all sort alike. SQLite sorts NULL before text, so
     * rows (id 3, Ana, Ruiz), (id 1, Ana, Ruiz) and (id 2, null, Lee) come out as 2, 1, 3.
     */
    private const val SELECT_ALL_SQL: String = "SELECT * FROM DbFamilyMember ORDER BY firstName, lastName, id"

    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** What [insertAll] runs; [dao] lends its insert adapter. Returns Unit as an object. */
    @JvmStatic
    public fun insertAllLambda(
      dao: DbFamilyMemberDao_DB_Impl,
      familyMembers: List<DbFamilyMember>,
      _connection: SQLiteConnection,
    ): Any {
      dao.__insertAdapterOfDbFamilyMember.insert(_connection, familyMembers)
      return Unit
    }

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun deleteAllLambda(_connection: SQLiteConnection): Any {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM DbFamilyMember")
      try {
        // One step executes the DELETE; finally closes the statement even if the step throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
      return Unit
    }

    /** The query of [loadFamilyMembers]. */
    @JvmStatic
    public fun getAllLambda(_connection: SQLiteConnection): List<DbFamilyMember> {
      val _stmt: SQLiteStatement = _connection.prepare(SELECT_ALL_SQL)
      try {
        return readFamilyMembers(_stmt)
      } finally {
        _stmt.close()
      }
    }

    /** The query of [allFamilyMembersS]. */
    @JvmStatic
    public fun observeAllLambda(_connection: SQLiteConnection): List<DbFamilyMember> = getAllLambda(_connection)

    /** The query of [familyMembersS] for [companyId]. */
    @JvmStatic
    public fun queryLambda(companyId: Long, _connection: SQLiteConnection): List<DbFamilyMember> {
      val _sql: String = "SELECT * FROM DbFamilyMember WHERE companyId = ? ORDER BY firstName, lastName, id"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Index 1 is the one ? of the WHERE clause and is bound before the first step.
        _stmt.bindLong(1, companyId)
        return readFamilyMembers(_stmt)
      } finally {
        _stmt.close()
      }
    }

    /**
     * The one-argument form DaoTransactionDispatcher calls, which carries no company: every stored
     * family member.
     */
    @JvmStatic
    public fun queryLambda(_connection: SQLiteConnection): List<DbFamilyMember> = getAllLambda(_connection)

    /**
     * Finds each column by name, so table column order does not matter and a missing column throws
     * before any row is read. An empty result gives an empty list; the caller closes the
     * statement.
     */
    private fun readFamilyMembers(_stmt: SQLiteStatement): List<DbFamilyMember> {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfRemoteAccountId: Int = getColumnIndexOrThrow(_stmt, "remoteAccountId")
      val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
      val _columnIndexOfLastName: Int = getColumnIndexOrThrow(_stmt, "lastName")
      val _columnIndexOfPhotoUrl: Int = getColumnIndexOrThrow(_stmt, "photoUrl")
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _result: MutableList<DbFamilyMember> = ArrayList<DbFamilyMember>()
      while (_stmt.step()) {
        val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
        val _tmpRemoteAccountId: Long = _stmt.getLong(_columnIndexOfRemoteAccountId)
        // isNull is checked first so a NULL column yields null.
        val _tmpFirstName: String? = if (_stmt.isNull(_columnIndexOfFirstName)) null else _stmt.getText(_columnIndexOfFirstName)
        val _tmpLastName: String? = if (_stmt.isNull(_columnIndexOfLastName)) null else _stmt.getText(_columnIndexOfLastName)
        val _tmpPhotoUrl: String? = if (_stmt.isNull(_columnIndexOfPhotoUrl)) null else _stmt.getText(_columnIndexOfPhotoUrl)
        val _tmpCompanyId: Long = _stmt.getLong(_columnIndexOfCompanyId)
        _result.add(DbFamilyMember(_tmpId, _tmpRemoteAccountId, _tmpFirstName, _tmpLastName, _tmpPhotoUrl, _tmpCompanyId))
      }
      return _result
    }
  }
}
