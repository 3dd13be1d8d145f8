package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.nortevan.data.DbClassesTypeTag
import app.support.sc_2
import app.support.wc_2

@Suppress("ClassName")
public class DbClassesTypeTagDao_DB_Impl(
  private val db: RoomDatabase
) : DbClassesTypeTagDao {
  private val insertAdapterOfDbClassesTypeTag: EntityInsertAdapter<DbClassesTypeTag>

  init {
    this.insertAdapterOfDbClassesTypeTag = object : EntityInsertAdapter<DbClassesTypeTag>() {
      // INSERT OR REPLACE overwrites a row that clashes on a unique key, so a re-synced tag
      // replaces the stored one.
      override fun createQuery(): String = "INSERT OR REPLACE INTO `DbClassesTypeTag` (`id`,`timestamp`,`companyId`,`tagId`,`classesTypeId`,`isDeleted`) VALUES (?,?,?,?,?,?)"

      override fun bind(statement: m3.c_2, entity: DbClassesTypeTag) {
        statement.f(1, entity.id)
        statement.f(2, entity.timestamp)
        statement.f(3, entity.companyId)
        statement.f(4, entity.tagId)
        statement.f(5, entity.classesTypeId)
        // Stored as 1 or 0, so clearDeleted's isDeleted = 1 matches exactly the flagged rows.
        val _tmp: Int = if (entity.isDeleted) 1 else 0
        statement.f(6, _tmp.toLong())
      }
    }

  }

  public override fun clear() {
    val _sql: String = "DELETE FROM DbClassesTypeTag"
    sc_2.c(db) { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun clearDeleted() {
    // Removes only soft-deleted tags, and tags with isDeleted = 0 stay.
    val _sql: String = "DELETE FROM DbClassesTypeTag WHERE isDeleted = 1"
    sc_2.c(db) { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun insertAll(classes: List<DbClassesTypeTag>) {
    sc_2.c(db) { _connection: m3.a_2 ->
      insertAdapterOfDbClassesTypeTag.insert(_connection, classes)
    }
  }

  public override fun load(clubId: Long): pg.e_2<List<DbClassesTypeTag>> {
    // Keeps non-deleted tags whose class type has at least one non-deleted class in the club. IN
    // matches a tag once even when several classes share its type, so no duplicates come back.
    val _sql: String = "SELECT *\n            FROM DbClassesTypeTag\n            WHERE DbClassesTypeTag.isDeleted = 0\n                AND DbClassesTypeTag.classesTypeId\n                    IN (\n                        SELECT DbClasses.classesTypeId\n                        FROM DbClasses\n                        WHERE DbClasses.isDeleted = 0\n                        AND DbClasses.clubId = ?\n                        )\n            "
    val _query = { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        _stmt.f(1, clubId)
        // Columns are looked up by name because SELECT * follows the table's column order.
        val _columnIndexOfId: Int = wc_2.c(_stmt, "id")
        val _columnIndexOfTimestamp: Int = wc_2.c(_stmt, "timestamp")
        val _columnIndexOfCompanyId: Int = wc_2.c(_stmt, "companyId")
        val _columnIndexOfTagId: Int = wc_2.c(_stmt, "tagId")
        val _columnIndexOfClassesTypeId: Int = wc_2.c(_stmt, "classesTypeId")
        val _columnIndexOfIsDeleted: Int = wc_2.c(_stmt, "isDeleted")
        val _result: MutableList<DbClassesTypeTag> = mutableListOf()
        while (_stmt.e0()) {
          val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpCompanyId: Long = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpTagId: Long = _stmt.getLong(_columnIndexOfTagId)
          val _tmpClassesTypeId: Long = _stmt.getLong(_columnIndexOfClassesTypeId)
          // Any nonzero value reads as true.
          val _tmpIsDeleted: Boolean = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          _result.add(DbClassesTypeTag(_tmpId, _tmpTimestamp, _tmpCompanyId, _tmpTagId, _tmpClassesTypeId, _tmpIsDeleted))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    val _context = db.getQueryContext().J(vk.r_2.Y)
    val _block = androidx.room.l0_2(db, false, _query, null, 1)
    // The Maybe manages its own lifecycle, so the query context must not carry a Job
    require(_context.w(vk.r_2.Y) == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_context"
    }
    return bh.c_2(0, bf.a_2(2, _context, _block))
  }

  public override fun loadMaxTimestamp(): pg.e_2<Long> {
    // The whole table is covered, so tags from every company count toward the maximum.
    val _sql: String = "SELECT MAX(timestamp) from DbClassesTypeTag"
    val _query = { _connection: m3.a_2 ->
      val _stmt: m3.c_2 = _connection.k0(_sql)
      try {
        // On an empty table MAX returns a single NULL. The null check returns null then, rather
        // than reading it as 0.
        if (_stmt.e0() && !_stmt.isNull(0)) _stmt.getLong(0) else null
      } finally {
        _stmt.close()
      }
    }
    val _context = db.getQueryContext().J(vk.r_2.Y)
    val _block = androidx.room.l0_2(db, false, _query, null, 1)
    // The Maybe manages its own lifecycle, so the query context must not carry a Job
    require(_context.w(vk.r_2.Y) == null) {
      "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $_context"
    }
    return bh.c_2(0, bf.a_2(2, _context, _block))
  }

  public companion object {
    public val requiredConverters: List<ji.d_2<*>>
      get() = emptyList()
  }
}
