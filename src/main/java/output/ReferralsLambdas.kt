package output

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.GenerateReferralResponse
import app.output.Share

/** The steps of the referrals streams; [kind] picks the call site. */
class ReferralsLambdas(val kind: Int) : (Any) -> Any {

    override fun invoke(input: Any): Any = when (kind) {
        // The stored rule and prizes of a loaded result.
        17 -> (input as FetchDataResult.Success<*>).value!!
        // A referrals refresh only starts a fetch.
        18 -> Unit
        // A generated share link goes out to be shared: its message, a newline and the link (only
        // the link without a message).
        19 -> ((input as FetchDataResult.Success<*>).value as GenerateReferralResponse).let { response ->
            Share(response.defaultMessage?.let { it + "\n" + response.url } ?: response.url)
        }
        // The selected membership (an OptionalValue of its id), which the fetch is made for.
        21 -> input
        // Generating a code is busy until its answer comes.
        22 -> true
        23 -> false
        // The prize whose details are shown.
        24 -> OptionalValue((input as AppEvent.User.Referrals.ChooseReferralPrizeDetails).prizeId)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}

/** A failed referrals request as the failure to show; every failure is shown. */
object ReferralsFailureMapper : (Any) -> Any {

    override fun invoke(failure: Any): Any =
        OptionalValue((failure as FetchDataResult.Failure<*>).takeIf { it.shouldDisplay() })
}
