package refresh

/*
 * Payloads of AppEvent.User.Refresh that name no navigation action of their own: the screens
 * send them as plain values (`AppEvent.User.Refresh(RefreshAccount)`) and the flows pick their
 * refresh out with `is` (`it.payload is SettingsRefresh`). Each is a single marker value.
 */

/** Refresh of the loading (dashboard start-up) data. */
data object LoadingRefresh

/** Refresh of the classes, which Home asks for with ClassesRefreshRequested (e5.ClassesRefresh). */
typealias ClassesRefresh = e5.ClassesRefresh

/** Refresh of the account settings. */
data object SettingsRefresh

/** Refresh of the user's account. */
data object RefreshAccount

/** The goal's refresh, as the goals stream picks it out (the goal screen sends it as GoalRefreshSource). */
typealias NotLoaded = app.refresh.GoalRefreshSource

/** Refresh of the pending orders' payments, which the products screen asks for (app.refresh.ContractRefresh). */
typealias LocationLens = app.refresh.ContractRefresh

/** A refresh of everything that belongs to the logged-in user. */
data object UserScope

/** A refresh of the screen that is showing. */
data object ScreenRefreshTarget

/**
 * Whatever a refresh names: the settings mapper passes its input on as the refresh's payload,
 * and AppEvent.User.Refresh takes any payload.
 */
typealias RefreshTarget = Any
