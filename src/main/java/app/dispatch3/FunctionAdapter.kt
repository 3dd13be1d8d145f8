/*
 * Forwards callback calls to the function held in target, casting target to the shape each method
 * needs on every call, so a target of the wrong shape fails only when that method runs. The
 * one-argument apply chooses the result type by kind. test expects a Boolean, the two-argument
 * apply expects a StateChange, and create returns target itself.
 */
package app.dispatch3

import com.talsatro.nortevan.appmodel.AppEvent
import common.StateChange
import details.DetailsRequest
import membership.MembershipActive
import membership.NoMembership
import register.RegisterError
import register.RegisterFormState
import register.RegisterInput
import register.RegisterSuccess
import terms.TermsAction

// Adapts Kotlin functions to the stream callback interfaces; the kind selects the expected result type.
class FunctionAdapter(val kind: Int, val target: kotlin.Any) : ug.l_2<kotlin.Any, kotlin.Any>, ug.m_2<kotlin.Any>,
        jd.f_2<kotlin.Any>, ug.b_2<kotlin.Any, kotlin.Any, kotlin.Any> {

    /**
     * The cast after each call checks the result against the type for that kind; a mismatch or a
     * null result throws. For example, kind 4, used for activity-type row clicks, requires an
     * ActivityTypeSelected.
     */
    override fun apply(p0: kotlin.Any): kotlin.Any = when (kind) {
        0 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as AppEvent.User.ChooseScreen
        2 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as WizardStep
        3 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as LevelSelected
        4 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as ActivityTypeSelected
        5 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as GoalSelected
        6 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as AppEvent.User.ShowTerms
        8 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as AppEvent.User.Auth.Register
        9 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as RegisterInput
        10 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as RegisterInput
        11 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as RegisterFormState
        12 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as RegisterError
        // Kinds 13 and 19 call target only for its effect, discard the result and always return
        // RegisterSuccess or NoMembership.
        13 -> {
            (target as (kotlin.Any) -> kotlin.Any?).invoke(p0)
            RegisterSuccess
        }
        14 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as List<*>
        15 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as AppEvent.User.CheckInUserGenerateQrCode
        16 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as DetailsRequest
        17 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as TermsAction
        18 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as AppEvent.User
        19 -> {
            (target as (kotlin.Any) -> kotlin.Any?).invoke(p0)
            NoMembership
        }
        20 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as MembershipActive
        21 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as pg.i<*>
        23 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as StateChange
        25 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as StateChange
        26 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as StateChange
        27 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as AppEvent.User.CheckInUserGenerateQrCode
        // Kinds with no branch of their own, such as 1, 7, 22 and 24, fall to the last case, which
        // expects a StateChange.
        28 -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as List<*>
        else -> (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as StateChange
    }

    /**
     * Ignores both its argument and kind, and returns target unchanged.
     */
    override fun create(argument: r.m1_2): kotlin.Any = target

    /**
     * Ignores kind; target must return a non-null Boolean, or the cast throws.
     */
    override fun test(p0: kotlin.Any): Boolean {
        return (target as (kotlin.Any) -> kotlin.Any?).invoke(p0) as kotlin.Boolean
    }

    /**
     * Also ignores kind; target must take two arguments and return a StateChange.
     */
    override fun apply(p0: kotlin.Any, p1: kotlin.Any): kotlin.Any {
        return (target as (kotlin.Any, kotlin.Any) -> kotlin.Any?).invoke(p0, p1) as StateChange
    }
}
