/*
 * Wraps one function object and exposes it through one-, two- and three-argument apply plus a
 * boolean test, casting the stored delegate to the matching Kotlin function shape on each call.
 * The caseId only changes behaviour in the one-argument apply. Ids 0 and 1 go through
 * RoomNorteVanDb, 2, 6 and 10 return false, 3 and 13 return Unit, and 4 and 14 return true. Every
 * other id returns the delegate's own result. A delegate of the wrong shape is not caught at
 * construction and fails only when it is invoked.
 */
package com.talsatro.nortevan.db.unencrypted

/** Adapts a Kotlin function to the stream callback interfaces; [caseId] selects how the result is returned. */
class DelegatingFunction(
    val delegate: Function<*>,
    val caseId: Int,
) : ug.l_2<Any?, Any?>,
    ug.m_2<Any?>,
    io.reactivex.functions.BiFunction<Any?, Any?, Any?>,
    io.reactivex.functions.Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any? = when (caseId) {
        0 -> RoomNorteVanDb.runOperation(delegate as DbOperation, o)
        1 -> RoomNorteVanDb.runCallback(delegate as DbCallback, o)
        // The delegate runs only for its side effect and its result is dropped, so the stream sees
        // a constant. For example, caseId 6 yields false whatever the lambda returns.
        2, 6, 10 -> {
            (delegate as (Any?) -> Any?)(o)
            false
        }
        3, 13 -> {
            (delegate as (Any?) -> Any?)(o)
            Unit
        }
        4, 14 -> {
            (delegate as (Any?) -> Any?)(o)
            true
        }
        5 -> (delegate as (Any?) -> Boolean)(o)
        // Case 22 carries a DispatchingFunction, itself an (Any?) -> Any?.
        22 -> (delegate as (Any?) -> Any?)(o)
        else -> (delegate as (Any?) -> Any?)(o)
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(o: Any): Boolean = when (caseId) {
        11 -> (delegate as (Any?) -> Boolean)(o)
        else -> (delegate as (Any?) -> Boolean)(o)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any, o1: Any): Any = when (caseId) {
        23 -> (delegate as (Any?, Any?) -> Any)(o, o1)
        24 -> (delegate as (Any?, Any?) -> Any)(o, o1)
        else -> (delegate as (Any?, Any?) -> Any)(o, o1)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any, o1: Any, o2: Any): Any =
        (delegate as (Any?, Any?, Any?) -> Any)(o, o1, o2)
}
