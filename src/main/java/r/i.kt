package r

/**
 * A request that is completed later: [c] holds the completer of the future that waits for it
 * (LambdaAdapter's resolver attaches it).
 */
class i {
    @JvmField
    var c: x0.i<Any>? = null
}
