/*
 * Converts payment-related inputs into flags, request parameters, pending orders and results,
 * choosing the conversion by `id`. Account details, product events, payment-link and
 * payment-status responses, throwables and Longs are handled this way. The payment-link branches
 * share the same return URL. Several Long inputs become the same not-logged-in error, whose
 * message is resolved by the private helper.
 */
package app.output

import android.content.ContextWrapper
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.OptionalValue
import app.results.Completed
import app.results.EmptyResult
import app.result.ErrorResult
import app.results.Failure
import app.results.Finished
import app.results.Loaded
import app.results.Success
import app.wiring.AppProviders
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbPendingOrder
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.ProductPaymentLink
import com.talsatro.nortevan.data.ProductPaymentStatus
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.entitiesendpoint.requests.GeneratePaymentLinkParams
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateProductsPaymentLinkParams
import com.nortevan.perfectgymgo2.babelgroup.R
import java.time.Instant

/**
 * Sent as the return URL in both link requests, those of id 14 and id 18.
 */
private const val RETURN_URL = "https://payments.example/product/payment/return"

// Resolves the message with the current activity, falling back to the application context.
private inline fun notLoggedInError(): ErrorResult {
  AppProviders.ensureInitialized()
  val context: ContextWrapper = CurrentActivityHolder.activity ?: AppProviders.provideApplication.application
  // The empty spread passes no format arguments to getString.
  return ErrorResult(context.getString(R.string.android_error_not_logged, *emptyArray<Any>()))
}

// The id selects which of the payment mapping functions is applied.
class PaymentEventMapper(val id: Int) : (Any?) -> Any? {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(o: Any?): Any? = when (id) {
    // Ids 0, 2, 3, 4 and 5 check only the input type and emit a fixed Boolean.
    0 -> {
      o as Completed
      false
    }
    1 -> (o as RemoteAccountDetails).id
    2 -> {
      o as Unit
      true
    }
    3 -> {
      o as Finished
      false
    }
    4 -> {
      o as AppEvent.User.Products.BuyProduct
      true
    }
    5 -> {
      o as PaymentLinkResult
      false
    }
    6 -> {
      val paymentLink = ((o as Success<*>).value as ProductPaymentLink).paymentLink
      PaymentLinkResult(paymentLink)
    }
    7 -> {
      o as RemoteAccountDetails
      Unit
    }
    8 -> (o as AppEvent.User.Products.DismissPayment).paymentId
    9 -> (o as RemoteAccountDetails).companyId
    10 -> {
      // The timestamp pair supplies the fourth and fifth constructor arguments. The order always
      // starts InProgress, with null as its last field.
      val (linkResult, timestamp) = o as Pair<Success<*>, Pair<Instant, Long>>
      val paymentId = (linkResult.value as ProductPaymentLink).paymentId
      val productId = (linkResult.value as ProductPaymentLink).productId
      DbPendingOrder(paymentId, productId, PaymentStatus.InProgress, timestamp.first, timestamp.second, null)
    }
    11 -> (o as Loaded<*>).value as List<*>
    // The first element of the pair is ignored; the result is true when the second holds a value.
    12 -> ((o as Pair<*, *>).second as OptionalValue<*>).isPresent()
    13 -> {
      // Requires a present pending order, since an empty OptionalValue makes `!!` throw; the copy
      // keeps every field and replaces only the status.
      val (statusResult, pendingOrder) = o as Pair<Success<*>, OptionalValue<*>>
      (pendingOrder.value!! as DbPendingOrder).copy(
          status = (statusResult.value as ProductPaymentStatus).paymentStatus)
    }
    14 -> {
      val (event, club) = o as Pair<AppEvent.User.Products.BuyProduct, DbClub>
      // Requests one product with the event's quantity; for example, product 42 with quantity 3
      // gives {"42": 3}.
      GenerateProductsPaymentLinkParams(club.id, RETURN_URL, mapOf(event.productId.toString() to event.quantity))
    }
    15 -> (o as Loaded<*>).value as List<*>
    // Params built by id 14 always carry one entry, so they pass this check.
    16 -> (o as GenerateProductsPaymentLinkParams).products.isNotEmpty()
    17 -> o as List<*>
    18 -> {
      val (event, club) = o as Pair<AppEvent.User.Products.RetryPayment, DbClub>
      // A retry always requests quantity 1 and keeps the payment id beside the params.
      val params = GeneratePaymentLinkParams(club.id, RETURN_URL, products = mapOf(event.productId.toString() to 1))
      params to event.paymentId
    }
    // Ids 19 and 22 both wrap a throwable in Failure.
    19 -> Failure(o as Throwable)
    // True only for Succeed.
    20 -> ((o as Success<*>).value as ProductPaymentStatus).paymentStatus == PaymentStatus.Succeed
    21 -> {
      o as AppEvent.User.Refresh
      Unit
    }
    22 -> Failure(o as Throwable)
    // Ids 23, 24 and 25 ignore the Long's value and produce the same error.
    23 -> {
      o as Long
      notLoggedInError()
    }
    24 -> {
      o as Long
      notLoggedInError()
    }
    25 -> {
      o as Long
      notLoggedInError()
    }
    26 -> {
      val previousPaymentId = ((o as Success<*>).value as ProductPaymentLink).previousPaymentId
      // A null previous id gives an empty OptionalValue.
      OptionalValue(previousPaymentId)
    }
    27 -> {
      val status = (o as Success<*>).value as ProductPaymentStatus
      // True while the payment is Failed or InProgress; Succeed gives false.
      status.paymentStatus == PaymentStatus.Failed || status.paymentStatus == PaymentStatus.InProgress
    }
    28 -> (o as AppEvent.User.Auth.ChangePassword).password
    else -> {
      // Every unmatched id expects an EmptyResponse.
      o as EmptyResponse
      EmptyResult
    }
  }
}
