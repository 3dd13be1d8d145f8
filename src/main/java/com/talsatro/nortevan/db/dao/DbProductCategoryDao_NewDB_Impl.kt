package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.talsatro.nortevan.data.DbProductCategory
import ji.d_2
import app.support.sc_2
import app.support.wc_2
import m3.a_2
import m3.c_2
import pg.e_2
import pg.g_2

/**
 * Room implementation of DbProductCategoryDao. Its only state is the given database and one insert
 * adapter built once in init.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DbProductCategoryDao_NewDB_Impl(
  __db: RoomDatabase,
) : DbProductCategoryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfDbProductCategory: EntityInsertAdapter<DbProductCategory>
  init {
    this.__db = __db
    this.__insertAdapterOfDbProductCategory = object : EntityInsertAdapter<DbProductCategory>() {
      // A row clashing on a unique key is replaced, not rejected, so inserting a category again
      // overwrites the stored copy. Placeholder order must match the column list, and the bind
      // indexes below are 1-based against it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DbProductCategory` (`id`,`companyId`,`isAvailable`,`isDeleted`,`name`,`parentCategoryId`,`timestamp`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: c_2, entity: DbProductCategory) {
        statement.f(1, entity.id)
        statement.f(2, entity.companyId)
        // Booleans are stored as 1 or 0, and clearDeleted and productCategoriesS filter on exactly
        // these values.
        val _tmp = if (entity.isAvailable) 1L else 0L
        statement.f(3, _tmp)
        val _tmp_1 = if (entity.isDeleted) 1L else 0L
        statement.f(4, _tmp_1)
        statement.z(5, entity.name)
        // Column 6 is the only nullable one, so null and non-null parents take separate branches.
        val _tmpParentCategoryId: Long? = entity.parentCategoryId
        if (_tmpParentCategoryId == null) {
          statement.h(6)
        } else {
          statement.f(6, _tmpParentCategoryId)
        }
        statement.f(7, entity.timestamp)
      }
    }
  }

  public override fun clear() {
    // Removes every category, deleted or not.
    val _sql: String = "DELETE from DbProductCategory"
    sc_2.c(__db) { _connection ->
      val _stmt: c_2 = _connection.k0(_sql)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override fun clearDeleted() {
    // Drops only soft-deleted rows. Rows with isDeleted = 0 are kept.
    val _sql: String = "DELETE from DbProductCategory WHERE isDeleted = 1"
    sc_2.c(__db) { _connection ->
      val _stmt: c_2 = _connection.k0(_sql)
      try {
        _stmt.e0()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

  public override fun insertAll(productCategories: List<DbProductCategory>) {
    sc_2.c(__db) { _connection ->
      __insertAdapterOfDbProductCategory.insert(_connection, productCategories)
      Unit
    }
  }

  public override fun loadMaxTimestamp(): e_2<Long?> {
    // On an empty table MAX yields one row holding NULL, so the result is null rather than 0. The
    // no-row branch also maps to null.
    val _sql: String = "SELECT MAX(timestamp) FROM DbProductCategory"
    val _block: (a_2) -> Long? = { _connection ->
      val _stmt: c_2 = _connection.k0(_sql)
      try {
        val _result: Long?
        if (_stmt.e0()) {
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
    val _queryContext: uh.h = __db.getQueryContext()
    val _context: uh.h = _queryContext.J(vk.r_2.Y)
    val _coroutineBlock = androidx.room.l0_2(__db, false, _block, null, 1)
    // The Maybe manages its own lifecycle, so the context must not carry a job
    if (_context.w(vk.r_2.Y) != null) {
      val _message: String = b6.a_2.k("Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had ", _context)
      throw IllegalArgumentException(_message.toString())
    }
    return bh.c_2(0, bf.a_2(2, _context, _coroutineBlock))
  }

  public override fun productCategoriesS(companyId: Long): g_2<List<DbProductCategory>> {
    // Soft-deleted categories are left out, and only the given company's rows are returned. A
    // company with no rows gives an empty list.
    val _sql: String = "SELECT * FROM DbProductCategory WHERE isDeleted = 0 AND companyId = ?"
    // The query reads DbProductCategory alone, so that is the only table listed.
    return androidx.room.z_2.a(__db, false, arrayOf("DbProductCategory")) { _connection ->
      val _stmt: c_2 = _connection.k0(_sql)
      val _result: MutableList<DbProductCategory> = mutableListOf()
      try {
        var _argIndex: Int = 1
        _stmt.f(_argIndex, companyId)
        // Columns are looked up by name once before the loop, so the column order of SELECT * does
        // not matter.
        val _columnIndexOfId: Int = wc_2.c(_stmt, "id")
        val _columnIndexOfCompanyId: Int = wc_2.c(_stmt, "companyId")
        val _columnIndexOfIsAvailable: Int = wc_2.c(_stmt, "isAvailable")
        val _columnIndexOfIsDeleted: Int = wc_2.c(_stmt, "isDeleted")
        val _columnIndexOfName: Int = wc_2.c(_stmt, "name")
        val _columnIndexOfParentCategoryId: Int = wc_2.c(_stmt, "parentCategoryId")
        val _columnIndexOfTimestamp: Int = wc_2.c(_stmt, "timestamp")
        while (_stmt.e0()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCompanyId: Long
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId)
          val _tmpIsAvailable: Boolean
          val _tmp: Int
          // Any nonzero stored value reads as true.
          _tmp = _stmt.getLong(_columnIndexOfIsAvailable).toInt()
          _tmpIsAvailable = _tmp != 0
          val _tmpIsDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_1 != 0
          val _tmpName: String
          _tmpName = _stmt.R(_columnIndexOfName)
          val _tmpParentCategoryId: Long?
          if (_stmt.isNull(_columnIndexOfParentCategoryId)) {
            _tmpParentCategoryId = null
          } else {
            _tmpParentCategoryId = _stmt.getLong(_columnIndexOfParentCategoryId)
          }
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result.add(DbProductCategory(_tmpId,_tmpCompanyId,_tmpIsAvailable,_tmpIsDeleted,_tmpName,_tmpParentCategoryId,_tmpTimestamp))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column is a number, boolean or string, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<d_2<*>> = emptyList()
  }
}
