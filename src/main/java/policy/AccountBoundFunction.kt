package policy

/** A request for the local account made through [policy]; [kind] 1: the member's products, as a stream of its one result. */
class AccountBoundFunction(val kind: Int, val policy: output.ErrorPolicy) : (Any) -> Any {

    override fun invoke(input: Any): Any = policy(input).toObservable()
}
