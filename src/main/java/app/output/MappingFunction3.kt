/*
 * Maps one input to one output through a branch picked by kind, which is fixed at construction.
 * Each branch first casts value to its expected type, so a mismatched input throws
 * ClassCastException even where the result is constant. Branches return a constant, wrap QR code
 * data in OptionalValue, or extract an id, QrCode or DbClub from a wrapper. Others test an
 * ErrorResult with isRecoverableError or build a Navigation.
 */
package app.output

import app.navigation.OptionalValue
import app.result.ActionResult
import app.result.AuthFailure
import app.result.BookingCancelled
import app.result.ClubHolder
import app.result.ErrorResult
import com.talsatro.nortevan.appmodel.AppEvent.User
import com.talsatro.nortevan.appmodel.CheckInQrCodeEffects
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.QrCode
import com.talsatro.nortevan.data.QrCodeData
import com.talsatro.nortevan.data.RemoteAccountDetails

// Several single-argument mapping lambdas sharing one class; [kind] selects which one runs.
public class MappingFunction3(public val kind: Int) : ei.b_2<Any?, Any?> {
    public override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast alone checks the input; the string's content is never read, so any
                // String maps to true.
                value as String
                return true
            }
            1 -> {
                value as AuthFailure
                return false
            }
            2 -> {
                value as BookingCancelled
                return Unit
            }
            3 -> {
                return (value as User.CheckInUserGenerateQrCode).clubId
            }
            4 -> {
                // Kinds 4, 14 and 15 wrap present data, and kinds 5 and 16 give an empty
                // OptionalValue, so both outputs share the OptionalValue type.
                return OptionalValue(value as QrCodeData)
            }
            5 -> {
                value as Unit
                return OptionalValue(null)
            }
            6 -> {
                // Both casts must hold: the wrapped value must itself be a QrCode, or the second
                // cast throws even when value is an ActionResult.
                return (value as ActionResult).value as QrCode
            }
            7 -> {
                return (value as User.CheckInUserGenerateQrCode).clubId
            }
            8 -> {
                // Kind 26 negates this same call.
                return CheckInQrCodeEffects.isRecoverableError(value as ErrorResult)
            }
            9 -> {
                return (value as ActionResult).value as QrCode
            }
            10 -> {
                return (value as User.CheckInFamilyMemberGenerateQrCode).memberId
            }
            11 -> {
                return (value as ClubHolder).value as DbClub
            }
            12 -> {
                return (value as User.CheckInFamilyMemberGenerateQrCode).clubId
            }
            13 -> {
                return (value as ActionResult).value as QrCode
            }
            14 -> {
                return OptionalValue(value as QrCodeData)
            }
            15 -> {
                return OptionalValue(value as QrCodeData)
            }
            16 -> {
                value as Unit
                return OptionalValue(null)
            }
            17 -> {
                return (value as ClubHolder).value as DbClub
            }
            18 -> {
                value as User.CheckInUserGenerateQrCode
                return true
            }
            19 -> {
                value as User.CheckInFamilyMemberGenerateQrCode
                return true
            }
            20 -> {
                // Only the boxed type is checked; any Long, zero or negative included, maps to
                // true.
                value as Long
                return true
            }
            21 -> {
                value as Long
                return true
            }
            22 -> {
                value as AuthFailure
                return false
            }
            23 -> {
                value as AuthFailure
                return false
            }
            24 -> {
                value as AuthFailure
                return false
            }
            25 -> {
                value as AuthFailure
                return false
            }
            26 -> {
                return !CheckInQrCodeEffects.isRecoverableError(value as ErrorResult)
            }
            27 -> {
                return (value as ActionResult).value as QrCode
            }
            28 -> {
                value as User.CheckInUserGenerateQrCode
                // The event's fields are ignored; every such event yields an equal Navigation to
                // the QR code screen with the same second argument.
                return Navigation(Screen.CHECK_IN_GENERATE_QR_CODE, 6)
            }
            else -> {
                // Every kind other than 0 to 28 lands here, so such a kind fails with
                // ClassCastException unless given RemoteAccountDetails.
                return (value as RemoteAccountDetails).remoteId
            }
        }
    }
}
