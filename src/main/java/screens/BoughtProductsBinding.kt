package screens

import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.core.TaggedDelegate

/**
 * The views of the class reminder settings screen: the loader (its frame held as the delegate),
 * the save button, the list of reminder periods and the toolbar.
 */
class BoughtProductsBinding(
    val loader: TaggedDelegate,
    val saveButton: Button,
    val recycler: RecyclerView,
    val toolbar: Toolbar,
)
