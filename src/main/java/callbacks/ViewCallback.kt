package callbacks

import android.view.View
import app.booking.state.StartBooking
import app.booking.state.StartCancelling
import app.classes.ClassesDetailsScreenView
import com.nortevan.perfectgymgo2.babelgroup.R
import membercard.MemberCardBinding

/**
 * Steps of the class details screen that need one of its objects ([target]); [kind] picks the
 * step: 18 turns a tap on the booking button into the booking action for the shown class, 19
 * expands the class description and 20 collapses it again.
 */
class ViewCallback(val kind: Int, val target: Any) : (Any?) -> Any?, io.reactivex.functions.Consumer<Any?> {

    override fun invoke(value: Any?): Any? = when (kind) {
        18 -> {
            // The screen's class must be shown before its button can be tapped.
            val details = (target as ClassesDetailsScreenView).classDetails!!
            // The member's own booking has no relationId: with one the tap cancels it, else it
            // books (on a full class the server puts the member on its waiting list).
            if (details.bookings.any { it.relationId == null }) StartCancelling(details, null) else StartBooking(details, null)
        }
        else -> {
            accept(value)
            Unit
        }
    }

    override fun accept(value: Any?) {
        when (kind) {
            19 -> {
                // "Read more" shows the whole description and offers to collapse it again.
                val views = target as MemberCardBinding
                views.classesDetailsAboutText.maxLines = Int.MAX_VALUE
                views.classesDetailsReadMoreText.visibility = View.GONE
                views.classesDetailsCollapseText.visibility = View.VISIBLE
            }
            20 -> {
                // "Collapse" cuts the description back to the collapsed line count.
                val views = target as MemberCardBinding
                views.classesDetailsAboutText.maxLines =
                    views.classesDetailsAboutText.resources.getInteger(R.integer.descriptionViewMaxLines)
                views.classesDetailsCollapseText.visibility = View.GONE
                views.classesDetailsReadMoreText.visibility = View.VISIBLE
            }
            18 -> invoke(value)
        }
    }
}
