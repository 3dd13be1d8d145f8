/*
 * Maps a (String, value) pair to a reactive result through the factory. Kinds 0 and 1 hand the
 * pair to shared combine and zip helpers. Any other kind builds the Single directly, maps its
 * result and adds a fallback, both of which capture the same name and value.
 */
package app.delegate2

import callbacks.FallbackLambda
import app.delegate2.PairFlows as RepoUtilsKt
import com.talsatro.nortevan.db.dao.DispatchingLambda
import common.FunctionAdapter
import operators.ResumingSingle
import operators.TransformingSingle
import reactive.Single

// Builds a flow from a (name, value) pair with the factory, chosen by kind.
class PairFlowFactory(
    val kind: Int,
    val factory: (Any?, Any?) -> Any?
) : (Any?) -> Any? {

    override fun invoke(v: Any?): Any? {
        return when (kind) {
            0 -> RepoUtilsKt.combinePair(factory, v as Pair<*, *>)
            1 -> RepoUtilsKt.zipPair(factory, v as Pair<*, *>)
            else -> {
                val pair = v as Pair<*, *>
                val s = pair.first as String
                val value: Any? = pair.second
                // The factory has to return a Single here. Otherwise the cast throws before any
                // mapping or fallback is attached.
                val single = factory.invoke(s, value) as Single<*>
                val mapper = FunctionAdapter(9, DispatchingLambda(12, s, value))
                val mapped = TransformingSingle(single, mapper, 1)
                val fallback = FallbackLambda(13, s, value)
                // The fallback wraps the mapped single, so it covers failures from both the
                // factory's single and the mapper.
                ResumingSingle(mapped, fallback, null, 0)
            }
        }
    }
}
