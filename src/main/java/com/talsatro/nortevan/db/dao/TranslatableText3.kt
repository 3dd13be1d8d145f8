package com.talsatro.nortevan.db.dao

import java.io.Serializable

/**
 * The check of queryWithArgs ([kind] 11): a pair (previous value, current value) passes when the
 * value went from [from] to [to].
 */
class TranslatableText3(val kind: Int, private val from: Serializable?, private val to: Serializable?) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        11 -> (value as Pair<*, *>).let { it.first == from && it.second == to }
        else -> throw IllegalArgumentException("Unknown check $kind")
    }
}
