/*
 * Binds a class tag to a row that shows its icon and label, and turns clicks on the row into
 * events for the classes view. The constructor looks up both child views and throws if either is
 * missing. On each bind, row clicks are mapped to the view's club id through ClassTypeMapper kind
 * 1. That result is then mapped with a function holding the bound tag and subscribed to the view's
 * eventS.
 */
package app.clubs.details

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.clubs.tabs.Mapper
import app.companies.MappingFunction
import app.databinding.ClassTypeItemBinding
import app.navigation.BaseViewHolder
import app.navigation.StringResolver
import app.navigation.materializeLatest
import app.navigation.subscribeWith
import app.wiring.AppProviders
import app.streams.MappedStream
import app.support.ClassTagMapper
import app.support.clicks
import app.support.loadCentreCropImage
import app.views.ViewFinder
import com.talsatro.nortevan.clubs.details.tab.ClubClassesView
import com.talsatro.nortevan.data.ViewClassTag
import com.nortevan.perfectgymgo2.babelgroup.R

internal class ClassTypeViewHolder(val clubClassesView: ClubClassesView, view: View) : BaseViewHolder(view) {

    val binding: ClassTypeItemBinding

    init {
        // Id reported when a required child view is missing
        var missingId = R.id.classTypeIcon
        var found: ClassTypeItemBinding? = null
        val icon = ViewFinder.find(view, R.id.classTypeIcon) as ImageView?
        if (icon != null) {
            // The icon was found, so any failure after this point names the label.
            missingId = R.id.classTypeLabel
            val label = ViewFinder.find(view, R.id.classTypeLabel) as TextView?
            if (label != null) {
                found = ClassTypeItemBinding(view as ConstraintLayout, icon, label)
            }
        }
        // The exception names the first missing view; when the icon is absent, the label lookup
        // never runs and the icon's name is reported.
        binding = found
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun bind(item: Any?) { item as ViewClassTag
        val registry = ClassTagMapper.fromType(item.type)
        with(binding) {
            icon.loadCentreCropImage(null, registry.code, false, false, true)
            AppProviders.ensureInitialized()
            label.text = registry.resolveLabel(StringResolver.DEFAULT)
            // Kind 1 of ClassTypeMapper ignores the click and yields the view's current club id.
            val clubIds = MappedStream(root.clicks(), Mapper(21, ClassTypeMapper(clubClassesView, 1)), 3)
                .materializeLatest()
            // The club id stream is mapped with a function that holds this tag, and the results
            // are delivered to the classes view's event sink.
            MappedStream(clubIds, Mapper(22, MappingFunction(19, item)), 3)
                .subscribeWith(clubClassesView.eventS)
        }
    }
}
