/*
 * Converts one value into another, using the case index given at construction to pick the rule, so
 * one class can serve as many different map steps. Each case first casts its input to the type it
 * expects, so a value of any other type throws ClassCastException. The conversions turn error
 * results into mapped errors, unwrap optional values, wrap QR code responses and club entrance
 * results in ActionResult, and turn Long ticks into error results. Cases 18, 20, 23 and 25 read a
 * string resource through the current activity, or the application when no activity is current.
 */
package app.output

import android.content.ContextWrapper
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.ErrorMappers
import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import com.talsatro.nortevan.data.GenerateQrCodeResponse
import com.talsatro.nortevan.data.QrCode
import com.talsatro.nortevan.data.QrCodeData
import com.talsatro.nortevan.data.VerifyClubEntranceResult
import com.nortevan.perfectgymgo2.babelgroup.R
import app.navigation.CurrentActivityHolder
import app.navigation.OptionalValue
import app.wiring.AppProviders
import core.Signal
import core.ValuePair
import app.output.Transform as Mapper
import reactive.EventStream
import app.result.ActionResult
import app.result.AuthFailure
import app.result.ClubHolder
import results.EmptyInput2
import app.result.ErrorResult
import strings.StringResolver

class MappingFunction  (@JvmField val case: Int) : Mapper {
    override fun invoke(it: Any?): Any? {
        return when (case) {
            0->{
                // The cast checks the input type; ErrorMappers then builds the mapped value from
                // the error.
                it as ErrorResult
                        ErrorMappers.fromErrorResult(it)
            }

            1->{
                // Keeps the first element and replaces the OptionalValue in the second slot with
                // its held value, which may be null.
                it as ValuePair<*, *>
        ValuePair(it.first, (it.second as OptionalValue<*>).value)
            }

            2->{
                it as ValuePair<*, *>
        ValuePair(it.first, (it.second as OptionalValue<*>).value)
            }

            3->{
                it as OptionalValue<*>
        // An empty optional becomes an EmptyInput2 carrying a message, so an absent club reaches
        // later steps as a value rather than a null.
        if (it.hasValue()) ClubHolder(it.value!!) else EmptyInput2("Cant find club", null)
            }

        4->{
            it as GenerateQrCodeResponse
    ActionResult(
            QrCode(
                    it.code,
                    it.validTimeInSeconds
            )
    )
        }

        5->{
            // The Long itself is ignored: any emission, such as a timer tick, becomes the same
            // timeout error.
            it as Long
    ErrorResult(
            "timeout",
            Exception("timeout"),
            "timeout"
    )
        }

        6->{
            it as GenerateQrCodeResponse
    ActionResult(
            QrCode(
                    it.code,
                    it.validTimeInSeconds
            )
    )
        }

        7->{
            it as Long
    ErrorResult("timeout", Exception("timeout"), "timeout")
        }

        8->{
            it as GenerateQrCodeResponse
    ActionResult(
            QrCode(
                    it.code,
                    it.validTimeInSeconds
            )
    )
        }

        9->{
            it as QrCodeData
    OptionalValue(
            it
    )
        }

        10->{
            it as ClubHolder

            // The held club value must be a DbAppInstallationIdentifier; only its installationId
            // is kept, wrapped as present.
            OptionalValue((it.value as DbAppInstallationIdentifier).installationId)
        }

        11->{
            it as AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember
    // Cases 11 and 12 produce 1 and -1, which case 13 turns into true and false.
    1
        }

        12->{
            it as AuthFailure
    -1
        }

        13->{
            it as Int
    // Only positive counts give true: 1 gives true, while 0 and -1 give false.
    it > 0
        }

        14  ->{
            it as EmptyInput2
    // Any EmptyInput2 becomes an empty optional, whatever message it carries.
    OptionalValue(null)
        }

        15  ->{
            (it as OptionalValue<*>).hasValue()
        }

        16  ->{
            (it as AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser).value
        }

        17  ->{
               (it as ActionResult).value as VerifyClubEntranceResult

        }

        18  ->{
            // Uses the error's own message when there is one; otherwise it falls back to a
            // localized server error text.
            val error = (it as ErrorResult)
            var message = error.message
            if (message == null) {
                // Called before provideApplication is read below.
                AppProviders.ensureReady()
                val args = arrayOf<Any>()
                // The current activity is preferred as context; the application covers the time
                // when no activity is current.
                var context: ContextWrapper? = CurrentActivityHolder.currentActivity
                if (context == null) {
                    context = AppProviders.provideApplication.application
                }
                message = StringResolver.getString(args, args.size, context, R.string.android_error_server_error)
            }
                // The result is always a failure (false), so errors arrive in the same type as a
                // successful verification.
                VerifyClubEntranceResult(false, message)
        }

        19  ->{
                (it as ActionResult).value as VerifyClubEntranceResult
        }

        20  ->{
            it as Long
            // Every tick becomes a localized not-logged-in error, resolved with the same context
            // fallback as case 18.
            AppProviders.ensureReady()
            val args = arrayOf<Any>()
            var context: ContextWrapper? = CurrentActivityHolder.currentActivity
            if (context == null) {
                context = AppProviders.provideApplication.application
            }
            ErrorResult(
                StringResolver.getString(args, args.size, context, R.string.android_error_not_logged)
            )
        }

        21  ->{
            it as Long
            ErrorResult("No app installationId")
        }

        22  ->{
            ActionResult(it as VerifyClubEntranceResult)
        }

        23  ->{
            it as Long
            AppProviders.ensureReady()
            val args = arrayOf<Any>()
            var context: ContextWrapper? = CurrentActivityHolder.currentActivity
            if (context == null) {
                context = AppProviders.provideApplication.application
            }
            ErrorResult(
                StringResolver.getString(args, args.size, context, R.string.android_error_not_logged)
            )
        }

        24  ->{
            ActionResult(it as  VerifyClubEntranceResult)
        }

        25  ->{
            val error = (it as ErrorResult)
            var message = error.message
            if (message == null) {
                AppProviders.ensureReady()
                val args = arrayOf<Any>()
                var context: ContextWrapper? = CurrentActivityHolder.currentActivity
                if (context == null) {
                    context = AppProviders.provideApplication.application
                }
                message = StringResolver.getString(args, args.size, context, R.string.android_error_server_error)
            }
                VerifyClubEntranceResult(false, message)
        }

        26  ->{
            it as String
            // The string's content is ignored; any string counts as 1, matching case 11.
            1
        }

        27  ->{
            it as AuthFailure
            -1
        }

        28  ->{
            (it as AppEvent.User.Trainers.ChooseClub).value
        }

        else  ->{
            // Any case number not listed above, including negative ones, expects a Signal and
            // returns an EventStream of a ClubFlowProducer and a ClubFlowConsumer, each built with
            // null.
            it as Signal
            EventStream.just(
                                ClubFlowProducer(null),
                                ClubFlowConsumer(null)
                        )
        }
        }
    }
}
