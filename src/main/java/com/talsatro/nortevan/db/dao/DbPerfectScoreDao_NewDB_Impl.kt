/*
 * Keeps DbPerfectScore rows (id and points) through a Room database. Writes go through
 * performBlocking in a write transaction. The perfectScoresS stream runs its full-table query
 * again after any change to DbPerfectScore. The single insert adapter made in init serves both
 * insertAll and the companion's insertAllLambda. The companion functions run the same statements
 * on a connection the caller already holds, without opening a transaction themselves.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.talsatro.nortevan.data.DbPerfectScore
import kotlin.reflect.KClass
import pg.g_2
import androidx.sqlite.SQLiteConnection

public class DbPerfectScoreDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbPerfectScoreDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbPerfectScore: EntityInsertAdapter<DbPerfectScore>

  init {
    this.__db = __db
    this.__insertAdapterOfDbPerfectScore = object : EntityInsertAdapter<DbPerfectScore>() {
      // OR REPLACE overwrites a stored row whose key clashes, so inserting the same id twice keeps
      // only the second points value.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbPerfectScore` (`id`,`points`) VALUES (?,?)"

      override fun bind(statement: SQLiteStatement, value: DbPerfectScore) {
        statement.bindLong(1, value.id)
        // The Int points value is bound as a Long; perfectScoresS and queryLambda convert it back
        // with toInt().
        statement.bindLong(2, value.points.toLong())
      }
    }
  }

  public override fun perfectScoresS(): g_2<List<DbPerfectScore>> {
    val _sql: String = "SELECT * FROM DbPerfectScore"
    // Only DbPerfectScore is watched, so only changes to it make the query run again.
    return RxRoom.createObservable(__db, false, arrayOf("DbPerfectScore")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are found by name since SELECT * order is not promised. A missing column throws
        // before the loop starts.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _result: MutableList<DbPerfectScore> = mutableListOf()
        while (_stmt.step()) {
          val _item: DbPerfectScore
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPoints: Int
          _tmpPoints = _stmt.getLong(_columnIndexOfPoints).toInt()
          _item = DbPerfectScore(_tmpId,_tmpPoints)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insertAll(perfectScores: List<DbPerfectScore>) {
    // Inserts the list as one transaction on a writable connection. An empty list leaves the table
    // as it was.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfDbPerfectScore.insert(_connection, perfectScores)
    }
  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbPerfectScore"
    // Deletes all perfect scores inside a single write transaction.
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because no column here needs a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Static entries for DaoWriteDispatcher and DaoListTransactionDispatcher: each runs on a
    // connection the caller holds what one DAO method runs, with the same SQL.

    /** What [clear] runs; returns Unit as an object. */
    @JvmStatic
    public fun deleteLambda(_connection: SQLiteConnection): Any {
      // The DELETE returns no rows, so a single step finishes it. use closes the statement
      // afterwards, even on failure.
      _connection.prepare("DELETE FROM DbPerfectScore").use { it.step() }
      return Unit
    }

    /** The query of [perfectScoresS]: every perfect score. */
    @JvmStatic
    public fun queryLambda(_connection: SQLiteConnection): List<DbPerfectScore> =
      _connection.prepare("SELECT * FROM DbPerfectScore").use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPoints: Int = getColumnIndexOrThrow(_stmt, "points")
        val _result: MutableList<DbPerfectScore> = mutableListOf()
        while (_stmt.step()) {
          // Each row becomes one DbPerfectScore, in the order the query returns them. An empty
          // table gives an empty list.
          _result.add(DbPerfectScore(_stmt.getLong(_columnIndexOfId), _stmt.getLong(_columnIndexOfPoints).toInt()))
        }
        _result
      }

    /** What [insertAll] runs; returns Unit as an object. */
    @JvmStatic
    public fun insertAllLambda(dao: DbPerfectScoreDao_NewDB_Impl, perfectScores: List<DbPerfectScore>, _connection: SQLiteConnection): Any {
      // Writes through the caller's connection; no transaction is opened here, unlike in
      // insertAll.
      dao.__insertAdapterOfDbPerfectScore.insert(_connection, perfectScores)
      return Unit
    }
  }
}
