package storage

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper

/**
 * The event store's database of the transport runtime, at schema [version]: [helper] is the
 * runtime's own open helper (its schema manager), made for [context] and database [name].
 */
class EventStoreSchema(
    @JvmField val version: Int,
    context: Context?,
    @JvmField val name: String,
) {
    @JvmField
    val helper: SQLiteOpenHelper = schemaManager.getDeclaredConstructor(Context::class.java, String::class.java, Int::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .newInstance(context, name, version) as SQLiteOpenHelper

    companion object {
        private val schemaManager: Class<*> =
            Class.forName("com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager")

        /** The runtime's current schema version. */
        @JvmField
        val SCHEMA_VERSION: Int = schemaManager.getDeclaredField("SCHEMA_VERSION").apply { isAccessible = true }.getInt(null)
    }
}
