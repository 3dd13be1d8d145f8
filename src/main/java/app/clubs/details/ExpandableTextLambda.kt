/*
 * Bundles three small actions chosen by kind. One checks whether a text view runs past a line
 * limit. Another collapses that text to the limit, showing read-more and hiding read-less. The
 * last inflates a layout into a TimelineViewHolder.
 */
package app.clubs.details

import android.view.View
import android.view.ViewGroup
import layouts.AvailableProductsBinding
import app.support.inflate
import app.timeline.TimelineViewHolder

internal class ExpandableTextLambda private constructor(
    // Selects the behaviour: 0 checks the line count, 1 collapses the text, anything else builds a holder
    val kind: Int,
    // Line limit for kinds 0 and 1, layout id otherwise
    val number: Int,
    val target: Any,
) : (Any?) -> Any {

    /**
     * Holder-building form: kind 2, with the layout id as number and the callback as target.
     */
    constructor(layoutId: Int, holderCallback: (Any?, Any?) -> Unit) : this(2, layoutId, holderCallback)

    constructor(binding: AvailableProductsBinding, lineCount: Int, kind: Int) : this(kind, lineCount, binding)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any = when (kind) {
        // With a limit of 3, a text of 5 lines gives true and one of 3 lines gives false.
        0 -> (target as AvailableProductsBinding).textView.lineCount > number
        1 -> {
            val binding = target as AvailableProductsBinding
            binding.textView.maxLines = number
            binding.readMoreView.visibility = View.VISIBLE
            binding.readLessView.visibility = View.GONE
            Unit
        }
        else -> {
            // The input must be the parent ViewGroup that the layout is inflated for.
            val view = (input as ViewGroup).inflate(number, false)
            TimelineViewHolder(target as (Any?, Any?) -> Unit, view)
        }
    }
}
