package app.welcome

/** The welcome screen's buttons. */
sealed class WelcomeEvent {
    object Login : WelcomeEvent()
    object JoinOnline : WelcomeEvent()
    object Explore : WelcomeEvent()
}
