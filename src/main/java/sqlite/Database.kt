package sqlite

/** A connection to the app's database, as the DAO functions take it. */
typealias Database = androidx.sqlite.SQLiteConnection
