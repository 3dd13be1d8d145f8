// Readable name the DAO sources use for Room's statement column lookups (androidx.room.util.SQLiteStatementUtil).
package app.support

import androidx.sqlite.SQLiteStatement

object CursorUtil {
    /** Index of column [name] in the result of [stmt]; throws IllegalArgumentException if absent. */
    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(stmt, name)

    /** Index of column [name] in the result of [stmt], or -1 if absent. */
    fun getColumnIndex(stmt: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndex(stmt, name)

    /** Same as [getColumnIndexOrThrow]. */
    fun columnIndex(stmt: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(stmt, name)
}
