package app.home

/** What the home screen does with an event of one of its rows; [kind] is the call site. */
class HomeScreenFunction(val screen: HomeScreen, val kind: Int) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (kind) {
            // A company row was chosen: the drawer that lists the companies closes.
            3 -> screen.setDrawerOpen(false)
            else -> throw IllegalArgumentException("HomeScreenFunction: no case $kind")
        }
    }
}
