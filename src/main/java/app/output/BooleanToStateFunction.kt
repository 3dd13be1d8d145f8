/*
 * Wraps the RequestLocationUpdates constructor as a one-argument function object, so invoking it
 * with a Boolean builds a RequestLocationUpdates holding that flag.
 */
package app.output

import kotlin.jvm.internal.FunctionReferenceImpl

// Constructor reference to RequestLocationUpdates.
class BooleanToStateFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Boolean) -> Any? {

    override fun invoke(locationEnabled: Boolean): RequestLocationUpdates {
        return RequestLocationUpdates(locationEnabled)
    }

    companion object {
        /**
         * Shared instance; the descriptor "<init>(Z)V" names the Boolean-taking constructor.
         */
        @JvmField
        val FACTORY = BooleanToStateFunction(1, RequestLocationUpdates::class.java, "<init>", "<init>(Z)V", 0)
    }
}
