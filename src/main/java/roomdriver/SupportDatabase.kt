/*
 * Adapts the app's SqliteDatabase to the driver's SQLiteConnection: prepare only records the SQL,
 * and bindings collect per statement. The cursor query runs lazily on the first step or column
 * lookup. Reset and close discard the cursor, so the next step reruns the query with the bindings
 * held then.
 */
package roomdriver

import android.database.Cursor
import androidx.sqlite.SQLITE_DATA_NULL
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.SqlQuery
import app.database.SqliteDatabase
import app.database.StatementBinder

/**
 * The app's open database as a connection of the SQLite driver API: each statement binds its
 * arguments and, on its first step, runs through the database's cursor query, whose rows the
 * following steps walk.
 */
class SupportDatabase(private val db: SqliteDatabase) : SQLiteConnection {

    override fun inTransaction(): Boolean = db.isInTransaction()

    override fun prepare(sql: String): SQLiteStatement = Statement(sql)

    override fun close() = db.close()

    private inner class Statement(private val sql: String) : SQLiteStatement {
        // Kept sorted by index, so bindArgs passes the arguments in index order; binding an index
        // again replaces its earlier value.
        private val args = sortedMapOf<Int, Any?>()
        // Null until open() runs the query; each step after that moves this same cursor.
        private var cursor: Cursor? = null

        override fun bindBlob(index: Int, value: ByteArray) { args[index] = value }
        override fun bindDouble(index: Int, value: Double) { args[index] = value }
        override fun bindLong(index: Int, value: Long) { args[index] = value }
        override fun bindText(index: Int, value: String) { args[index] = value }
        override fun bindNull(index: Int) { args[index] = null }

        // Value getters read the current row of an already opened cursor and never start the query
        // themselves.
        private fun row(): Cursor = cursor ?: throw IllegalStateException("step() was not called")

        override fun getBlob(index: Int): ByteArray = row().getBlob(index)
        override fun getDouble(index: Int): Double = row().getDouble(index)
        override fun getLong(index: Int): Long = row().getLong(index)
        override fun getText(index: Int): String = row().getString(index)
        override fun isNull(index: Int): Boolean = row().isNull(index)
        // Column count and names open the query if it has not run yet, so they work before the
        // first step without moving to a row.
        override fun getColumnCount(): Int = open().columnCount
        override fun getColumnName(index: Int): String = open().getColumnName(index)
        // The cursor's null type becomes the driver's null constant; every other type code passes
        // through unchanged.
        override fun getColumnType(index: Int): Int =
            row().getType(index).let { if (it == Cursor.FIELD_TYPE_NULL) SQLITE_DATA_NULL else it }

        // The first call runs the query and moves to the first row; on an empty result it returns
        // false at once.
        override fun step(): Boolean = open().moveToNext()

        private fun open(): Cursor {
            // Bindings changed after the cursor is open have no effect until reset discards it.
            return cursor ?: db.query(object : SqlQuery {
                override fun getSql(): String = sql

                override fun bindArgs(binder: StatementBinder) {
                    // Null, ByteArray, Double and Long values are bound as their own types; any
                    // other value, such as text from bindText, is bound as its string.
                    args.forEach { (index, value) ->
                        when (value) {
                            null -> binder.bindNull(index)
                            is ByteArray -> binder.bindBlob(index, value)
                            is Double -> binder.bindDouble(index, value)
                            is Long -> binder.bindLong(index, value)
                            else -> binder.bindString(index, value.toString())
                        }
                    }
                }
            }).also { cursor = it }
        }

        // The bindings are kept, so the next step reruns the same query from its first row.
        override fun reset() {
            cursor?.close()
            cursor = null
        }

        // An already open cursor is left as it is.
        override fun clearBindings() = args.clear()

        override fun close() = reset()
    }
}
