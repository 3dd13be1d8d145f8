/*
 * Shows a check-in QR code. The window is marked secure, the screen model is bound, and analytics
 * logging is set up. Back navigation goes through a registered back handler. On API 34 and later,
 * a screen-capture callback is registered in onStart and removed in onStop, and it tells the QR
 * view when the screen is captured.
 */
package com.talsatro.nortevan.checkin.qrcode.generator

import android.annotation.TargetApi
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import callbacks.BackHandler
import app.checkin.qr.CheckInQrCodeView
import app.checkin.qr.onScreenCaptured
import screen.ScreenBinder
import support.ScreenAnalytics
import app.navigation.EventLogger
import util.setupWindow
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import wiring.ScreenModel

class CheckInGenerateQrCodeActivity : EdgeToEdgeActivity() {

    private val viewModel: ScreenModel = AppProviders.checkInGenerateQrCode.model.value
    private val binding: CheckInQrCodeView by lazy { CheckInQrCodeView(this) }
    private val presenter: EventLogger by lazy { AppProviders.eventLogger(this) }
    private val backHandler = BackHandler(this)

    /**
     * Assigned only in onStart on API 34 or later. onStop reads it under the same version check,
     * after onStart has run, so it is set whenever it is read.
     */
    private lateinit var screenCaptureCallback: Activity.ScreenCaptureCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keep the QR code out of screenshots and the recent apps preview
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        setScreenView(binding)
        setSupportActionBar(binding.toolbar)
        setupWindow()
        ScreenBinder.attach(this, viewModel, binding)
        ScreenAnalytics.logEvents(this, binding, presenter, EventLogger.Companion::toLogEvent)
        // Registers backHandler so that back presses are routed through it.
        backDispatcher().register(this, backHandler)
    }
    /**
     * The toolbar's up button uses the same back dispatcher as a system back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            backDispatcher().navigateBack()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The annotation only silences API-level lint; the SDK_INT check is what guards the call at
     * runtime.
     */
    @TargetApi(34)
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            screenCaptureCallback = Activity.ScreenCaptureCallback {
                binding.onScreenCaptured()
            }.also {
                // Running on mainExecutor means onScreenCaptured is called on the main thread,
                // where views can be touched.
                registerScreenCaptureCallback(mainExecutor, it)
            }
        }
    }

    @TargetApi(34)
    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Pairs with the registration in onStart, so captures are reported only while the
            // activity is started.
            unregisterScreenCaptureCallback(screenCaptureCallback)
        }
    }
}
