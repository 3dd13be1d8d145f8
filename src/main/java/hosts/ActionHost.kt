package hosts

/** The stream functions that host a dispatcher's actions (the host itself is not read). */
typealias ActionHost = login.StreamFunctions
