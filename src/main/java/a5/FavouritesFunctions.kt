package a5

import app.navigation.OptionalValue
import app.output.FailureMapper
import app.output.serviceResponseAsSingle
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.repo.mapToFetchDataResult
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/*
 * Restored short names of the favourites and facility booking streams' functions
 * (ClassesStreams.kt, FavouritesStreams.kt).
 */

/** The token of a token stream's item, which is a token or an optional token. */
private fun tokenOf(token: Any?): Any? = if (token is OptionalValue<*>) token.value else token

/** Two-argument steps: pairs a favourite change with the latest token. */
class f_2(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?): Any? = when (kind) {
        // (class id, token) to the (token, class id) request of the favourite calls.
        19 -> Pair(tokenOf(p1), p0)
        else -> p0
    }
}

/** Combines the two flags of the favourite classes: loading while adding or removing. */
class f0_2(val kind: Int) : BiFunction<Any, Any, Boolean> {
    override fun apply(t1: Any, t2: Any): Boolean = when (kind) {
        29 -> t1 as Boolean || t2 as Boolean
        else -> t1 as Boolean
    }
}

/** Maps a failure through [mapper] to an optional error; absent errors are dropped downstream. */
class p_2(val mapper: (FetchDataResult.Failure<*>) -> OptionalValue<*>, val kind: Int) :
    Function<Any, OptionalValue<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): OptionalValue<Any> = mapper(t as FetchDataResult.Failure<*>) as OptionalValue<Any>
}

/** Calls a one-argument [service] with the item: case 21 saves the favourites filter. */
class d_2(val kind: Int, val service: Any) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        21 -> serviceResponseAsSingle((service as (Any?) -> Any?)(p0)!!).mapToFetchDataResult()
        else -> p0
    }
}

/** The error mappers of the favourites failures: s0 adding and removing classes, t0 the filter. */
object i {
    @JvmField
    val s0: (FetchDataResult.Failure<*>) -> OptionalValue<*> = FailureMapper.first

    @JvmField
    val t0: (FetchDataResult.Failure<*>) -> OptionalValue<*> = FailureMapper.second
}
