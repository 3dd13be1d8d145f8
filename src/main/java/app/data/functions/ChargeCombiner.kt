/*
 * Combines two or three inputs in a way chosen by kind: it ORs two booleans, checks whether every
 * charge for an id has succeeded, merges two maps of charge lists, or wraps a lookup by id in an
 * OptionalValue. The three-argument apply ignores kind and builds a Charges from both maps for one
 * key.
 */
package app.data.functions

import com.talsatro.nortevan.data.Charges
import com.talsatro.nortevan.data.ContractCharge
import com.talsatro.nortevan.data.PaymentStatus
import app.navigation.OptionalValue
import ug.b_2
import ug.f_2

class ChargeCombiner(@JvmField val kind: Int) : b_2<Any, Any, Any>, f_2<Any, Any, Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        0 -> (t2 as Boolean).let { t1 as Boolean || it }
        // True only when the id maps to a non-empty list whose every charge is SucceedConfirmed; a
        // missing id yields an empty list and so false.
        1 -> (t1 as Map<Long, List<ContractCharge>>).let { chargesById ->
            chargesById[(t2 as Number).toLong()].orEmpty().let { charges ->
                charges.isNotEmpty() &&
                        charges.all { charge -> charge.paymentStatus == PaymentStatus.SucceedConfirmed }
            }
        }
        2 -> {
            val latest = t2 as Map<Any?, List<Any?>>
            val old = t1 as Map<Any?, Collection<Any?>>
            // Copies each old collection into a fresh mutable list, so appending below leaves the
            // input collections untouched.
            val merged = old.map { (key, charges) -> key to charges.toMutableList() }.toMap().toMutableMap()
            val common = old.keys.intersect(latest.keys)
            val added = latest.keys - common
            // Append only the charges that are not known yet.
            for (key in common) {
                val latestCharges = latest[key]
                if (latestCharges != null) {
                    val charges = merged[key] ?: ArrayList()
                    // The filter finishes before addAll, so a charge repeated inside the latest
                    // list is appended each time if the old list lacked it; example: old [a],
                    // latest [a, b] gives [a, b].
                    charges.addAll(latestCharges.filter { !charges.contains(it) })
                    merged[key] = charges
                }
            }
            for (key in added) {
                val latestCharges = latest[key]
                if (latestCharges != null) {
                    merged[key] = latestCharges.toMutableList()
                }
            }
            merged
        }
        4 -> (t2 as Boolean).let { t1 as Boolean || it }
        else -> {
            val id = (t2 as Number).toLong()
            OptionalValue((t1 as Map<Long, Any?>)[id])
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any, t3: Any): Any =
        Charges(
            (t1 as Map<Long, List<ContractCharge>>)[t3 as Long].orEmpty(),
            (t2 as Map<Long, List<ContractCharge>>)[t3].orEmpty()
        )
}
