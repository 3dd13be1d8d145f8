package app.obrobex

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.navigation.OptionalValue
import app.output.AppModelOutput
import app.output.CompanyNotActive
import app.wiring.AppProviders
import binding.ModelBinder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/** The dialog's state: OptionalValue of [State] while the member's company is unavailable, empty otherwise. */
fun companyUnavailableState(appModel: AppModelOutput): Observable<OptionalValue<State>> =
    Observable.wrap(appModel.companyStatus.companyUnavailableS)
        .map { status -> OptionalValue(((status as OptionalValue<*>).value as? CompanyNotActive)?.let { State(it.companyInfo, it.isUniversal) }) }
        .replay(1).refCount()

/** Shows the company-unavailable dialog over [activity] while the model's state holds one. */
fun <A> bindObroBexDialog(activity: A) where A : Activity, A : LifecycleOwner {
    val dialog = ObroBexDialog(activity)
    val states = AppProviders.eventHubProvider.eventHub.eventBus as Observable<*>
    ModelBinder.disposeOnDestroy(activity, states.observeOn(AndroidSchedulers.mainThread())
        .subscribe { dialog.accept((it as? OptionalValue<*>)?.value as? State) })
}
