/*
 * Converts a response into an output value using the pair captured at construction. Kind 0 wraps a
 * generated payment link, tagged with the requested product id and the pair's second string, in an
 * ActionResult. Any other kind finds the booking for the pair's relation id and returns class id,
 * booking id and relation id.
 */
package app.output

import app.booking.state.BookingAction
import app.result.ActionResult
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.GeneratePaymentLinkResponse
import com.talsatro.nortevan.data.ProductPaymentLink
import com.talsatro.nortevan.entitiesendpoint.requests.GeneratePaymentLinkParams

class PaymentLinkMapper(
    val input: Pair<*, *>,
    val kind: Int
) : (Any?) -> Any? {

    override operator fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                val response = p0 as GeneratePaymentLinkResponse
                // If products or its first key is null, the !! throws. An empty key set fails at
                // index 0, and a non-numeric key fails in toLong.
                ActionResult(
                    ProductPaymentLink(
                        response.url,
                        response.paymentId,
                        // The product id is the first key of the requested products.
                        ((input.first as GeneratePaymentLinkParams).products
                            ?.keys
                            ?.let { it.toList()[0] as String? }
                            ?.toLong())!!,
                        input.second as String
                    )
                )
            }
            else -> {
                p0 as BookingAction
                val members = (input.first as FullClassesDetailsWithBookings).bookings
                // When no booking matches the relation id, member is null and the last two triple
                // slots are null; the BookingAction input is only type-checked.
                val member = members.firstOrNull { it.relationId == input.second }
                Triple(
                    (input.first as FullClassesDetailsWithBookings).details.id,
                    member?.bookingId,
                    member?.relationId
                )
            }
        }
    }
}
