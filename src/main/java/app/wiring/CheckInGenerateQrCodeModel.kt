package app.wiring

import adapters.FunctionAdapter
import app.output.AppModelOutput
import app.checkin.qr.ConsumerFunction
import checkinqrcode.QrCodeScreenHidden
import checkinqrcode.QrCodeScreenShown
import checkinqrcode.QrCodeShareClicked
import checkinqrcode.QrCodeTapped
import events.EventCombiner
import app.factory.MultiFactory
import app.registration.RegistrationMapper
import app.navigation.OptionalValue
import util.cacheSubscribe
import util.cacheSubscribeBuffered
import util.combineWithLatest
import util.combineWithSource
import util.materializeLatest

/**
 * Wires the check-in QR code screen. The props come from seven inputs, and the actions merge share
 * and tap events.
 */
object CheckInGenerateQrCodeModel : (AppModelOutput, pg.g_2<Any>) -> qh.h<*, *> {
    override fun invoke(
        appModelOutput: AppModelOutput,
        intent: pg.g_2<Any>
    ): qh.h<*, *> {
        // Source & sink nodes.
        val doUiOpen = appModelOutput.screens.current

        val checkInGenerateQrCodeAppSideEffect = appModelOutput.checkInQrCode
        val allFreeMembersQrCodeScanSignal = checkInGenerateQrCodeAppSideEffect.qrCode
        // The session user feeds both userState and userDetails.
        val checkInScreenIsOpen = appModelOutput.session.user
        val generationError = checkInGenerateQrCodeAppSideEffect.generationError
        val qrCodeExpired = checkInGenerateQrCodeAppSideEffect.expired
        val isGenerating = checkInGenerateQrCodeAppSideEffect.isGenerating
        val screenBrightness = appModelOutput.device.screenBrightness

        // The QR code stream is materialized separately here, for shares and for taps, so each use
        // reads its own copy.
        val newPageDisplayActivityIndicator = allFreeMembersQrCodeScanSignal
            .materializeLatest()
            .P(doUiOpen, FunctionAdapter(24, EventCombiner(4)))
            .I(OptionalValue(null))

        val userState = dh.f0_2(checkInScreenIsOpen, FunctionAdapter(25, RegistrationMapper(10)), 3)
            .I(OptionalValue(null))
            .cacheSubscribeBuffered()

        val userDetails = dh.f0_2(checkInScreenIsOpen, FunctionAdapter(26, RegistrationMapper(11)), 3)

        val shareEvents = dh.f0_2(
            intent
                .F(QrCodeShareClicked::class.java)
                .combineWithSource(allFreeMembersQrCodeScanSignal.materializeLatest()),
            FunctionAdapter(27, RegistrationMapper(12)),
            3
        )

        val brightness = dh.f0_2(screenBrightness, FunctionAdapter(28, RegistrationMapper(13)), 3)
            .cacheSubscribeBuffered()

        val screenHidden = intent
            .F(QrCodeScreenHidden::class.java)
            .cacheSubscribe()

        // Shown intents carry the latest brightness, which is also passed into the props.
        val screenShown = dh.f0_2(
            intent
                .F(QrCodeScreenShown::class.java)
                .combineWithLatest(brightness),
            FunctionAdapter(29, RegistrationMapper(14)),
            3
        )

        // screenHidden is used twice: here for visibility, and in the props for the expiry slot.
        val screenVisibility = pg.g_2.B(
            screenShown,
            dh.f0_2(screenHidden, ConsumerFunction(RegistrationMapper(15), 0), 3)
        ).cacheSubscribeBuffered()

        // Taps count only while the screen visibility is known.
        val visibleQrCodeTaps = pg.g_2.B(
            screenVisibility,
            intent
                .F(QrCodeTapped::class.java)
                .combineWithSource(screenVisibility)
        )
            .materializeLatest()
            .combineWithLatest(allFreeMembersQrCodeScanSignal.materializeLatest())

        val tapEvents = dh.f0_2(visibleQrCodeTaps, ConsumerFunction(RegistrationMapper(16), 1), 3)
            .cacheSubscribe()

        // Expiry is combined with visibility. Its merge with screenHidden below fills one props
        // slot, so hiding the screen also writes that slot.
        val expiredWhileVisible = qrCodeExpired.P(screenVisibility, ConsumerFunction(EventCombiner(5), 2))

        // MultiFactory(18) receives its seven inputs by position. Reordering them changes the
        // props.
        val propsNode = pg.g_2.g(
            newPageDisplayActivityIndicator,
            isGenerating,
            generationError,
            userState,
            userDetails,
            pg.g_2.B(
                expiredWhileVisible,
                dh.f0_2(screenHidden, FunctionAdapter(23, RegistrationMapper(17)), 3)
            )
                .I(OptionalValue(null))
                .cacheSubscribeBuffered(),
            brightness,
            MultiFactory(18)
        )

        return qh.h(
            propsNode,
            pg.g_2.B(
                shareEvents,
                tapEvents
            )
        )
    }
}
