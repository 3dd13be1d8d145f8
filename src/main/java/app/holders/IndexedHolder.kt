package app.holders

/** Holds values by slot; a delegate reads the slot it was made for. */
interface IndexedHolder {
    val values: List<Any?>
}
