package presentation

import androidx.lifecycle.LifecycleOwner
import screen.bindMembershipBar as bindBar

/** The membership bar is bound to the membership bar's model (see screen.bindMembershipBar). */
fun LifecycleOwner.bindMembershipBar(membershipBar: Any) = bindBar(membershipBar)
