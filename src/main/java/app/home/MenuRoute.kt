package app.home

/** The side menu entries that a tap opens, under the names the user event mappers use. */
object MenuRoute {
    val FEEDBACK: MenuKind = MenuFeedback
    val REFERRAL: MenuKind = MenuReferral
    val TRAINERS: MenuKind = MenuTrainers
    val PROFILE: MenuKind = MenuProfile
    val SHOP: MenuKind = MenuShop
    val CLUBS: MenuKind = MenuClubs
    val NEWS: MenuKind = MenuNews
    val RATE: MenuKind = MenuRate
    val SETTINGS: MenuKind = MenuSettings
    val HELP: MenuKind = MenuHelp
}

/** The side menu is to be opened. */
object OpenMenuAction
