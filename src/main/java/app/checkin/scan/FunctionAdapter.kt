/*
 * Exposes a delegate function as a one-argument mapper, a two-argument mapper, a filter or a
 * task-completion listener. The variant chooses which delegate type to expect and which type to
 * cast the result to. Most variants delegate to an ActionMapper whose own variant picks the
 * mapping, so adapter numbers do not match mapper numbers. A mismatched delegate or result type
 * throws only when the callback runs.
 */
package app.checkin.scan

import app.auth.EmailInput
import app.auth.FormState
import app.camera.CameraSession
import app.camera.CloseableSession
import app.input.EmailInputMapper
import app.navigation.OptionalValue
import app.rx.BiMapper
import app.rx.Filter
import app.rx.Mapper
import app.state.StateReducer
import app.tasks.CompletedTask
import app.tasks.CompletionListener
import com.talsatro.nortevan.appmodel.AppEvent
import membercard.MemberCardItem

/**
 * Adapts [delegate] to the stream and task callbacks; [variant] selects the adaptation.
 */
class FunctionAdapter(val variant: Int, val delegate: Any) :
    Mapper<Any, Any>, BiMapper<Any, Any, Any>, Filter<Any>, CompletionListener {

    /**
     * Variants not listed here, such as 12 and 14, fall to else, which expects a List result.
     */
    override fun apply(p0: Any): Any = when (variant) {
        0 -> (delegate as ActionMapper).invoke(p0) as AppEvent.User.ChooseScreen
        1 -> (delegate as ActionMapper).invoke(p0) as AppEvent.User.OpenAppSettings
        3 -> (delegate as ActionMapper).invoke(p0) as Boolean
        4 -> (delegate as ActionMapper).invoke(p0) as Boolean
        5 -> (delegate as ActionMapper).invoke(p0) as List<*>
        6 -> (delegate as ActionMapper).invoke(p0) as FamilyMemberItem
        7 -> (delegate as ActionMapper).invoke(p0) as OptionalValue<*>
        // The delegate runs only for its input cast; its result is dropped and a fixed marker is
        // returned. Variants 9–11 and 23 do the same.
        8 -> {
            (delegate as ActionMapper).invoke(p0)
            ScreenShown
        }
        9 -> {
            (delegate as ActionMapper).invoke(p0)
            DeclineClicked
        }
        10 -> {
            (delegate as ActionMapper).invoke(p0)
            OpenSettingsClicked
        }
        11 -> {
            (delegate as ActionMapper).invoke(p0)
            ChooseScreenClicked
        }
        // ParticipantSelector takes Unit, so the stream feeding this variant must emit Unit
        // values.
        13 -> (delegate as ParticipantSelector).invoke(p0 as Unit) as ScanResult
        15 -> (delegate as ActionMapper).invoke(p0) as OptionalValue<*>
        16 -> (delegate as ActionMapper).invoke(p0) as String
        19 -> (delegate as ActionMapper).invoke(p0) as AppEvent.User.Auth.EmailProvided
        20 -> (delegate as ActionMapper).invoke(p0) as AppEvent.User.Auth.JoinOnline
        21 -> (delegate as ActionMapper).invoke(p0) as Pair<*, *>
        22 -> (delegate as ActionMapper).invoke(p0) as OptionalValue<*>
        23 -> {
            (delegate as ActionMapper).invoke(p0)
            Unit
        }
        24 -> (delegate as EmailInputMapper).invoke(p0) as EmailInput
        25 -> (delegate as ActionMapper).invoke(p0) as AppEvent.User.ChooseScreen
        26 -> (delegate as ActionMapper).invoke(p0) as AppEvent.User.Refresh
        27 -> (delegate as ActionMapper).invoke(p0) as OptionalValue<*>
        28 -> (delegate as ActionMapper).invoke(p0) as MemberCardItem
        else -> (delegate as ActionMapper).invoke(p0) as List<*>
    }

    /**
     * The session is closed on every completion, whatever the task or variant; the delegate must
     * be a CameraSession.
     */
    override fun onComplete(task: CompletedTask) {
        val session: CloseableSession = delegate as CameraSession
        session.close()
    }

    override fun test(p0: Any): Boolean = when (variant) {
        // In ParticipantViewHolder, variant 12 passes a click through only if the holder's id is
        // not -1.
        12 -> (delegate as ParticipantSelector).invoke(p0 as Unit) as Boolean
        else -> (delegate as ActionMapper).invoke(p0) as Boolean
    }

    /**
     * Every variant needs a StateReducer delegate. Variant 2 also needs a Pair as first argument
     * and a Pair result; all other variants expect a FormState.
     */
    override fun apply(p0: Any, p1: Any): Any {
        val reducer = delegate as StateReducer
        return when (variant) {
            2 -> {
                val pair = p0 as Pair<*, *>
                reducer.invoke(pair, p1) as Pair<*, *>
            }
            else -> reducer.invoke(p0, p1) as FormState
        }
    }
}
