package app.output

/**
 * A reference to a member of [owner] bound to [receiver]: with [name] "<init>" it builds an
 * instance of [owner] (an inner view holder of the screen, say) from the receiver and the value;
 * else it calls the method [name] of the receiver (a DAO write, say) with the value. [arity],
 * [signature] and [flags] describe the reference; [kind] tells the references apart.
 */
class BoundConstructorReference(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        if (name == "<init>") {
            owner.declaredConstructors.first { it.parameterCount == 2 }
                .apply { isAccessible = true }
                .newInstance(receiver, p1)
        } else {
            owner.methods.first { it.name == name && it.parameterCount == 1 }.invoke(receiver, p1)
        }
}
