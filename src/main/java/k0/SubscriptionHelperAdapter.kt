package k0

import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import io.reactivex.Scheduler
import q4.LocationHelper

/**
 * What NorteVanApplication registers as AppProviders.subscriptionHelper: the opened database, the
 * location helper and the main-thread scheduler that the app's subscriptions observe on.
 */
class SubscriptionHelperAdapter(
    val db: INewNorteVanDb,
    val locationHelper: LocationHelper,
    val scheduler: Scheduler,
) : app.state.StateHolder
