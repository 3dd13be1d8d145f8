/*
 * Builds the check-in QR scan screen's model from session, family-member, check-in and scan output
 * plus UI events. Several UI event types feed local streams for scanner visibility, scan progress,
 * selection, family picker and camera rationale, which are combined with the app streams into one
 * state stream of nine inputs. Close, back and help events become effects, and close events are
 * paired with the latest result and split into success and failure. The state stream is returned
 * first and the effect stream second.
 */
package app.wiring

import app.output.AppModelOutput
import checkinscan.BackClickUiEvent
import checkinscan.CheckInScanFunctionAdapter
import checkinscan.CheckInScanLambdas
import checkinscan.CloseScannerUiEvent
import checkinscan.FamilyMemberUiEvent
import checkinscan.HelpClickUiEvent
import checkinscan.NoSelection
import checkinscan.QrCodeScannedUiEvent
import checkinscan.ScanResultUiEvent
import checkinscan.ScannerVisibilityUiEvent
import checkinscan.SelectFamilyMemberUiEvent
import eventcombiners.EventCombiner
import integrationdetails.ModelFunctionAdapter
import integrationdetails.ModelLambdas
import io.reactivex.Observable
import mergedlambdas.Combiner
import modelcombiners.ModelCombiner
import paircombiners.PairCombiner
import reducers.ReducerLambdas
import rxutils.combineTriple
import rxutils.combineWithLatest
import rxutils.replayShared
import rxutils.shared
import rxutils.unwrap
import scan.ShowCameraPermissionRationale
import app.combination.StateCombiner
import app.wiring.readers.g2.*
import app.wiring.readers.g2.userS
import app.wiring.readers.g5.session
import viewcombiners.ViewCombiner

object CheckInScanQrCodeModelFunction :
    (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>> by ::checkInScanQrCodeModel

fun checkInScanQrCodeModel(
    appModelOutput: AppModelOutput,
    uiEvents: Observable<Any>
): Pair<Observable<*>, Observable<*>> {
    val membersS = appModelOutput.familyMembers.membersS
    val userS = appModelOutput.session.userS
    val initializationFailureS = appModelOutput.checkIn.initializationFailureS
    val checkInScan = appModelOutput.checkInScan
    val scanBusyS = checkInScan.isBusyS
    val scanResultS = checkInScan.resultS
    val notBusy = false
    // Seeded with false so the combined state does not wait for the scan module's first busy
    // report; notBusy is also the false seed for the other flags below.
    val isBusyS = replayShared(scanBusyS.startWith(notBusy))
    val scannerVisibleS = replayShared(
        uiEvents.ofType(ScannerVisibilityUiEvent::class.java)
            .map(ModelFunctionAdapter(15, ModelLambdas(17)))
            .startWith(notBusy)
    )
    val scannedE: Observable<*> = uiEvents.ofType(QrCodeScannedUiEvent::class.java)
        .map(ModelFunctionAdapter(27, ModelLambdas(24)))
    // Accumulates scans starting from (false, Unit)
    val scanStateE = scannedE.scan(
        Pair(notBusy, Unit),
        CheckInScanFunctionAdapter(2, ReducerLambdas(9))
    )
    // scan emits its seed on subscription, so once scannerVisibleS has its false seed this
    // combination can emit before any QR code is scanned.
    val scannerS = replayShared(
        Observable.combineLatest(
            scannerVisibleS,
            replayShared(scanStateE.map(CheckInScanFunctionAdapter(3, CheckInScanLambdas(5)))),
            Combiner(18)
        )
    )
    val failureS = replayShared(initializationFailureS.map(CheckInScanFunctionAdapter(4, CheckInScanLambdas(6))))
    val familyMembersS = membersS.map(ModelFunctionAdapter(24, ModelLambdas(22)))
    // The member list is seeded with an empty list, but failureS has no seed, so familyS stays
    // silent until initializationFailureS emits.
    val familyS = replayShared(
        Observable.combineLatest(
            replayShared(
                familyMembersS.map(CheckInScanFunctionAdapter(5, CheckInScanLambdas(3))).startWith(emptyList<Any>())
            ),
            failureS,
            StateCombiner(19)
        )
    )
    val currentUserS = unwrap(userS).map(CheckInScanFunctionAdapter(6, CheckInScanLambdas(7)))
    // distinctUntilChanged drops users equal to the previous one, so userChangeE below fires only
    // when the user actually changes.
    val distinctUserS = replayShared(currentUserS.distinctUntilChanged())
    val userFamilyS = replayShared(Observable.combineLatest(distinctUserS, familyS, ViewCombiner(19)))
    val userChangeE = distinctUserS.map(CheckInScanFunctionAdapter(7, CheckInScanLambdas(8)))
    val scanResultE = uiEvents.ofType(ScanResultUiEvent::class.java)
    // A result is recomputed when the user changes or a ScanResultUiEvent arrives, and also when
    // userFamilyS changes, since combineLatest pairs the last trigger with the new family value;
    // nothing is emitted until both sides have a value.
    val resultS = replayShared(
        unwrap(
            Observable.combineLatest(
                Observable.merge(userChangeE, scanResultE.map(ModelFunctionAdapter(14, CheckInScanLambdas(9)))),
                userFamilyS,
                EventCombiner(19)
            )
        )
    )
    val closeE = uiEvents.ofType(CloseScannerUiEvent::class.java)
    val closeWithResultE = shared(
        combineWithLatest(shared(closeE.map(ModelFunctionAdapter(16, ModelLambdas(18)))), resultS)
    )
    // closeWithResultE feeds both this branch and closeFailureE; a close reaches the effect stream
    // only through a filter that accepts it.
    val closeSuccessE = shared(
        closeWithResultE
            .filter(ModelFunctionAdapter(17, ModelLambdas(19)))
            .map(ModelFunctionAdapter(18, ModelLambdas(20)))
    )
    val closeFailureE = shared(
        closeWithResultE
            .filter(ModelFunctionAdapter(19, ModelLambdas(21)))
            .map(ModelFunctionAdapter(20, ModelLambdas(23)))
    )
    val firstScanResultE = scanResultS.filter(ModelFunctionAdapter(21, ModelLambdas(25)))
    val secondScanResultE = scanResultS.filter(ModelFunctionAdapter(22, ModelLambdas(26)))
    val familyMemberE = uiEvents.ofType(FamilyMemberUiEvent::class.java)
    val firstSelectionE = firstScanResultE.map(ModelFunctionAdapter(23, ModelLambdas(27)))
    val secondSelectionE = secondScanResultE.map(ModelFunctionAdapter(25, ModelLambdas(28)))
    // Starts at NoSelection; after that, whichever of the two scan-result branches or
    // family-member events emitted last is the current selection.
    val selectionS = replayShared(
        Observable.merge(
            firstSelectionE,
            secondSelectionE,
            familyMemberE.map(ModelFunctionAdapter(26, ModelLambdas(29)))
        ).startWith(NoSelection)
    )
    val selectFamilyMemberE = uiEvents.ofType(SelectFamilyMemberUiEvent::class.java)
        .map(ModelFunctionAdapter(28, CheckInScanLambdas(0)))
    // Both the select-family-member and the family-member events drive this flag, which starts
    // false.
    val familyPickerVisibleS = replayShared(
        Observable.merge(
            selectFamilyMemberE,
            familyMemberE.map(ModelFunctionAdapter(29, CheckInScanLambdas(1)))
        ).startWith(notBusy)
    )
    val backE = shared(
        uiEvents.ofType(BackClickUiEvent::class.java).map(CheckInScanFunctionAdapter(0, CheckInScanLambdas(2)))
    )
    val helpE = shared(
        uiEvents.ofType(HelpClickUiEvent::class.java).map(CheckInScanFunctionAdapter(1, CheckInScanLambdas(4)))
    )
    // The screen asks for the camera rationale; leaving it (back or settings) hides it.
    val cameraRationaleS = replayShared(uiEvents.filter { it is ShowCameraPermissionRationale || it is BackClickUiEvent || it is HelpClickUiEvent }
        .map { it is ShowCameraPermissionRationale }.startWith(notBusy))
    // Each of the three grouped inputs must emit before the first state; the seeded streams never
    // hold it back, so distinctUserS, failureS and resultS decide when the screen gets its first
    // state.
    val stateS = Observable.combineLatest(
        combineTriple(userFamilyS, isBusyS, scannerS),
        combineTriple(distinctUserS, failureS, resultS),
        combineTriple(selectionS, familyPickerVisibleS, cameraRationaleS),
        ModelCombiner(19)
    )
    // Scan, selection and picker events only change state and never reach the effect stream.
    val effectE = Observable.merge(backE, helpE, closeSuccessE, closeFailureE)
    return Pair(stateS, effectE)
}
