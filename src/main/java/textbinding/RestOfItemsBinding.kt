package textbinding

import android.widget.TextView

/** The views of the "+N" participants item: its one text view. */
class RestOfItemsBinding(val restOfItems: TextView)
