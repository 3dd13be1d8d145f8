package components

/**
 * The views of a sign-up info row: the row itself ([root]) and six views, read as first to sixth
 * and cast by the row (cancel button, name, photo, waiting-list indicator, status text, sign-up
 * button). [kind] is the selector the merged bindings shared; nothing reads it.
 */
class Component(
    val root: Any,
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any,
    val sixth: Any,
    val kind: Int,
)
