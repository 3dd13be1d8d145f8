package app.home

/**
 * One entry of the home side menu: a screen or action to open, or a layout-only row
 * (separator, divider, header, spacer, footer, title) that opens nothing.
 */
sealed class MenuKind

object MenuClubs : MenuKind()
object MenuHelp : MenuKind()
object MenuHome : MenuKind()
object MenuLegal : MenuKind()
object MenuLogout : MenuKind()
object MenuNews : MenuKind()
object MenuProfile : MenuKind()
object MenuRate : MenuKind()
object MenuSettings : MenuKind()
object MenuShare : MenuKind()
object MenuShop : MenuKind()
object MenuTrainers : MenuKind()
object MenuFeedback : MenuKind()
object MenuNotifications : MenuKind()
object MenuReferral : MenuKind()
object MenuActivities : MenuKind()
object MenuGoals : MenuKind()
object MenuDashboard : MenuKind()
/** The upcoming classes tile's book-a-class button: the classes module opens (UserEventMapper 12). */
typealias MenuSeparator = MenuItem.Separator
object MenuDivider : MenuKind()
object MenuHeader : MenuKind()
object MenuSpacer : MenuKind()
object MenuFooter : MenuKind()
object MenuTitle : MenuKind()

/** A menu row built from the user's content: one class (its id), or a separator between groups. */
sealed class MenuItem : MenuKind() {
    data class Item(val classesDetails: Long) : MenuItem()
    object Separator : MenuItem()
}

/** A menu entry for one of the user's remote accounts (companies). */
data class MenuSection(val account: Long) : MenuKind()

/** A menu entry that opens the details of one class: an upcoming class tapped on Home (UserEventMapper 11). */
typealias MenuItem2 = MenuItem.Item
