/*
 * Groups the context, an optional database name and the SQLite open-helper callback.
 */
package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as b0_2

class DatabaseConfig(
        val context: Context,
        val name: String?,
        val callback: b0_2
)
