package hg

/** The alert library's swipe-to-dismiss touch listener, under its restored short name. */
typealias i = com.tapadoo.alerter.SwipeDismissTouchListener
