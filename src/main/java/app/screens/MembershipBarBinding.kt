package app.screens

import androidx.lifecycle.LifecycleOwner
import screen.bindMembershipBar as bindBar

/** Binds the screen's membership bar to the shared membership bar model while this screen lives. */
fun LifecycleOwner.bindMembershipBar(membershipBar: Any) = bindBar(membershipBar)
