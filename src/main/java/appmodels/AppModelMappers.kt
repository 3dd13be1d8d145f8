package appmodels

import app.navigation.OptionalValue
import app.navigation.isValidUrl
import com.talsatro.nortevan.appmodel.FeatureRequests
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.CreateContractLink
import states.Loaded
import states.Success

/**
 * Steps of the booked personal trainings and the contract purchase models; [kind] picks the step,
 * one per call site. Inputs are cast to the type their stream carries.
 */
class AppModelMappers(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // The member's company and selected account, as the ids the fetch is keyed on.
        16, 20, 21 -> OptionalValue(FeatureRequests.idOf(value))
        // A trigger that waited for another stream goes on as itself.
        17 -> (value as Pair<*, *>).first
        // The stored bookings.
        18 -> FeatureRequests.listOf<BookedTorreRex>((value as Loaded<*>).data)
        // The bookings with their trainers and clubs, earliest first.
        19 -> FeatureRequests.listOf<BookedTorreRex>(value).sortedBy { it.startDateTime }
        // A purchase check asks for one call.
        22 -> Unit
        // The check's answer: a contract can be bought while its page's link is a URL.
        23 -> ((value as Success<*>).data as CreateContractLink).url.isValidUrl()
        // While the check runs nothing can be bought.
        24 -> false
        // 27: a buy event goes on as the request (its contract); its form cannot be read here.
        27 -> value
        // The bought contract's page: its link, when it is a URL.
        28 -> OptionalValue(((value as Success<*>).data as CreateContractLink).url.takeIf { it.isValidUrl() })
        // A buy event starts the buying.
        29 -> true
        else -> value
    }
}
