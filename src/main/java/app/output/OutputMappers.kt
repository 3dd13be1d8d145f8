package app.output

/*
 * The single mappers that ErrorMapper and ErrorMapper2 route to. Only the url mappers can be read
 * from their names; for the others nothing says what they change, so they pass the value on
 * unchanged.
 */

/** A url as the command that opens it. */
object ClubUrlActionMapper {
    fun invoke(input: Any): Any = ClubUrlAction(input as String)
}

/** A url as the command that opens it. */
object ClubUrlActionConverter {
    fun invoke(input: Any): Any = ClubUrlAction(input as String)
}

/** Passes the result on unchanged (what it maps cannot be read from its reader). */
object ResultOutputMapper {
    fun invoke(input: Any): Any = input
}

/** Passes the value on unchanged (what it maps cannot be read from its reader). */
object InfoOutputMapper {
    fun invoke(input: Any): Any = input
}

/** Passes the event on unchanged (what it maps cannot be read from its reader). */
object EventOutputMapper {
    fun invoke(input: Any): Any = input
}

/** Passes the data on unchanged (what it maps cannot be read from its reader). */
object DataOutputMapper {
    fun invoke(input: Any): Any = input
}

/** Passes the state on unchanged (what it maps cannot be read from its reader). */
object StateOutputMapper {
    fun invoke(input: Any): Any = input
}

/** Passes the entry on unchanged (what it maps cannot be read from its reader). */
object EntryMapper {
    fun invoke(input: Any): Any = input
}
