package bindings

/** Four parts of a layout (views or nested bindings), in the order the view looks them up; [kind] tells the views apart. */
class ContractsBinding(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val kind: Int,
)
