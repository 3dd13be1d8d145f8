package app.output

// The variant only tells the call sites apart; every variant forwards to the same function.
class FunctionWrapper(val function: (Any?) -> Any?, variant: Int) : ug.l_2<Any, Any?>, (androidx.datastore.core.CorruptionException) -> Any?, ug.m_2<Any> {

    override fun apply(t: Any): Any? {
        return function(t)
    }

    override fun invoke(entry: androidx.datastore.core.CorruptionException): Any? {
        return function(entry)
    }

    /**
     * This throws unless the function returns a non-null Boolean.
     */
    override fun test(t: Any): Boolean {
        return function(t) as Boolean
    }
}
