package platform

/** Turns a platform callback's value (permission, location, network state) into the app's system event. */
typealias SystemEventFunction = (Any) -> Any?
