// Restored short names of androidx.sqlite.db (the SupportSQLite API), as the sources use them.
package n3

/** An open database of the SupportSQLite API. */
typealias a_2 = androidx.sqlite.db.SupportSQLiteDatabase
