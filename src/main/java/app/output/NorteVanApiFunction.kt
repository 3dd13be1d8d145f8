/*
 * Acts as a bound four-argument function reference to a NorteVanApi receiver, and switchKind
 * chooses which API method is called. The FunctionReferenceImpl superclass keeps the arity,
 * receiver, owner, name, signature and flags given to the constructor. invoke casts the four
 * arguments and forwards them to the chosen method.
 */
package app.output

import com.talsatro.nortevan.api.NorteVanApi

/**
 * Calls a method on receiver, which must be a NorteVanApi.
 */
class NorteVanApiFunction : kotlin.jvm.internal.FunctionReferenceImpl, ei.e_2<Any?, Any?, Any?, Any?, Any?> {
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        switchKind: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.switchKind = switchKind
    }

    val switchKind: Int

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        return when (this.switchKind) {
            // Kind 0 calls register with four Strings; every other kind calls
            // connectOAuth1Service, where the second argument may be any Number and is converted
            // with toLong.
            0 -> {
                (receiver as NorteVanApi).register(
                    p1 as String,
                    p2 as String,
                    p3 as String,
                    p4 as String,
                )
            }

            else -> {
                (receiver as NorteVanApi).connectOAuth1Service(
                    p1 as String,
                    (p2 as Number).toLong(),
                    p3 as String,
                    p4 as String,
                )
            }
        }
    }
}
