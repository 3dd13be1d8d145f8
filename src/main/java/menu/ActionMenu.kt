package menu

/** AppCompat's menu of an action bar or toolbar. */
typealias ActionMenu = androidx.appcompat.view.menu.MenuBuilder

/** Told when a menu item is chosen and when the menu changes mode. */
typealias MenuCallback = androidx.appcompat.view.menu.MenuBuilder.Callback
