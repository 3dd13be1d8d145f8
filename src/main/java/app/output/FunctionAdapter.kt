/*
 * FunctionAdapter calls the wrapped function once per apply and casts the result to a type picked
 * by mode. It returns that result, or a fixed value in modes 3, 14 and 26. The test method ignores
 * the mode and always casts to Boolean. A null or mismatched result makes the cast throw.
 */
package app.output

import app.model.ConvertedModel
import app.navigation.EmptyAction
import app.navigation.OptionalValue
import app.navigation.PermissionChange
import app.result.AuthFailure
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.data.Location
import pg.s_2
import java.time.Instant
import java.time.LocalDate
import ug.l_2
import ug.m_2

// Adapts a function to l_2 and m_2; [mode] selects how the delegate's result is returned.
class FunctionAdapter(private val delegate: (Any) -> Any?, private val mode: Int) : l_2<Any, Any>, m_2<Any> {
    override fun apply(t: Any): Any = when (mode) {
        // Modes 12 and 23 have no branch here, so apply falls to the ClubUrlAction cast.
        0 -> delegate(t) as PermissionChange
        1 -> delegate(t) as Boolean
        2 -> delegate(t) as ConvertedModel
        3 -> {
            delegate(t)
            // Mode 3 returns EmptyAction, whatever the delegate produced.
            EmptyAction
        }
        4 -> {
            delegate(t)
            // The delegate's side effects take place before this unconditional throw.
            throw NullPointerException()
        }
        5 -> delegate(t) as Instant
        6 -> delegate(t) as Boolean
        7 -> delegate(t) as Boolean
        8 -> delegate(t) as SaveFirebaseToken
        9 -> delegate(t) as Location
        10 -> delegate(t) as Boolean
        11 -> delegate(t) as String
        13 -> delegate(t) as Module
        14 -> {
            delegate(t)
            Unit
        }
        15 -> delegate(t) as Instant
        16 -> delegate(t) as Instant
        17 -> delegate(t) as OptionalValue<*>
        // Star-projected casts check only the outer type, not the element or parameter types.
        18 -> delegate(t) as List<*>
        19 -> delegate(t) as List<*>
        20 -> delegate(t) as s_2<*>
        21 -> delegate(t) as AuthFailure
        22 -> delegate(t) as Module
        24 -> delegate(t) as s_2<*>
        25 -> delegate(t) as LocalDate
        26 -> {
            delegate(t)
            Unit
        }
        27 -> delegate(t) as String
        28 -> delegate(t) as OptionalValue<*>
        else -> delegate(t) as ClubUrlAction
    }

    /**
     * Both branches are identical, so mode 12 behaves like any other mode.
     */
    override fun test(kt: Any): Boolean = when (mode) {
        12 -> delegate(kt) as Boolean
        else -> delegate(kt) as Boolean
    }
}
