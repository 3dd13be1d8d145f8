package androidx.appcompat.widget

/** The list popup window that shows a menu (appcompat's MenuPopupWindow). */
typealias h2_2 = MenuPopupWindow
