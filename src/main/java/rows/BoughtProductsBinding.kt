package rows

import android.widget.LinearLayout

/**
 * The three rows of the home tile holder that tiles are laid out in. [kind] is the selector the
 * bindings of several row layouts shared; nothing reads it.
 */
class BoughtProductsBinding(
    val firstRow: LinearLayout,
    val secondRow: LinearLayout,
    val thirdRow: LinearLayout,
    val kind: Int,
)
