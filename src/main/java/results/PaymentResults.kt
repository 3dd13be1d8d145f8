package results

/*
 * The results of the payment streams that reach navigation (AppStreams.createPaymentState sorts
 * them with ofType before they become outputs).
 */

/** A flow result that becomes an effect: an answer, a found row or a failure. */
typealias EffectResult = app.result.AuthFailure

/** A dismissed payment whose pending order could not be cleared. */
typealias DismissResult = app.result.Failure

/** A pending order whose new status was stored, or the failure of storing it. */
typealias OrderResult = app.result.AuthFailure
