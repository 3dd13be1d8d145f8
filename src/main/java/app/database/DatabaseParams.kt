package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * What an SQLite open helper is made from: the context, the database name, the callback that
 * creates and migrates the schema, and whether write-ahead logging is on.
 */
class DatabaseParams(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val writeAheadLogging: Boolean,
)
