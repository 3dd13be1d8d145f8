package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room's connection manager (RoomConnectionManager) is internal to the library, so the open
 * callback's step of LambdaDispatcher (case 10) reaches it through its synthetic accessor.
 */
object RoomConnectionAccess {

    /** Keeps [database] as the manager's open SupportSQLite database, as its open callback does. */
    @JvmStatic
    fun setSupportDatabase(manager: Any, database: SupportSQLiteDatabase) {
        val type = Class.forName("androidx.room.RoomConnectionManager")
        type.getMethod("access\$setSupportDatabase\$p", type, SupportSQLiteDatabase::class.java)
            .invoke(null, manager, database)
    }
}
