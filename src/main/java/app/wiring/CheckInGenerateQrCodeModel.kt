/*
 * Builds the check-in QR code screen's props stream and its outgoing event stream from the app
 * model output and the screen's intents. QR code, generation, expiry, session user and brightness
 * streams feed one seven-input combineLatest for the props. Customer and family-member selections
 * set a shared visibility stream, which is joined, with code taps, to the latest QR code to form
 * tap events. Share clicks are joined to the QR code too, and the Pair returns props first and the
 * merged share and tap events second.
 */
package app.wiring

import adapters.FunctionAdapter
import app.output.AppModelOutput
import app.checkin.qr.ConsumerFunction
import app.checkin.qr.CheckInCustomerSelection
import app.checkin.qr.CheckInFamilyMemberSelection
import checkinqrcode.QrCodeShareClicked
import checkinqrcode.QrCodeTapped
import events.EventCombiner
import app.factory.MultiFactory
import app.checkin.qr.RegistrationMapper
import app.wiring.readers.g4.*
import app.navigation.OptionalValue
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import util.combineWithLatest
import app.navigation.combineWithSource
import app.navigation.materializeLatest

object CheckInGenerateQrCodeModel : (AppModelOutput, pg.g_2<Any>) -> qh.h<*, *> {
    override fun invoke(
        appModelOutput: AppModelOutput,
        intent: pg.g_2<Any>
    ): qh.h<*, *> {
        // Source & sink nodes.
        val doUiOpen = appModelOutput.screens.current

        val checkInGenerateQrCodeAppSideEffect = appModelOutput.checkInQrCode
        val allFreeMembersQrCodeScanSignal = checkInGenerateQrCodeAppSideEffect.qrCode
        val checkInScreenIsOpen = appModelOutput.session.user
        val generationError = checkInGenerateQrCodeAppSideEffect.generationError
        val qrCodeExpired = checkInGenerateQrCodeAppSideEffect.expired
        val isGenerating = checkInGenerateQrCodeAppSideEffect.isGenerating
        val screenBrightness = appModelOutput.device.screenBrightness

        // Emits only when a QR code arrives after screens.current has emitted at least once;
        // startWith(OptionalValue(null)) gives the props combine a first value before any code
        // exists.
        val newPageDisplayActivityIndicator = allFreeMembersQrCodeScanSignal
            .materializeLatest()
            .withLatestFrom(doUiOpen, FunctionAdapter(24, EventCombiner(4)))
            .startWith(OptionalValue(null))

        val userState = checkInScreenIsOpen.map(FunctionAdapter(25, RegistrationMapper(10)))
            .startWith(OptionalValue(null))
            .cacheSubscribeBuffered()

        // Unlike userState this map has no startWith, so the props stream stays silent until
        // session.user has emitted.
        val userDetails = checkInScreenIsOpen.map(FunctionAdapter(26, RegistrationMapper(11)))

        val shareEvents = (
            intent
                .ofType(QrCodeShareClicked::class.java)
                .combineWithSource(allFreeMembersQrCodeScanSignal.materializeLatest())).map(
            FunctionAdapter(27, RegistrationMapper(12)),
        )

        // Read twice: joined with family-member selections and used as the last props input.
        val brightness = screenBrightness.map(FunctionAdapter(28, RegistrationMapper(13)))
            .cacheSubscribeBuffered()

        // Customer selections are used twice: mapped into the visibility stream, and mapped into
        // the props input that otherwise carries expiry values.
        val screenHidden = intent
            .ofType(CheckInCustomerSelection::class.java)
            .cacheSubscribe()

        // A family member's choice is looked up in the family list (read as brightness, which also fills the props).
        val screenShown = (
            intent
                .ofType(CheckInFamilyMemberSelection::class.java)
                .combineWithLatest(brightness)).map(
            FunctionAdapter(29, RegistrationMapper(14)),
        )

        // The tap join and the expiry join both read this stream with withLatestFrom, so taps and
        // expirations that come before the first selection are dropped.
        val screenVisibility = io.reactivex.Observable.merge(
            screenShown,
            screenHidden.map(ConsumerFunction(RegistrationMapper(15), 0))
        ).cacheSubscribeBuffered()

        // The chosen family member, and a tap on their code, ask for that member's code in the club of the own code.
        val visibleQrCodeTaps = io.reactivex.Observable.merge(
            screenVisibility,
            intent
                .ofType(QrCodeTapped::class.java)
                .withLatestFrom(screenVisibility, io.reactivex.functions.BiFunction { _: Any, member: Any -> member })
        )
            .materializeLatest()
            .combineWithLatest(allFreeMembersQrCodeScanSignal.materializeLatest())

        // visibleQrCodeTaps merges the visibility stream with the taps, so each selection change,
        // as well as each tap, becomes an event here; a tap re-sends the latest selected value.
        val tapEvents = visibleQrCodeTaps.map(ConsumerFunction(RegistrationMapper(16), 1))
            .cacheSubscribe()

        // The family member's code is combined with the chosen member. Its merge with the own-code choice
        // (screenHidden) below fills the sheet's props slot, so going back to the own code clears it.
        val expiredWhileVisible = qrCodeExpired.withLatestFrom(screenVisibility, ConsumerFunction(EventCombiner(5), 2))

        // Four of the seven inputs have no startWith (isGenerating, generationError, userDetails,
        // brightness), so the first props value waits for each of them; the other three start from
        // OptionalValue(null).
        val propsNode = io.reactivex.Observable.combineLatest(
            newPageDisplayActivityIndicator,
            isGenerating,
            generationError,
            userState,
            userDetails,
            io.reactivex.Observable.merge(
                expiredWhileVisible,
                screenHidden.map(FunctionAdapter(23, RegistrationMapper(17)))
            )
                .startWith(OptionalValue(null))
                .cacheSubscribeBuffered(),
            brightness,
            MultiFactory(18)
        )

        return Pair(
            propsNode,
            io.reactivex.Observable.merge(
                shareEvents,
                tapEvents
            )
        )
    }
}
