/*
 * Converts single values between response types and result wrappers, with switchKind choosing the
 * conversion. Each branch casts the input to the type it expects, so an input of the wrong type
 * throws ClassCastException. Most branches do one of these things: wrap a response in ActionResult
 * or EmptyResult, turn a Throwable into an error result with ErrorResults.fromThrowable, wrap a
 * nullable value in OptionalValue, check a URL with TextFormats.isValidUrl, or map an event or
 * marker to Unit, true or false. Kind 25 instead builds a localized not-logged-in ErrorResult and
 * needs a context to resolve the text.
 */
package app.output

import android.content.ContextWrapper
import app.errors.ErrorResults
import app.navigation.CurrentActivityHolder
import app.navigation.OptionalValue
import app.navigation.TextFormats
import app.result.ActionResult
import app.result.EmptyResult
import app.result.ErrorResult
import app.result.IdleState
import app.result.ListResult
import app.text.StringResolver
import app.wiring.AppProviders
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.AuthorizeResponse
import com.talsatro.nortevan.data.CreateContractLink
import com.talsatro.nortevan.data.DbBanner
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.entitiesendpoint.responses.VerifyEmailGoApiDto
import com.nortevan.perfectgymgo2.babelgroup.R

// Several single-argument mapping lambdas, selected by switchKind.
class MappingFunction5(val switchKind: Int) : ei.b_2<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        return when (switchKind) {
            // Kind 0 expects an ActionResult that holds an AuthorizeResponse and keeps only its
            // isEmailConfirmed flag.
            0 -> {
                val result = o as ActionResult
                val emailConfirmed = (result.value as AuthorizeResponse).isEmailConfirmed
                OptionalValue(emailConfirmed)
            }

            1 -> {
                // The cast only checks the type; nothing from the response is carried into the
                // result.
                o as EmptyResponse
                EmptyResult
            }

            2 -> {
                // Kinds 2, 5 and 7 pass the same Throwable twice and differ only in the string
                // given as the second argument.
                val e = o as Throwable
                ErrorResults.fromThrowable(e, "e", e)
            }

            3 -> {
                val action = o as VerifyEmailGoApiDto.Action
                ActionResult(action.action)
            }

            4 -> {
                val response = o as AuthorizeResponse
                ActionResult(response)
            }

            5 -> {
                val e = o as Throwable
                ErrorResults.fromThrowable(e, "it", e)
            }

            6 -> {
                val response = o as AuthorizeResponse
                ActionResult(response)
            }

            7 -> {
                val e = o as Throwable
                ErrorResults.fromThrowable(e, "e", e)
            }

            8 -> {
                o as EmptyResponse
                EmptyResult
            }

            9 -> {
                val optional = o as OptionalValue<*>
                val banner = optional.value as DbBanner?
                if (banner != null) {
                    val targetUrl = banner.targetUrl
                    // The input optional is returned unchanged only when the banner exists and its
                    // targetUrl is non-null and valid. For example, a banner with a null targetUrl
                    // yields OptionalValue(null).
                    if (targetUrl != null && TextFormats.isValidUrl(targetUrl)) {
                        return optional
                    }
                }
                OptionalValue(null)
            }

            10 -> {
                // Kind 10 turns an IdleState into an empty OptionalValue.
                o as IdleState
                OptionalValue(null)
            }

            11 -> {
                val optional = o as OptionalValue<*>
                optional.unwrap()
            }

            12 -> {
                // Kind 12 discards any contained value and always yields an empty optional.
                o as OptionalValue<*>
                OptionalValue(null)
            }

            13 -> {
                // Kind 13 extracts the banner's targetUrl without the validity check that kind 9
                // applies; a missing banner gives OptionalValue(null).
                val optional = o as OptionalValue<*>
                val banner = optional.value as DbBanner?
                OptionalValue(banner?.targetUrl)
            }

            14 -> {
                val link = o as String
                PaymentLinkResult(link)
            }

            15 -> {
                val listResult = o as ListResult<*>
                // Only the first element is kept, so an empty list gives OptionalValue(null).
                val first = (listResult.value as List<*>).firstOrNull()
                OptionalValue(first)
            }

            16 -> {
                val id = o as Long
                OptionalValue(id)
            }

            17 -> {
                // The cast is to a nullable type, so a null input also passes, and the result is
                // always true.
                o as OptionalValue<*>?
                true
            }

            18 -> {
                val listResult = o as ListResult<*>
                listResult.value as List<*>
            }

            19 -> {
                val trainings = o as List<*>
                // sortedWith returns a new sorted list and leaves the input list unchanged.
                trainings.sortedWith(TrainingComparator(0))
            }

            20 -> {
                val optional = o as OptionalValue<*>
                // A missing RemoteAccountDetails gives OptionalValue(null) rather than throwing.
                val details = optional.value as RemoteAccountDetails?
                OptionalValue(details?.remoteId)
            }

            21 -> {
                val id = o as Long
                OptionalValue(id)
            }

            22 -> {
                o as AppEvent.User.Account.Contract.CheckContractPurchaseAvailable
                Unit
            }

            23 -> {
                val result = o as ActionResult
                // Kind 23 returns a Boolean, and the ActionResult value must be a String or the
                // cast throws.
                TextFormats.isValidUrl(result.value as String)
            }

            24 -> {
                // Kind 24 maps any ErrorResult to false.
                o as ErrorResult
                false
            }

            25 -> {
                o as Long
                // AppProviders.initialize is called before provideApplication is read in the
                // fallback below.
                AppProviders.initialize()
                val args = arrayOf<Any>()
                // Prefer the current activity, fall back to the application context
                val context: ContextWrapper =
                    CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
                // The empty args array and its size 0 are passed, so the string resource is
                // resolved without format arguments.
                val message = StringResolver.resolve(args, args.size, context, R.string.android_error_not_logged)
                ErrorResult(message)
            }

            26 -> {
                val link = o as CreateContractLink
                ActionResult(link.url)
            }

            27 -> {
                o as AppEvent.User.Account.Contract.BuyContract
                Unit
            }

            28 -> {
                val result = o as ActionResult
                val url = result.value
                // Kind 28 keeps the URL only if isValidUrl accepts it; a URL that fails the check
                // yields OptionalValue(null).
                if (TextFormats.isValidUrl(url as String)) OptionalValue(url) else OptionalValue(null)
            }

            else -> {
                // Every kind not listed above, including negative values, casts to qh.p_2 and
                // returns true.
                o as qh.p_2
                true
            }
        }
    }
}
