/*
 * Each insert block finds the DAO's insert adapter by its declared field name through reflection,
 * rather than through a typed reference, and inserts the rows on the caller's connection. The
 * extension functions give those blocks callable names on each DAO's companion, and the two DAOs
 * of a pair share one field name. The zoneId accessor forces its Lazy on first read.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import java.time.ZoneId

/*
 * The bodies that [DispatchingLambda]'s DAO cases run, under the names the cases call: each
 * inserts the rows through the DAO's own insert adapter on the given connection.
 */

@Suppress("UNCHECKED_CAST")
private fun insertRows(dao: Any, adapterField: String, rows: List<*>, connection: SQLiteConnection): Any {
    // getDeclaredField searches only the DAO's own class, and setting isAccessible allows reading
    // a non-public field. The name must match the declared property exactly, or
    // NoSuchFieldException is thrown at call time.
    val adapter = dao.javaClass.getDeclaredField(adapterField).apply { isAccessible = true }.get(dao) as EntityInsertAdapter<Any>
    // The cast is unchecked, so a row of the wrong type fails only when the adapter binds it.
    adapter.insert(connection, rows as List<Any>)
    // Unit is returned as Any to match the shape of the DAOs' companion blocks.
    return Unit
}

fun DbTrainerClubDao_NewDB_Impl.Companion.insertAllOnConnection(dao: DbTrainerClubDao_NewDB_Impl, rows: List<*>, connection: SQLiteConnection): Any =
    insertRows(dao, "__insertAdapterOfDbTrainerClub", rows, connection)

fun DbTrainerDao_DB_Impl.Companion.insertAllOnConnection(dao: DbTrainerDao_DB_Impl, rows: List<*>, connection: SQLiteConnection): Any =
    insertRows(dao, "__insertAdapterOfDbTrainer", rows, connection)

fun DbTrainerDao_NewDB_Impl.Companion.insertAllOnConnection(dao: DbTrainerDao_NewDB_Impl, rows: List<*>, connection: SQLiteConnection): Any =
    insertRows(dao, "__insertAdapterOfDbTrainer", rows, connection)

/**
 * This has the same effect as DbTrainerSkillDao_DB_Impl.insertAllLambda, but it reaches the
 * adapter by name.
 */
fun DbTrainerSkillDao_DB_Impl.Companion.insertAction(dao: DbTrainerSkillDao_DB_Impl, rows: List<*>, connection: SQLiteConnection): Any =
    insertRows(dao, "__insertAdapterOfDbTrainerSkill", rows, connection)

fun DbTrainerSkillDao_NewDB_Impl.Companion.insertAction(dao: DbTrainerSkillDao_NewDB_Impl, rows: List<*>, connection: SQLiteConnection): Any =
    insertRows(dao, "__insertAdapterOfDbTrainerSkill", rows, connection)

fun DbUrlDao_DB_Impl.Companion.insertAllAction(dao: DbUrlDao_DB_Impl, rows: List<*>, connection: SQLiteConnection): Any =
    insertRows(dao, "__insertAdapterOfDbUrl", rows, connection)

fun DbUrlDao_NewDB_Impl.Companion.insertAllAction(dao: DbUrlDao_NewDB_Impl, rows: List<*>, connection: SQLiteConnection): Any =
    insertRows(dao, "__insertAdapterOfDbUrl", rows, connection)

/** The app's time zone. */
internal val Lazy<ZoneId>.zoneId: ZoneId get() = value
