package com.talsatro.nortevan.db.dao

import androidx.sqlite.SQLiteConnection
import com.talsatro.nortevan.data.DbClassesTypesRatingSummary

/**
 * The classes' rating summaries as the merged DAO lambdas (api.DaoDispatcher) name them: the writes go
 * to [dao], the DAO of the DbClassesTypesRatingSummary table.
 */
class DbClassesRatingDao_NewDB_Impl(val dao: DbClassesTypesRatingSummaryDao_NewDB_Impl) {

    companion object {
        /** Stores [summaries] on [connection], replacing the rows they share an id with. */
        @JvmStatic
        fun saveAll(ratingDao: DbClassesRatingDao_NewDB_Impl, summaries: List<DbClassesTypesRatingSummary>, connection: SQLiteConnection): Any {
            DbClassesTypesRatingSummaryDao_NewDB_Impl.insertAllWith(ratingDao.dao, summaries, connection)
            return Unit
        }
    }
}
