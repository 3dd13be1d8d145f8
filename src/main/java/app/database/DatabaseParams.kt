package app.database

/** What an SQLite open helper is made from: the context, the database name and the callback. */
typealias DatabaseParams = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
