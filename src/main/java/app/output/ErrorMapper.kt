/*
 * ErrorMapper turns one input into an output value, chosen by the integer mode fixed at
 * construction. Most modes cast the input to Throwable and wrap it in an error result type. Others
 * hand the input to a mapper object, read a long property from it, or return a constant such as
 * Unit or EmptyAppOutput. Modes with no branch, such as 2, fall through to Unit.
 */
package app.output

import app.core.ValueUtils
import app.result.EmptyInput2
import app.result.ErrorResult
import app.result.Failure
import app.result.ThrowableResult
import com.talsatro.nortevan.appmodel.LongPropertyGetter
import com.talsatro.nortevan.entitiesendpoint.utils.getCode
import ug.l_2

// [mode] selects the mapping applied to the input; the no-argument constructor uses mode 5.
class ErrorMapper(private val mode: Int) : l_2<Any, Any> {
    /**
     * With the default mode 5, input goes to ClubUrlActionMapper.
     */
    constructor() : this(5)

    override fun apply(input: Any): Any = when (mode) {
        // The message may be null; the code comes from the throwable's getCode extension.
        19 -> ErrorResult((input as Throwable).message, input, input.getCode())
        20 -> ErrorResult((input as Throwable).message, input, input.getCode())
        21 -> ErrorResult((input as Throwable).message, input, input.getCode())
        18 -> EmptyInput2(input as Throwable)
        // The throwable is passed twice, along with the literal label "it".
        17 -> ValueUtils.wrapError(input as Throwable, "it", input)
        6 -> ValueUtils.wrapError(input as Throwable, "it", input)
        1 -> ValueUtils.wrapError(input as Throwable, "it", input)
        // Mode 3 accepts any input, since no Throwable cast is made.
        3 -> ResultOutputMapper.invoke(input)
        0 -> LongPropertyGetter.get(input)
        // Modes 8 and 28 ignore the input.
        8 -> Unit
        28 -> Unit
        12 -> ValueUtils.wrapError(input as Throwable, "it", input)
        10 -> ValueUtils.wrapError(input as Throwable, "it", input)
        11 -> ValueUtils.wrapError(input as Throwable, "it", input)
        7 -> ValueUtils.wrapError(input as Throwable, "it", input)
        22 -> ValueUtils.wrapError(input as Throwable, "it", input)
        23 -> ValueUtils.wrapError(input as Throwable, "it", input)
        15 -> ValueUtils.wrapError(input as Throwable, "it", input)
        // If the input is not a Throwable, the cast throws ClassCastException before any result is
        // built.
        13 -> ThrowableResult(input as Throwable)
        14 -> ThrowableResult(input as Throwable)
        // Mode 26 always returns the same EmptyAppOutput whatever the input.
        26 -> EmptyAppOutput
        16 -> Failure(input as Throwable)
        25 -> InfoOutputMapper.invoke(input)
        9 -> ClubUrlActionConverter.invoke(input)
        27 -> EventOutputMapper.invoke(input)
        24 -> DataOutputMapper.invoke(input)
        5 -> ClubUrlActionMapper.invoke(input)
        4 -> StateOutputMapper.invoke(input)
        else -> Unit
    }
}
