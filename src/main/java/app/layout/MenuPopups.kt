package app.layout

import android.view.View
import androidx.appcompat.view.menu.ShowableListMenu
import androidx.appcompat.widget.MenuPopupWindow

/*
 * appcompat's menu popups (CascadingMenuPopup, StandardMenuPopup and the cascading popup's
 * CascadingMenuInfo) are package-private there; these hold one and read its fields reflectively,
 * under the names LayoutCallback reads them by.
 */

private fun Any.fieldValue(name: String): Any? =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** A cascading menu popup: a menu whose submenus open beside it. */
class CascadingPopup(val popup: ShowableListMenu) {
    /** The menus shown, the root menu first. */
    val e0: List<CascadingMenu>
        get() = (popup.fieldValue("mShowingMenus") as List<*>).map { CascadingMenu(it!!) }

    /** The view the popup was shown at, or null. */
    val l0: View? get() = popup.fieldValue("mShownAnchorView") as View?

    /** Whether the popup shows. */
    fun a(): Boolean = popup.isShowing

    fun dismiss() = popup.dismiss()
}

/** One menu shown by a [CascadingPopup]. */
class CascadingMenu(val info: Any) {
    /** The window the menu shows in. */
    val a: MenuPopupWindow get() = info.fieldValue("window") as MenuPopupWindow
}

/** A menu popup with a single window. */
class StandardPopup(val popup: ShowableListMenu) {
    /** The window the menu shows in. */
    val e0: MenuPopupWindow get() = popup.fieldValue("mPopup") as MenuPopupWindow

    /** The view the popup was shown at, or null. */
    val j0: View? get() = popup.fieldValue("mShownAnchorView") as View?

    /** Whether the popup shows. */
    fun a(): Boolean = popup.isShowing

    fun dismiss() = popup.dismiss()
}

/** The restored names of the popups above. */
typealias f_2 = CascadingPopup
typealias e_2 = CascadingMenu
typealias c0_2 = StandardPopup
