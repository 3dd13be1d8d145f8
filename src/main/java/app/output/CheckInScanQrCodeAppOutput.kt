package app.output

import io.reactivex.Observable

/** The QR check-in part of the app model: the check-in results and whether a check-in runs. */
interface CheckInScanQrCodeAppOutput {
    val checkInResultsS: Observable<*>
    val isBusyS: Observable<*>
}
