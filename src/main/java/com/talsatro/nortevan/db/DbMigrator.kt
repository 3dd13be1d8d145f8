package com.talsatro.nortevan.db

import androidx.room.util.performBlocking
import app.delegate2.RepoInvoker
import com.talsatro.nortevan.api.ResultCallback
import androidx.sqlite.SQLITE_DATA_BLOB
import androidx.sqlite.SQLITE_DATA_FLOAT
import androidx.sqlite.SQLITE_DATA_INTEGER
import androidx.sqlite.SQLITE_DATA_NULL
import androidx.sqlite.SQLiteConnection
import com.talsatro.nortevan.db.encrypted.NewNorteVanDb
import com.talsatro.nortevan.db.unencrypted.RoomNorteVanDb
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/** Copies the legacy database into the encrypted one, on the first start that creates the database key. */
object DbMigrator {

    /**
     * Reads every row of every table from [source], then writes them all into [destination] in one
     * transaction: a row whose key the destination already holds is replaced. Runs on the io scheduler, as
     * Room refuses database work on the main thread.
     */
    @JvmStatic
    fun migrateData(source: RoomNorteVanDb, destination: NewNorteVanDb): Completable =
        Completable.fromAction {
            val rows = DbSchema.tables.associate { table ->
                table.name to performBlocking(source.db, true, false) { readRows(it, table.name) }
            }
            performBlocking(destination.db, false, true) { connection ->
                rows.forEach { (table, tableRows) -> writeRows(connection, table, tableRows) }
            }
        }.subscribeOn(Schedulers.io())

    /** Hands the migration's result or error to [callback], which logs it (ConsumerDispatcher, case 7). */
    @JvmStatic
    fun log(callback: ResultCallback, value: Any?) {
        callback.invoke(value)
    }

    /** The migration step that [step] makes of the value (ConsumerDispatcher, case 6). */
    @JvmStatic
    fun applyMigrationStep(step: RepoInvoker, value: Any?): Any? = step(value)

    private fun readRows(connection: SQLiteConnection, table: String): List<Map<String, Any?>> =
        connection.prepare("SELECT * FROM `$table`").use { statement ->
            val names = statement.getColumnNames()
            val rows = mutableListOf<Map<String, Any?>>()
            while (statement.step()) {
                rows += names.indices.associate { i ->
                    names[i] to when (statement.getColumnType(i)) {
                        SQLITE_DATA_NULL -> null
                        SQLITE_DATA_INTEGER -> statement.getLong(i)
                        SQLITE_DATA_FLOAT -> statement.getDouble(i)
                        SQLITE_DATA_BLOB -> statement.getBlob(i)
                        else -> statement.getText(i)
                    }
                }
            }
            rows
        }

    private fun writeRows(connection: SQLiteConnection, table: String, rows: List<Map<String, Any?>>) {
        for (row in rows) {
            val columns = row.keys.toList()
            val sql = "INSERT OR REPLACE INTO `$table` (" + columns.joinToString(",") { "`$it`" } +
                ") VALUES (" + columns.joinToString(",") { "?" } + ")"
            connection.prepare(sql).use { statement ->
                columns.forEachIndexed { i, column ->
                    when (val value = row[column]) {
                        null -> statement.bindNull(i + 1)
                        is Long -> statement.bindLong(i + 1, value)
                        is Double -> statement.bindDouble(i + 1, value)
                        is ByteArray -> statement.bindBlob(i + 1, value)
                        else -> statement.bindText(i + 1, value.toString())
                    }
                }
                statement.step()
            }
        }
    }
}
