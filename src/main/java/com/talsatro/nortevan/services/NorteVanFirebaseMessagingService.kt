/*
 * Receives Firebase Cloud Messaging callbacks and republishes them as app events on two subjects
 * held in the companion object, so other code can subscribe without a reference to the service. An
 * incoming message is also shown as a system notification when it names no target screen but has a
 * title or body. New registration tokens are forwarded as NewFirebaseToken events.
 */
package com.talsatro.nortevan.services

import com.talsatro.nortevan.appmodel.AppEvent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import events.EventSubject
import app.navigation.NotificationHost
import app.navigation.NotificationPayload
import util.emitValue
import app.wiring.AppProviders

class NorteVanFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        val pushEvents = EventSubject<AppEvent.System.FirebasePush>()
        val tokenEvents = EventSubject<AppEvent.System.NewFirebaseToken>()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val messageBody = message.notification?.body
        val data = message.data
        // An explicit screen key takes precedence. Otherwise, a NewRemoteAccountsCount entry of
        // any value maps to that literal key, and with neither entry the key is null.
        val businessObjectScreenIdentifier = data["businessObjectScreenIdentifier"]
                ?: if (data["NewRemoteAccountsCount"] != null) "NewRemoteAccountsCount" else null
        // Messages without a target screen are shown as a plain notification.
        if (businessObjectScreenIdentifier == null) {
            val title = message.notification?.title.orEmpty()
            val body = message.notification?.body.orEmpty()
            if (title.isNotBlank() || body.isNotBlank()) {
                val notificationHost = NotificationHost(AppProviders.provideApplication())
                val largeIcon = notificationHost.loadLargeIcon { context ->
                    context.packageManager.getApplicationIcon(context.packageName)
                }
                notificationHost.show(NotificationPayload(body, title, largeIcon))
            }
        }
        // A missing or non-numeric count is treated as zero. For example, "3" makes hasNewAccounts
        // true, while "x" or "0" makes it false.
        val newAccountsCount = data["NewRemoteAccountsCount"]?.toIntOrNull() ?: 0
        val businessObjectId = data["businessObjectId"]?.toIntOrNull()
        val hasNewAccounts = newAccountsCount > 0

        pushEvents emitValue AppEvent.System.FirebasePush(
                messageBody,
                businessObjectScreenIdentifier,
                businessObjectId,
                hasNewAccounts
        )
    }

    override fun onNewToken(token: String) {
        tokenEvents.accept(AppEvent.System.NewFirebaseToken(token))
    }
}
