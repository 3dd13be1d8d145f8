package com.talsatro.nortevan.appmodel

import app.output.Navigate
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import state.ModelOutput

/**
 * The notifications intro: while the member has never answered whether notifications are wanted
 * ([introShown] null), the first home screen of the run opens the notification settings.
 *
 * The model has no state of its own; its effect is that navigation.
 */
fun introModel(
    eventS: Flowable<AppEvent>,
    introShown: Boolean?,
): ModelOutput<Unit> {
    val effectsS: Flowable<Any> = if (introShown != null) {
        Flowable.never()
    } else {
        screenLifecycleEvents(eventS, Screen.HOME, LifecycleCallbackType.CREATE)
            .take(1)
            .map<Any> { Navigate(Screen.SETTINGS_NOTIFICATIONS) }
    }
    return ModelOutput(Unit, effectsS)
}

/**
 * Opening the app from a push (the push replayed from the launch intent, which carries no message
 * text; pushes received while the app runs carry it and open nothing): the push's screen key
 * names the screen to open (the screen's name in any case, with or without underscores); a push
 * about new memberships opens the membership. Pushes without a known key open nothing.
 *
 * The model has no state of its own; its effects are those navigations.
 */
fun deepLinkModel(eventS: Flowable<AppEvent>): ModelOutput<Unit> {
    val effectsS = eventS.ofType(AppEvent.System.FirebasePush::class.java)
        .filter { it.payload == null }
        .concatMapIterable { push -> listOfNotNull(push.data?.let(::screenOfPushKey)?.let { Navigate(it) }) }
    return ModelOutput(Unit, effectsS)
}

/** The screen a push's screen key names, or null. */
private fun screenOfPushKey(key: String): Screen? {
    if (key == NEW_REMOTE_ACCOUNTS_KEY) return Screen.MEMBERSHIP
    val normalized = key.filter { it.isLetterOrDigit() }.uppercase()
    return Screen.entries.firstOrNull { it != Screen.UNKNOWN && it.name.replace("_", "") == normalized }
}

/** The key of the push that tells about new memberships. */
private const val NEW_REMOTE_ACCOUNTS_KEY = "NewRemoteAccountsCount"

/** What the messages model gives: the answers to the member's data refresh requests. */
class MessagesOutput(val eventsS: Flowable<Any>)

/**
 * Asking the server to bring the member's data up to date:
 * [createProfileRefreshState] on the app's events. A start of the home or the profile screen (at
 * most one a minute) sends [sendRefreshUserData] with the latest token. [MessagesOutput.eventsS]
 * carries the answers.
 */
fun messagesModel(
    eventS: Flowable<AppEvent>,
    tokenS: Flowable<*>,
    sendRefreshUserData: (String) -> Single<EmptyResponse>,
    scheduler: Scheduler,
): MessagesOutput {
    val model = createProfileRefreshState(
        eventSubjectOfAppEvents(eventS), tokenS.toObservable(), { token: Any? -> sendRefreshUserData(token as String) }, scheduler,
    )
    @Suppress("UNCHECKED_CAST")
    return MessagesOutput(model.loadedProfile.toFlowable(BackpressureStrategy.BUFFER) as Flowable<Any>)
}
