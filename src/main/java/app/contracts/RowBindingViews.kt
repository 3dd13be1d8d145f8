package app.contracts

import app.core.NotificationsButtonBinding

/** The row's root view, the first value of a view binding. */
val NotificationsButtonBinding.root: Any
    get() = onlineJoinUrlS

/** The row's text view, the second value of a view binding. */
val NotificationsButtonBinding.child: Any
    get() = isLoadingS
