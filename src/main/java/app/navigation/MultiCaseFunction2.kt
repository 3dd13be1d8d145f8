/*
 * Each caseIndex picks an unrelated body: replacing a booking state, searching for delimiter
 * characters, searching for delimiter strings, applying styled attributes to an ItemCheckable, and
 * a fold step that checks a coroutine context element against a collector's context. Arguments
 * arrive untyped and are cast per case, so a wrong pairing of caseIndex, captured value or
 * arguments throws ClassCastException. Both search cases return an (index, length) pair or null
 * when nothing is found.
 */
package app.navigation

import android.content.res.TypedArray
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.Component
import app.model.BookingState2
import app.model.BookingWithId
import app.support.ViewUtils
import com.talsatro.nortevan.widget.ItemCheckable
import com.nortevan.perfectgymgo2.babelgroup.R

// Group of two-argument lambdas; caseIndex selects the body that runs on the captured value.
class MultiCaseFunction2(val caseIndex: Int, val captured: Any?) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val state = (p1 as BookingState2)
                val accountHolder = (p2 as AccountHolder)
                // A new BookingWithId built from the captured value is returned only for a valid
                // AccountHolder with a BookingWithId state. Every other combination returns the
                // state unchanged.
                when {
                    accountHolder.isValid() -> when (state) {
                        is BookingWithId -> BookingWithId(captured)
                        else -> state
                    }
                    else -> state
                }
            }
    
            1 -> {
                val delimiters = (captured as CharArray)
                val sequence = (p1 as CharSequence)
                // Matching is case-sensitive, and a match always has length 1. For example, "a,b"
                // with [','] from start 0 gives (1, 1), and no match gives null.
                when (val it = sequence.indexOfAny(delimiters, p2 as Int, false)) {
                    -1 -> null
                    else -> Pair(it, 1)
                }
            }
    
            2 -> {
                // Finds the first delimiter occurring at or after the start index, as (index, length).
                val delimitersList = (captured as List<String>)
                val sequence = (p1 as CharSequence)
                when (val it = p2 as Int) {
                    else -> if (delimitersList.size == 1) {
                                val single = delimitersList.first()
                                val index = sequence.indexOf(single, it, false)
                                if (index < 0) null else Pair(index, single)
                            } else {
                                // The start is clamped to 0, and every position up to and
                                // including length is tried, so an empty delimiter can match at
                                // the very end.
                                val indices = (if (it < 0) 0 else it).rangeTo(sequence.length)
                                if (sequence is String) {
                                    val progression = indices
                                    var index = progression.first
                    
                                    val last = progression.last
                    
                                    val step = progression.step
                    
                                    var found: Pair<Int, String>? = null
                                    // This guard skips the loop for an empty range, for example a
                                    // start index greater than the sequence length, and leaves
                                    // found null.
                                    if (step > 0 && index <= last || step < 0 && last <= index) {
                                        while (true) {
                                            // At each position, list order breaks ties. With
                                            // ["ab", "a"] over "xab", position 0 fails and
                                            // position 1 matches "ab" first, giving (1, 2) after
                                            // the length mapping.
                                            val item = delimitersList.firstOrNull { s -> s.regionMatches(0, sequence, index, s.length, false) }
                    
                                            if (item != null) {
                                                found = Pair(index, item)
                                                break
                                            }
                    
                                            // Checking against last before stepping ends the loop
                                            // exactly at the range end.
                                            if (index == last) break
                                            index += step
                                        }
                                    }
                                    found
                                } else {
                                    val progression = indices
                                    var index = progression.first
                    
                                    val last = progression.last
                    
                                    val step = progression.step
                    
                                    var found: Pair<Int, String>? = null
                                    if (step > 0 && index <= last || step < 0 && last <= index) {
                                        while (true) {
                                            val item = delimitersList.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                    
                                            if (item != null) {
                                                found = Pair(index, item)
                                                break
                                            }
                    
                                            if (index == last) break
                                            index += step
                                        }
                                    }
                                    found
                                }
                            }?.let { (first, second) -> Pair(first, second.length) }
                }
            }
    
            3 -> {
                val layout = (captured as Component)
                val itemCheckable = (p1 as ItemCheckable)
                val styledAttributes = (p2 as TypedArray)
                // Attributes 0 to 4 are read by index. A missing name becomes an empty string, a
                // missing description stays null, both flags default to false, and the background
                // color falls back to R.color.colorPrimary.
                itemCheckable.setName(ViewUtils.getStringOrNull(styledAttributes, 3) ?: "")
                itemCheckable.setDescription(ViewUtils.getStringOrNull(styledAttributes, 2))
                itemCheckable.setShowSeparator(styledAttributes.getBoolean(4, false))
                itemCheckable.setRadioStyle(styledAttributes.getBoolean(1, false))
                (layout.rootLayout as ConstraintLayout).setBackgroundColor(ViewUtils.getColorCompat(itemCheckable, styledAttributes.getResourceId(0, R.color.colorPrimary)))
                Unit
            }
    
            else -> {
                // Counts matching context elements; a job must descend from the collector's job.
                val context = captured!!
                val count = (p1 as Int)
                val element = (p2 as kotlin.coroutines.CoroutineContext.Element)
                val key = element.key
                // The collector's context is read through reflection on its declared
                // collectContext field and then indexed by this element's key.
                val collectorJob = (context.javaClass.getDeclaredField("collectContext").apply { isAccessible = true }.get(context) as kotlin.coroutines.CoroutineContext)[key]
                when (key) {
                    kotlinx.coroutines.Job.Key -> {
                        val first = (collectorJob as kotlinx.coroutines.Job?)
                        val value = (element as kotlinx.coroutines.Job?)
                        var job: kotlinx.coroutines.Job? = value
                        var parent: kotlinx.coroutines.Job? = null
                        // The loop climbs from the element's job through parent handles, skipping
                        // ScopeCoroutine jobs, until it reaches the collector's job or the first
                        // job that is not a scope coroutine.
                        while (job != null) {
                            if (job === first || !Class.forName("kotlinx.coroutines.internal.ScopeCoroutine").isInstance(job)) {
                                parent = job
                                break
                            }
                            job = job.javaClass.getMethod("getParentHandle\$kotlinx_coroutines_core").invoke(job)?.let { it.javaClass.getMethod("getParent").invoke(it) as kotlinx.coroutines.Job? }
                        }
                    
                        // error throws IllegalStateException when the walk ends anywhere other
                        // than the collector's job. When both are null, the check passes.
                        if (parent !== first) error("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $parent, expected child of $first.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        // A Job element adds one only when the collector has a job.
                        if (first != null) count + 1 else count
                    }
    
                    else -> if (element !== collectorJob) Int.MIN_VALUE else count + 1
                }
            }
        }
    }
}
