/*
 * Chooses a result by kind and ignores the input: kind 0 gives the class type item layout paired
 * with a holder factory, and any other kind wraps the view's club id.
 */
package app.clubs.details

import android.view.View
import app.navigation.OptionalValue
import com.talsatro.nortevan.clubs.details.tab.ClubClassesView
import com.nortevan.perfectgymgo2.babelgroup.R

internal class ClassTypeMapper(val view: ClubClassesView, val kind: Int) : (Any?) -> Any {
    override fun invoke(input: Any?): Any = when (kind) {
        // Layout and holder factory for class type items
        0 -> Pair(
            R.layout.class_type_item
        ) { holderView: View ->
            ClassTypeViewHolder(view, holderView)
        }
        else -> OptionalValue(view.clubId)
    }
}
