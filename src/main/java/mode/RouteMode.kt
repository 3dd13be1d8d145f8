package mode

/** How a service is routed, by name; [NONE] when it is not routed at all. */
data class RouteMode(val name: String) {
    companion object {
        @JvmField
        val NONE = RouteMode("none")
    }
}
