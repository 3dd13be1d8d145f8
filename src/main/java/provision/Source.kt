package provision

/** Gives a value when asked (a dependency). */
fun interface Source {
    fun get(): Any?
}
