package sqlite

/** Opens the database stored in [fileName]. */
fun interface DatabaseFactory {
    fun open(fileName: String): Database
}
