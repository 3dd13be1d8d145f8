package app.core

/**
 * Two values bound together, [kind] telling which binding it is. Kind 3 is the online join link
 * of the app model: the link's results ([onlineJoinUrlS], an Observable) and whether it is loading
 * ([isLoadingS], an Observable). Other kinds bind views and keep the two values as they are given.
 */
class NotificationsButtonBinding(
    val kind: Int,
    val onlineJoinUrlS: Any,
    val isLoadingS: Any,
)
