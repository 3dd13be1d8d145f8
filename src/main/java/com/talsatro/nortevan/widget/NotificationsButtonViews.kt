package com.talsatro.nortevan.widget

import android.view.View
import android.widget.TextView
import app.core.NotificationsButtonBinding

/** The button's own view, the first value of its binding (kind 26). */
val NotificationsButtonBinding.root: View
    get() = onlineJoinUrlS as View

/** The badge with the unread count, the second value of the button's binding (kind 26). */
val NotificationsButtonBinding.counter: TextView
    get() = isLoadingS as TextView
