package app.view

import android.widget.TextView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A String property shown in the text view that [view] gives: reading gives the shown text,
 * writing shows the value (null shows nothing).
 */
class TextDelegate(private val view: () -> TextView) : ReadWriteProperty<Any?, String?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String? = view().text?.toString()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String?) {
        view().text = value
    }
}

/** Holds the recycler view of a widget. */
class RecyclerHolder(val recyclerView: androidx.recyclerview.widget.RecyclerView)

/** The company view's logo, subtitle and title. */
class CompanyBinding(val logo: android.widget.ImageView, val subtitle: TextView, val title: TextView)
