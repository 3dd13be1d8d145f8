package ui

import app.navigation.StringResolver
import app.support.setUpCollapsingToolbar
import com.google.android.material.appbar.CollapsingToolbarLayout

/** Sets up [collapsingToolbar] as the screens' collapsing toolbars are. */
fun setupCollapsing(collapsingToolbar: CollapsingToolbarLayout) = collapsingToolbar.setUpCollapsingToolbar()

/** A text that comes from the server as it is shown, such as a class tag's name. */
class ServerText(val text: String) {
    /** Server texts need no resource: the text itself. */
    fun resolve(resolver: StringResolver): String = text
}

/** The text [text] (a name from the server) as a text the screens resolve. */
fun translatableText(text: String) = ServerText(text)
