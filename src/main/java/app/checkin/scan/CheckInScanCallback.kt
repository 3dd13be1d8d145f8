/*
 * Reacts to check-in QR scan events in a way fixed by the constructor's type. Type 0 passes
 * whether a state's torch button is ON to the bound camera, if there is one. Type 1 unbinds the
 * camera and restarts scanning. Any other type emits the first barcode's raw value as a
 * QrCodeScannedEvent and then unbinds the camera.
 */
package app.checkin.scan

import com.talsatro.nortevan.checkin.qrcode.scanner.CheckInScanQrCode.TorchButtonState
import com.talsatro.nortevan.checkin.qrcode.scanner.CheckInScanQrCodeActivity

import rx.emit

class CheckInScanCallback(val activity: CheckInScanQrCodeActivity, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val state = p1 as CheckInScanState
                val controller = activity.cameraController
                val torchOn = state.torchButtonState == TorchButtonState.ON
                val camera = controller.camera
                if (camera != null) {
                    camera.Z.m0_3?.f(torchOn)
                }
            }
            1 -> {
                p1 as CheckInScanAction
                activity.cameraController.unbindCamera()
                activity.startScanning()
            }
            else -> {
                val barcodes = p1 as List<*>
                val eventS = activity.viewModel.eventS
                // Only element 0 is read, so an empty list throws, and the !! throws when the raw
                // value is null.
                val rawValue = (barcodes[0] as lf.a_2).a.F()!!
                emit(eventS, QrCodeScannedEvent(rawValue))
                activity.cameraController.unbindCamera()
            }
        }
    }
}
