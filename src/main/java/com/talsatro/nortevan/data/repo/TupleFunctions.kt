package com.talsatro.nortevan.data.repo

/** The two values of [pair], first then second. */
fun toIterable(pair: Pair<*, *>): List<Any?> = pair.toList()

/** [function] called with the three values of [triple]. */
fun invokeWithTriple(function: (Any?, Any?, Any?) -> Any?, triple: Triple<*, *, *>): Any? =
    function(triple.first, triple.second, triple.third)
