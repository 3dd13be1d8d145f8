package app.wiring.readers.g4

import app.navigation.OptionalValue
import app.output.AppModelOutput
import app.output.CheckInGenerateQrCodeAppOutput
import com.talsatro.nortevan.data.QrCodeData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/*
 * What the check-in code model reads of the app model (wave 9), under the names it reads it by.
 * Its names do not say what the streams carry: the comments say which part each one is.
 */

/**
 * The clubs of the member's companies (DbClub rows), among which the code screen finds the club of
 * its code, as `screens.current`.
 */
class CurrentScreenReads(val current: Observable<Any>)

val AppModelOutput.screens: CurrentScreenReads
    get() = CurrentScreenReads(anyOf(clubs.currentFullListS))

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

/**
 * The club id of the member's code requests (an OptionalValue, empty before the first), once per
 * club: every request gives its club again, and the screen, which pairs a tap on the code with
 * this club to ask for a new code, would otherwise ask again at each request.
 */
val CheckInGenerateQrCodeAppOutput.qrCode: Observable<Any>
    get() = anyOf(selectedClubIdS).distinctUntilChanged()

/**
 * The chosen family member's code (an OptionalValue of the code's data), on the main thread: the
 * screen pairs it with the family member chosen there, whose choice the code answers.
 */
val CheckInGenerateQrCodeAppOutput.expired: Observable<Any>
    get() = anyOf(fmQrCodeDataS).observeOn(AndroidSchedulers.mainThread())

/** Whether a code is being made. */
val CheckInGenerateQrCodeAppOutput.isGenerating: Observable<Any>
    get() = anyOf(generateQrCodeInProgressS)

/** The props' code slot: the member's code (an OptionalValue of the code's data). */
val CheckInGenerateQrCodeAppOutput.generationError: Observable<Any>
    get() = anyOf(userQrCodeDataS)

@Suppress("UNCHECKED_CAST")
private fun anyOf(source: Observable<*>): Observable<Any> = source as Observable<Any>
