package app.support2

import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Function

/** The identity and equality functions that distinct-until-changed streams take. */
object StreamFunctions {
    @JvmField
    val identity: Function<Any?, Any?> = c_2.a

    @JvmField
    val defaultComparer: BiPredicate<Any?, Any?> = c_2.g
}
