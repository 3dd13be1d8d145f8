package app.views

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import app.classes.filter.ClubItemBinding

/**
 * The views of a selectable club row in the classes filter: the row itself, its checkbox and the
 * club item inside it. [kind] is the selector the merged bindings shared; nothing reads it.
 */
class BoughtProductsBinding(
    val root: LinearLayout,
    val checkbox: AppCompatCheckBox,
    val statItem: ClubItemBinding,
    val kind: Int,
)
