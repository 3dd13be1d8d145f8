package pe

/**
 * The parts of the products screen, in the order its view looks them up: the layout that shows
 * one of its states, the available and bought lists, the tabs and the toolbar; [kind] is the
 * selector the bindings of several layouts shared, nothing reads it.
 */
class ContractsBinding(
    val content: Any,
    val available: Any,
    val bought: Any,
    val tabs: Any,
    val toolbar: Any,
    val kind: Int,
) {
    /** The tabs, under the name the tab helpers use. */
    val tabLayout: Any get() = tabs
}
