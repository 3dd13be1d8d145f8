package app.plans

import android.view.View
import android.widget.TextView
import app.navigation.BaseViewHolder

/** A row of [PlansView]: the plan's name, when the row is a text view. */
class PlanViewHolder(val plansView: PlansView, itemView: View) : BaseViewHolder(itemView) {

    override fun bind(element: Any?) {
        (itemView as? TextView)?.text = element?.toString()
    }
}
