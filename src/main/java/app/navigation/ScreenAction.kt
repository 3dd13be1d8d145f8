package app.navigation

/** The action that opens a chosen screen. */
typealias ScreenAction = com.talsatro.nortevan.appmodel.AppEvent.User.ChooseScreen
