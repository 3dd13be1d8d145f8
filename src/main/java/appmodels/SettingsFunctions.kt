package appmodels

import io.reactivex.functions.Function

/**
 * Hands a step of the settings model ([delegate], a one-value Kotlin function) to RxJava's map and
 * switchMapSingle. [callSite] only tells the call sites apart.
 */
@Suppress("UNCHECKED_CAST")
class SettingsFunctions(val delegate: Any, val callSite: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = (delegate as (Any?) -> Any?).invoke(value)!!
}
