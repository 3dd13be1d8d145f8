package app.extras

/**
 * A [CreationExtras] that starts with a copy of the entries of [initialExtras].
 *
 * @param initialExtras the extras whose entries are copied into this instance. It is
 * [Empty] by default.
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = Empty
) : CreationExtras() {

    init {
        // Copies the entries once, so later changes to initialExtras are not seen here.
        map.putAll(initialExtras.map)
    }
}
