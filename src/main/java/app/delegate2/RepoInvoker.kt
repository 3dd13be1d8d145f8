/*
 * Binds a delegate function to one of many fixed helpers and applies it to each input. The switch
 * on kind picks the helper: kinds 0 to 7 use repository helpers, 8 to 23 use API response mappers,
 * and 24 to 26 use database steps. Every other kind calls the delegate directly. Kinds that name a
 * type cast the input first, so passing the wrong type throws ClassCastException before the helper
 * runs. The object holds only the delegate and kind, so one instance can be reused for every call.
 */
package app.delegate2

import com.talsatro.nortevan.api.RetrofitNorteVanApi
import com.talsatro.nortevan.data.repo.RepoLambdas as RepoUtilsKt
import com.talsatro.nortevan.db.DbMigrator
import com.talsatro.nortevan.db.DbSteps as DbUtilsKt
import state.BookingState2

// Applies one of several repository, API or database functions to the delegate, chosen by kind.
class RepoInvoker(
    val delegate: (Any?) -> Any?,
    val kind: Int
) : kfunctions.Function1 {

    override fun invoke(v: Any?): Any? {
        return when (kind) {
            0 -> RepoUtilsKt.mapText(delegate, v as String)
            1 -> RepoUtilsKt.mapBookingState(delegate, v as BookingState2)
            2 -> RepoUtilsKt.handleBookingState(delegate, v as BookingState2)
            3 -> RepoUtilsKt.mapPair(delegate, v as Pair<*, *>)
            4 -> RepoUtilsKt.processBookingState(delegate, v as BookingState2)
            5 -> RepoUtilsKt.applyBookingState(delegate, v as BookingState2)
            6 -> RepoUtilsKt.resolveBookingState(delegate, v as BookingState2)
            7 -> RepoUtilsKt.convertBookingState(delegate, v as BookingState2)

            // From here to kind 23 the API mappers take the input untyped, so any type check
            // happens inside each mapper.
            8 -> RetrofitNorteVanApi.mapList(delegate, v as List<*>)
            9 -> RetrofitNorteVanApi.mapResponse(delegate, v)
            10 -> RetrofitNorteVanApi.mapBody(delegate, v)
            11 -> RetrofitNorteVanApi.mapResult(delegate, v)
            12 -> RetrofitNorteVanApi.mapPage(delegate, v)
            13 -> RetrofitNorteVanApi.mapItems(delegate, v)
            14 -> RetrofitNorteVanApi.mapItem(delegate, v)
            15 -> RetrofitNorteVanApi.mapData(delegate, v)
            16 -> RetrofitNorteVanApi.mapPayload(delegate, v)
            17 -> RetrofitNorteVanApi.mapEntity(delegate, v)
            18 -> RetrofitNorteVanApi.mapDetails(delegate, v)
            19 -> RetrofitNorteVanApi.mapSummary(delegate, v)
            20 -> RetrofitNorteVanApi.mapContent(delegate, v)
            21 -> RetrofitNorteVanApi.mapRecord(delegate, v)
            22 -> RetrofitNorteVanApi.mapValue(delegate, v)
            23 -> RetrofitNorteVanApi.mapOutcome(delegate, v)

            24 -> DbMigrator.migrate(delegate, v)
            25 -> DbUtilsKt.runQuery(delegate, v)
            26 -> DbUtilsKt.runUpdate(delegate, v)
            else -> {
                // The fallback only looks at the second element of a Pair and requires the
                // delegate to return a Boolean, so a result of any other type throws at the cast.
                val pair = v as Pair<*, *>
                delegate.invoke(pair.second) as Boolean
            }
        }
    }
}
