package app.profile.edit

import com.talsatro.nortevan.bottombar.BottomNavigationItemView
import databinding.ItemViewBinding

/** The views of a navigation item: its icon and its label. */
val BottomNavigationItemView.binding: ItemViewBinding
    get() = ItemViewBinding.bind(getChildAt(0))

/** The drawable shown as the item's icon; 0 means none. It is kept as the icon view's tag. */
var BottomNavigationItemView.iconResId: Int
    get() = binding.icon.tag as? Int ?: 0
    set(value) {
        binding.icon.tag = value
    }

/** Shows [label] as the item's text. */
fun BottomNavigationItemView.setNavItemLabel(label: String) {
    navItemLabel = label
}
