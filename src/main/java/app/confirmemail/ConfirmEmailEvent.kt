package app.confirmemail

/** What the confirm-email screen sends. */
enum class ConfirmEmailEvent {
    Skip,
    OpenEmailApp,
    ResendActivationLink,
    Refresh,
    Continue
}
