package checkin

import android.app.Activity
import app.navigation.emitValue
import app.wiring.AppProviders
import membercard.MemberCardsEvent

/**
 * Called when the user captures a screen that shows a member's code; [kind] selects the screen.
 * Kind 1, the member card: the cards are asked for again, so the captured code is replaced.
 */
class ScreenCaptureListener(private val activity: Activity, private val kind: Int) : Activity.ScreenCaptureCallback {

    override fun onScreenCaptured() {
        when (kind) {
            else -> AppProviders.memberCardProvider.lazyStore.value.eventS.emitValue(MemberCardsEvent)
        }
    }
}
