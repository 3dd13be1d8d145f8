package com.talsatro.nortevan.home.notifications

/** The notifications history screen's view. */
typealias NotificationsHistoryScreen = app.notifications.NotificationsHistoryView
