package app.wiring.readers.g4

import app.navigation.OptionalValue
import app.output.AppModelOutput
import app.output.CheckInGenerateQrCodeAppOutput
import com.talsatro.nortevan.data.QrCodeData
import io.reactivex.Observable

/*
 * What the check-in code model reads of the app model (wave 9), under the names it reads it by.
 * Its names do not say what the streams carry: the comments say which part each one is.
 */

/** The current screen (the navigation model's choice), as `screens.current`. */
class CurrentScreenReads(val current: Observable<Any>)

val AppModelOutput.screens: CurrentScreenReads
    get() = CurrentScreenReads(screenS)

/** The signed-in member's account, as `session.user`. */
class SessionUserReads(val user: Observable<Any>)

val AppModelOutput.session: SessionUserReads
    get() = SessionUserReads(anyOf(account.userAccountS))

/**
 * The family members, which the code screen lists (read as `device.screenBrightness`): the list
 * the app state holds in an OptionalValue, none while it is empty.
 */
class DeviceReads(val screenBrightness: Observable<Any>)

val AppModelOutput.device: DeviceReads
    get() = DeviceReads(familyMembers.familyMembersS.map<Any> { (it as? app.navigation.OptionalValue<*>)?.value ?: emptyList<Any>() })

/** The member's code, as the club it was made for (an OptionalValue of the found club). */
val CheckInGenerateQrCodeAppOutput.qrCode: Observable<Any>
    get() = anyOf(selectedClubIdS)

/** The chosen family member's code (an OptionalValue of the code's data). */
val CheckInGenerateQrCodeAppOutput.expired: Observable<Any>
    get() = anyOf(fmQrCodeDataS)

/** Whether a code is being made. */
val CheckInGenerateQrCodeAppOutput.isGenerating: Observable<Any>
    get() = anyOf(generateQrCodeInProgressS)

/** The props' code slot: the member's code (an OptionalValue of the code's data). */
val CheckInGenerateQrCodeAppOutput.generationError: Observable<Any>
    get() = anyOf(userQrCodeDataS)

@Suppress("UNCHECKED_CAST")
private fun anyOf(source: Observable<*>): Observable<Any> = source as Observable<Any>
