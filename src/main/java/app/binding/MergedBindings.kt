package app.binding

/*
 * View bindings merged into one class each, as the restored screens build them: the views in
 * the order of the constructor, read as first, second ... and cast by the screen; [kind] is the
 * merged class's number and picks nothing here.
 */

class FourViewBinding(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val kind: Int,
)

class GenericBinding(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
)

class ViewGroupBinding(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val fifth: Any,
    val sixth: Any,
)
