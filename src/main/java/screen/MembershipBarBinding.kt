package screen

import androidx.lifecycle.LifecycleOwner
import app.wiring.EventHub
import binding.ModelBinder

/**
 * The membership bar's model, shared by every screen that shows the bar (as the bottom bar's
 * model is, see support.ScreenBinder.bottomBarHub). Set by the wiring before such a screen opens.
 */
lateinit var membershipBarHub: Lazy<EventHub>

/** The membership bar draws the membership bar's model and sends its clicks to it. */
fun LifecycleOwner.bindMembershipBar(membershipBar: Any) {
    check(::membershipBarHub.isInitialized) { "the membership bar's model is not set (membershipBarHub)" }
    ModelBinder.bind(this, membershipBarHub.value, membershipBar)
}
