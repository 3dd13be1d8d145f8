package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.l0_2
import com.talsatro.nortevan.data.DbClassesTypesRatingSummary
import ji.d_2
import app.support.sc_2
import m3.a_2
import m3.c_2

/**
 * Same table, SQL and binding as the _DB_Impl DAO; only the callback numbers passed to
 * DaoBoundCallback and DaoPlainCallback differ.
 */
public class DbClassesTypesRatingSummaryDao_NewDB_Impl(
    __db: RoomDatabase,
) : DbClassesTypesRatingSummaryDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfDbClassesTypesRatingSummary: EntityInsertAdapter<DbClassesTypesRatingSummary>
    init {
        this.__db = __db
        this.__insertAdapterOfDbClassesTypesRatingSummary = object : EntityInsertAdapter<DbClassesTypesRatingSummary>() {
            // A row that conflicts on a unique key is replaced, so repeated inserts of one summary
            // keep a single row.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `DbClassesTypesRatingSummary` (`id`,`rating`,`ratingsCount`,`classTypeId`,`companyId`,`clubId`,`timestamp`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?)"

            override fun bind(statement: c_2, entity: DbClassesTypesRatingSummary) {
                statement.f(1, entity.id)
                statement.b(2, entity.rating)
                statement.f(3, entity.ratingsCount)
                statement.f(4, entity.classTypeId)
                statement.f(5, entity.companyId)
                // A null clubId is written as SQL NULL, and position 6 is still filled so later
                // placeholders stay aligned.
                val _tmpClubId: Long? = entity.clubId
                if (_tmpClubId == null) {
                    statement.h(6)
                } else {
                    statement.f(6, _tmpClubId)
                }
                statement.f(7, entity.timestamp)
                val _tmp: Int = if (entity.isDeleted) 1 else 0
                statement.f(8, _tmp.toLong())
            }
        }
    }

    override fun insertAll(classesTypesRatingsSummaries: List<DbClassesTypesRatingSummary>) {
        sc_2.c(__db, DaoBoundCallback(this, classesTypesRatingsSummaries, 6))
    }

    override fun clear() {
        sc_2.c(__db, DaoPlainCallback(4))
    }

    override fun loadMaxTimestamp(): pg.e_2<Long?> {
        val callback = DaoPlainCallback(3)
        val queryContext: uh.h = __db.getQueryContext()
        val jobKey = vk.r_2.Y
        val context: uh.h = queryContext.J(jobKey)
        val block = l0_2(__db, false, callback, null, 1)
        // The query context must not carry a job; the subscription's Disposable manages the lifecycle
        if (context.w(jobKey) != null) {
            throw IllegalArgumentException(
                "Maybe context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context")
        }
        return bh.c_2(0, bf.a_2(2, context, block))
    }

    public companion object {
        @JvmStatic
        public fun insertAllWith(
            this_: DbClassesTypesRatingSummaryDao_NewDB_Impl,
            classesTypesRatingsSummaries: List<DbClassesTypesRatingSummary>,
            connection: a_2,
        ): Unit = this_.__insertAdapterOfDbClassesTypesRatingSummary.insert(connection,
                classesTypesRatingsSummaries)

        @JvmStatic
        public fun clear(connection: a_2): Unit {
            // Removes every row in the table, including those not flagged as deleted.
            val sql: String = "DELETE FROM DbClassesTypesRatingSummary"
            val statement: c_2 = connection.k0(sql)
            try {
                statement.e0()
            } finally {
                statement.close()
            }
        }

        @JvmStatic
        public fun loadMaxTimestamp(connection: a_2): Long? {
            val sql: String = "SELECT MAX(timestamp) from DbClassesTypesRatingSummary"
            val statement: c_2 = connection.k0(sql)
            try {
                val _result: Long?
                if (statement.e0() && !statement.isNull(0)) {
                    _result = statement.getLong(0)
                } else {
                    _result = null
                }
                return _result
            } finally {
                statement.close()
            }
        }

        public fun getRequiredConverters(): List<d_2<out Any>> = emptyList()
    }
}
