/*
 * Shows the member card in a secure window and binds it to the view model from the provider. On
 * creation it sends one MemberCardCollector event with a null argument. On Android 14 and later it
 * also registers a screen capture listener while started.
 */
package com.talsatro.nortevan.profile.membercard

import android.os.Build
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import checkin.ScreenCaptureListener
import membercard.MemberCardCollector
import membercard.MemberCardView
import app.navigation.ActivityUtils
import app.navigation.lazyValue
import navigation.emitValue
import support.ScreenBinder
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import app.wiring.EventHub

class MemberCardActivity : EdgeToEdgeActivity() {

    private val viewModel: EventHub = AppProviders.memberCardProvider.lazyStore.value
    private val binding: MemberCardView by lazy { MemberCardView(this) }
    private lateinit var screenCaptureCallback: ScreenCaptureListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the shared lazy value; the result is not used
        ActivityUtils.lazyValue
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        window.setFlags(FLAG_SECURE, FLAG_SECURE)
        addToRoot(binding)
        ScreenBinder.bind(this, viewModel, binding)
        // Sent after ScreenBinder.bind, so the binding is already in place when the event goes
        // out.
        viewModel.eventS.emitValue(MemberCardCollector(null))
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            screenCaptureCallback = ScreenCaptureListener(this, 1)
            registerScreenCaptureCallback(mainExecutor, screenCaptureCallback)
        }
    }

    override fun onStop() {
        super.onStop()
        // This uses the same SDK check as onStart, so the lateinit listener is always assigned
        // before it is unregistered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            unregisterScreenCaptureCallback(screenCaptureCallback)
        }
    }
}
