/*
 * Runs the check-in QR scanning screen, where camera use is gated by checkCameraPermission. With
 * the CAMERA permission granted, that check sends QrCodeScanned to the view model and starts the
 * camera. Otherwise it either sends ShowCameraPermissionRationale or launches the permission
 * request. Each onResume builds four subscriptions linking the view, the camera controller and the
 * view model: states are rendered, camera actions re-run the check, errors are shown and detected
 * codes become view-model events. onPause then acts on the container that holds them.
 */
package com.talsatro.nortevan.checkin.qrcode.scanner

import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import e.e_2
import scan.CameraAction
import scan.CameraError
import app.checkin.scan.CheckInScanView
import scan.CodeDetected
import app.checkin.scan.QrCameraController
import checkinscan.QrCodeScannedUiEvent as QrCodeScanned
import scan.ShowCameraPermissionRationale
import screen.bindScreen
import app.navigation.ActivityUtils
import util.send
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

class CheckInScanQrCodeActivity : EdgeToEdgeActivity() {

    private val disposables = sg.a_2(0)

    val viewModel by lazy { AppProviders.checkInScanQrCode.model.value }

    private val binding by lazy { CheckInScanView(this) }
    val interactor by lazy { QrCameraController(this, binding) }

    /**
     * Only a result of exactly true re-runs the check; false or null leaves the screen waiting
     * without starting the camera.
     */
    private val permissionLauncher = k({ granted -> if (granted == true) checkCameraPermission() }, e_2(2))

    private fun checkCameraPermission(): Unit =
        when {
            // The branches are tried in order, so the rationale event is sent only when the
            // permission is not yet granted.
            i1.a_2.a(this, CAMERA) == PERMISSION_GRANTED -> {
                viewModel.eventS.send(QrCodeScanned)
                interactor.startCamera()
            }
            h1.a_2.d(this, CAMERA) -> viewModel.eventS.send(ShowCameraPermissionRationale)
            else -> permissionLauncher.a(CAMERA)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding)
        bindScreen(viewModel, binding)
        v(binding.toolbar)
        ActivityUtils.setUp(this)
    }

    override fun onPause() {
        super.onPause()
        disposables.c()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the camera is re-gated each time the screen comes back to the
        // foreground, including after the permission dialog.
        checkCameraPermission()
        val stateSubscription = viewModel.states.J({ interactor.render(it) }, wg.c_2.e, wg.c_2.c)
        // A CameraAction or a QrCodeScanned from the view leads back to the permission check
        // rather than straight to the camera, so a revoked permission is caught again.
        val actionSubscription = io.reactivex.Observable.merge(
            binding.eventS.F(CameraAction::class.java),
            binding.eventS.F(QrCodeScanned::class.java)
        ).J({ checkCameraPermission() }, wg.c_2.e, wg.c_2.c)
        // Only the error carried by each CameraError reaches the view.
        val errorSubscription = dh.f0_2(interactor.results.F(CameraError::class.java), { it: CameraError -> it.error }, 3)
            .J({ binding.showError(it) }, wg.c_2.e, wg.c_2.c)
        // Each CodeDetected is mapped through toEvent before it goes to the view model.
        val detectedSubscription = dh.f0_2(interactor.results.F(CodeDetected::class.java), { it: CodeDetected -> it.toEvent() }, 3)
            .J({ viewModel.eventS.send(it) }, wg.c_2.e, wg.c_2.c)
        val subscriptions = arrayOf<sg.b_2>(stateSubscription, actionSubscription, errorSubscription, detectedSubscription)
        // Add the subscriptions unless the container is already disposed; otherwise dispose them right away.
        var added = false
        if (!disposables.Y) {
            synchronized(disposables) {
                if (!disposables.Y) {
                    var set = disposables.Z
                    if (set == null) {
                        set = ih.f_2(4)
                        disposables.Z = set
                    }
                    for (subscription in subscriptions) {
                        wg.c_2.a(subscription, "A Disposable in the disposables array is null")
                        set.a(subscription)
                    }
                    added = true
                }
            }
        }
        if (!added) {
            for (subscription in subscriptions) {
                subscription.a()
            }
        }
    }

}
