package app.support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsatro.nortevan.util.ViewHolderBinder

/**
 * Shows [items] in this list, a horizontal row each made from [layoutId] and filled by [bind]. The
 * adapter reads [items] itself, so the caller updates that list in place and notifies.
 */
fun <T : Any> RecyclerView.createListAdapter(items: List<T>, layoutId: Int, bind: (ViewHolderBinder, T) -> Unit) {
    if (layoutManager == null) layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    adapter = object : RecyclerView.Adapter<ViewHolderBinder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderBinder =
            ViewHolderBinder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

        override fun onBindViewHolder(holder: ViewHolderBinder, position: Int) = bind(holder, items[position])
    }
}

/** What a class row of the home tiles shows. */
data class ClassDetailsItem(
    val className: String,
    val date: String,
    val duration: String,
    val time: String,
    val classLogo: String?,
    val sectionHeader: String?,
)

/**
 * The row texts of a booked class (a FullClassesDetailsWithBookings or its ClassesDetails), or null
 * for anything else. [extendedDetails] adds the trainer to the name; [upcoming] heads the row with
 * its day.
 */
fun Any.toClassDetails(extendedDetails: Boolean, upcoming: Boolean): ClassDetailsItem? {
    val details = when (this) {
        is com.talsatro.nortevan.data.FullClassesDetailsWithBookings -> details
        is com.talsatro.nortevan.data.ClassesDetails -> this
        else -> return null
    }
    val minutes = java.time.Duration.between(details.startDate, details.endDate).toMinutes()
    val trainer = details.trainerName?.takeIf { extendedDetails }
    return ClassDetailsItem(
        className = if (trainer != null) "${details.name} · $trainer" else details.name,
        date = ClassDateMapper.formatDate(details),
        duration = "$minutes min",
        time = details.startDateTime.formatTime24h(),
        classLogo = details.photoUrl,
        sectionHeader = if (upcoming) ClassDateMapper.formatDate(details) else null,
    )
}
