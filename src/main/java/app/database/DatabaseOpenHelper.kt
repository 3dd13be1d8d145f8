/*
 * Wraps a framework SQLite open helper built from the given name and schema callback, and stores
 * in dbRef the database that the writable or readable getter last returned; close clears that
 * store. Anyone reading dbRef sees null until a getter has run, and again after close.
 */
package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.holders.RefHolder

/**
 * The platform open helper of one database, whose schema [callback] creates and migrates; the
 * database it opened last is kept in [dbRef].
 */
class DatabaseOpenHelper(
    context: Context,
    name: String?,
    private val dbRef: RefHolder,
    callback: SupportSQLiteOpenHelper.Callback,
) : SupportSQLiteOpenHelper {

    private val helper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build()
    )

    override val databaseName: String? get() = helper.databaseName
    override val writableDatabase: SupportSQLiteDatabase get() = helper.writableDatabase.also { dbRef.value = it }
    override val readableDatabase: SupportSQLiteDatabase get() = helper.readableDatabase.also { dbRef.value = it }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) = helper.setWriteAheadLoggingEnabled(enabled)

    override fun close() {
        helper.close()
        // Cleared only after the helper has closed, so until close returns dbRef still holds the
        // database being closed.
        dbRef.value = null
    }
}
