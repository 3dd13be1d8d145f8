package app.plans

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The list of payment plans a product can be bought with; its rows are [PlanViewHolder]s. */
class PlansView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
