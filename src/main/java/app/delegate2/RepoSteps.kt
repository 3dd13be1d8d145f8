/*
 * Named one-line adapters for calling repository steps: each forwards its value unchanged to the
 * lambda it is given and returns that lambda's result, so all behavior lives in the lambda. The
 * API helpers hang off the client's companion, so no client instance is needed. No state is
 * shared, and call order does not matter.
 */
package app.delegate2

import com.talsatro.nortevan.api.RetrofitNorteVanApi
import com.talsatro.nortevan.db.DbMigrator

// The API client's and the migrator's steps that RepoInvoker runs: each applies the step's function
// to the value that reached it and gives back what the function returns.

fun RetrofitNorteVanApi.Companion.mapList(step: (Any?) -> Any?, value: List<*>): Any? = step(value)

/**
 * A null value reaches the step as null; nothing here checks the value or catches errors, so an
 * exception from the step goes straight to the caller.
 */
fun RetrofitNorteVanApi.Companion.mapResponse(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapBody(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapResult(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapPage(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapItems(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapItem(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapData(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapPayload(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapEntity(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapDetails(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapSummary(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapContent(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapRecord(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapValue(step: (Any?) -> Any?, value: Any?): Any? = step(value)

fun RetrofitNorteVanApi.Companion.mapOutcome(step: (Any?) -> Any?, value: Any?): Any? = step(value)

/**
 * Called on a migrator instance rather than the client's companion; like the helpers above, it
 * hands back exactly what step returns.
 */
fun DbMigrator.migrate(step: (Any?) -> Any?, value: Any?): Any? = step(value)
