package output

import app.navigation.OptionalValue
import app.output.Navigate
import app.output.OpenIntegrationPage
import com.talsatro.nortevan.appmodel.AppEvent.User.Integrations
import com.talsatro.nortevan.appmodel.ChooseIntegrationId
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.TrackingService
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/** The way a service is connected: an OAuth 1 service needs a request token before its page opens. */
private const val OAUTH1 = "OAuth1"
private const val OAUTH2 = "OAuth2"

/**
 * The integrations flow's selectors, one case a call site ([kind]): the busy flags of the choose,
 * disconnect and switch calls, the chosen service's lookup and the choices that lead to a route.
 */
class IntegrationsSelectors(val kind: Int) : Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any> {

    override fun apply(t: Any): Any = when (kind) {
        // A disconnect or switch result ends its call; a switch starts its call.
        0 -> false
        1 -> true
        2 -> false
        // The value of a successful details fetch.
        4 -> (t as FetchDataResult.Success<*>).value ?: Unit
        // The id of a not connected service that is chosen.
        7 -> ((t as Pair<*, *>).first as Integrations.ChooseIntegration).id
        // The choice paired with the services: the chosen one looked up in them.
        10 -> {
            val (chosen, services) = t as Pair<*, *>
            Pair((chosen as Pair<*, *>).first as Integrations.ChooseIntegration, services)
        }
        // The chosen service, empty when it is not among the services.
        11 -> {
            val (event, services) = t as Pair<*, *>
            val id = (event as Integrations.ChooseIntegration).id
            OptionalValue((services as? List<*>).orEmpty().filterIsInstance<TrackingService>().firstOrNull { it.id == id })
        }
        // The request token is asked for the chosen service's id.
        14 -> (t as TrackingService).id
        // The id of the service whose details load.
        15 -> (t as Integrations.ChooseIntegration).id
        // The intent of this route (a not connected service's id) is not readable: passed through.
        17 -> t
        // After a disconnect the details close: back to the integrations.
        18 -> Navigate(Screen.INTEGRATIONS, stack = false)
        // A request token call starts, then ends with its result.
        19 -> true
        24 -> false
        // The filters' cases: an adapter that maps with this selector also filters with it.
        else -> test(t)
    }

    override fun test(t: Any): Boolean = when (kind) {
        // A chosen service that is not connected and needs a request token.
        3 -> (t as TrackingService).let { !it.isConnected && it.authMethod == OAUTH1 && it.authUrl != null }
        // Choices of a service that is not connected.
        5, 12 -> !(t as Integrations.ChooseIntegration).connected
        // A choice is taken only while there is a session token.
        9 -> ((t as Pair<*, *>).second as? OptionalValue<*>)?.isPresent() ?: (t.second != null)
        // Choices of a connected service: its details open.
        13, 16 -> (t as Integrations.ChooseIntegration).connected
        else -> throw IllegalArgumentException("IntegrationsSelectors: no case $kind")
    }

    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        // The choice with the latest token.
        6, 8 -> Pair(t1, t2)
        else -> throw IllegalArgumentException("IntegrationsSelectors: no case $kind")
    }
}

/** The integrations flow's mappers of the stored services and of the connect calls ([kind]: the call site). */
class IntegrationsMappers(val kind: Int) : Function<Any, Any>, Predicate<Any> {

    override fun apply(t: Any): Any = when (kind) {
        // The services of a successful read.
        23 -> (t as FetchDataResult.Success<*>).value ?: emptyList<TrackingService>()
        // The services that can be connected (those with an auth method).
        28 -> (t as? List<*>).orEmpty().filterIsInstance<TrackingService>().filter { it.authMethod != null }
        // An OAuth 2 service's page opens at once.
        25 -> OptionalValue((t as TrackingService).authUrl)
        // A connect or disconnect starts, a connect ends.
        26 -> true
        27 -> false
        29 -> true
        // The filters' cases: an adapter that maps with this mapper also filters with it.
        else -> test(t)
    }

    override fun test(t: Any): Boolean = when (kind) {
        // A chosen OAuth 2 service that is not connected.
        24 -> (t as TrackingService).let { !it.isConnected && it.authMethod == OAUTH2 }
        else -> throw IllegalArgumentException("IntegrationsMappers: no case $kind")
    }
}

/** The integrations flow's plain maps ([kind]: the call site). */
class IntegrationsTransforms(val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (kind) {
        // The service that a ConnectIntegration completes: the one chosen last.
        10 -> ChooseIntegrationId.get(t as Integrations.ChooseIntegration)
        // Each trigger is one fetch request.
        11 -> Unit
        // A connected service (chosen, or just connected) shows its details.
        12 -> Navigate(Screen.INTEGRATION_DETAILS)
        // The service's page opens at its address.
        13 -> OpenIntegrationPage(t as String)
        else -> throw IllegalArgumentException("IntegrationsTransforms: no case $kind")
    }
}

/** The integrations flow's combiners ([kind]: the call site). */
class IntegrationsCombiners(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        // Busy while the fetch, the disconnect or any of the other calls runs.
        3 -> (t1 as Pair<*, *>).first == true || t1.second == true || t2 == true
        else -> throw IllegalArgumentException("IntegrationsCombiners: no case $kind")
    }
}

/** The routes of the integrations flow, which its navigation stream gives. */
object IntegrationsRoutes {
    val details = Navigate(Screen.INTEGRATION_DETAILS)
    val list = Navigate(Screen.INTEGRATIONS, stack = false)
}
