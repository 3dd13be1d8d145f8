package app.serialization.json

/** Told of each item of a list as it is read, with its place in the list. */
interface Listener {
    fun onItem(index: Int, item: Any?)
}
