/*
 * Converts stream items, most of them errors, into results chosen by kind: many kinds turn a
 * Throwable into a failure through Errors.failure, Failure or AppError, while others return a
 * fixed value or extract an id or an entry. Kinds that read the input cast it first, so an item of
 * the wrong type throws ClassCastException. Apart from kind the mapper holds no state.
 */
package app.output

import com.talsatro.nortevan.appmodel.IdProperty
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.entitiesendpoint.utils.getCode
import effects.NoEffect
import state.AppError
import state.Failure
import util.Errors

/** Maps stream items, mostly errors, to results; [kind] selects the mapping. */
class ErrorMapper2(@JvmField val kind: Int) : ug.l_2<Any, Any> {
    /**
     * Kinds 9, 11, 18, 21, 24 and 27, any unlisted kind, and kinds 12 and 19 ignore the input
     * completely and perform no cast.
     */
    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> {
                val error = o as Throwable
                // The same throwable goes in as both first and last argument, with the fixed label
                // "it" between them.
                Errors.failure(error, "it", error)
            }
            1 -> {
                val error = o as Throwable
                Errors.failure(error, "it", error)
            }
            2 -> {
                o as FilterItem
                // The cast still rejects anything but a FilterItem; the result is false for every
                // FilterItem.
                false
            }
            3 -> {
                val error = o as Throwable
                Errors.failure(error, "it", error)
            }
            4 -> {
                val error = o as Throwable
                Errors.failure(error, "it", error)
            }
            5 -> {
                val error = o as Throwable
                Errors.failure(error, "it", error)
            }
            6 -> {
                val error = o as Throwable
                Failure(error)
            }
            7 -> {
                val error = o as Throwable
                Errors.failure(error, "it", error)
            }
            8 -> {
                val error = o as Throwable
                Errors.failure(error, "it", error)
            }
            9 -> Unit
            // The looked-up value must be a Long; any other type throws at this cast.
            10 -> IdProperty.get(o) as Long
            11 -> Unit
            // A fixed request for the integration details screen is returned whatever the input
            // is.
            12 -> ScreenRequest(Screen.INTEGRATION_DETAILS, 6)
            13 -> EntryMapper.invoke(o) as Entry
            14 -> {
                val error = o as Throwable
                // Unlike kinds 16 and 17, this passes 0 instead of the message, and no code is
                // read from the error.
                AppError(0, error)
            }
            15 -> {
                val error = o as Throwable
                Errors.failure(error, "it", error)
            }
            16 -> {
                val error = o as Throwable
                // Throwable.message is nullable, so an exception without a message gives null
                // here, passed on unchanged together with the code that getCode reads from the
                // error.
                AppError(error.message, error, getCode(error))
            }
            17 -> {
                val error = o as Throwable
                AppError(error.message, error, getCode(error))
            }
            18 -> Unit
            19 -> NoEffect
            20 -> {
                val error = o as Throwable
                Errors.failure(error, "it", error)
            }
            21 -> Unit
            22 -> {
                val error = o as Throwable
                Failure(error)
            }
            23 -> {
                val error = o as Throwable
                Errors.failure(error, "it", error)
            }
            24 -> Unit
            25 -> {
                val error = o as Throwable
                Errors.failure(error, "it", error)
            }
            26 -> {
                val error = o as Throwable
                Errors.failure(error, "it", error)
            }
            27 -> Unit
            28 -> {
                val error = o as Throwable
                Failure(error)
            }
            else -> Unit
        }
    }
}
