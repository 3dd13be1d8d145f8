package app.torravio

/** The screen's events, under the name its rows and its own wiring subscribe to them by. */
fun TorraVioSettingsView.getEventS(): dg.f_2<Any> = eventS
