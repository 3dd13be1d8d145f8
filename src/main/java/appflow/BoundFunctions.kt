package appflow


/** What a request of an app model gives, failures included, as one Single (see [output.ErrorPolicy]). */
typealias ErrorPolicy = output.ErrorPolicy

/**
 * A request step bound to what it calls ([target]): kinds 0 and 1 make the request through an
 * [ErrorPolicy] (0 the contracts of the selected membership, 1 the first catalog page) and emit its
 * one result; kind 2 writes the rating prompt settings through the repository [target] (a function
 * of the settings).
 */
class BoundFunction(val kind: Int, val target: Any) : (Any) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any): Any = when (kind) {
        0, 1 -> (target as ErrorPolicy)(input).toObservable()
        else -> (target as (Any) -> Any)(input)
    }
}

/** A request made through [policy]; [kind] 1: the products of the chosen club, as a stream of its one result. */
class BoundPolicyFunction(val policy: ErrorPolicy, val kind: Int) : (Any) -> Any {

    override fun invoke(input: Any): Any = policy(input).toObservable()
}

/**
 * The combiners of the catalog: 11 the club products and payment plans with the contracts, 12
 * those with the first catalog page. How the catalog is built from them cannot be read from the
 * call sites: both values are passed on together.
 */
class CombineFunction(val kind: Int) : io.reactivex.functions.BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any = first to second
}

