package app.profilemodel

/** The account details were opened. */
object DetailsExpanded

/** The account details were closed. */
object DetailsCollapsed

object LogoutClicked

object SettingsClicked

object HelpClicked

object ProfileBackClicked
