package app.dispatch

import com.talsatro.nortevan.data.repo.getCode
import com.talsatro.nortevan.entitiesendpoint.requests.CancelTorreRexParams
import g5.BookingError
import g5.BookingState2

/*
 * The steps that ActionDispatcher hands its values to: a fetcher's zipped results go to the
 * fetcher's combiner ([FetcherInvoker] with that fetcher's index), a booking request to its
 * booking fetcher.
 */

fun applyCompanyDataMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyDashboardMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyDigitalMembershipCardMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyFullRemoteAccountContractsMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyGoalsMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyLoginDataMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyMembershipDataMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyNoMembershipDataMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyPerfectScoreMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyPersonalTrainingsMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyBookTorreRexMapper(mapper: FetcherInvoker, response: Any): Any = mapper(response)
fun applyCancelTorreRexMapper(mapper: FetcherInvoker, response: Any): Any = mapper(response)
fun applyProductsMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyPushNotificationsMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyReferralsMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyRemoteAccountsMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyTrackingServicesMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)
fun applyTrainersMapper(mapper: FetcherInvoker, results: Any): Any = mapper(results)

/** Books a personal training: the booking fetcher's (a BookingFetchFunction, a one-argument function) stream for the request. */
@Suppress("UNCHECKED_CAST")
fun applyBookTorreRexFetch(fetch: Any, request: Any): Any? = (fetch as (Any?) -> Any?)(request)

/** Cancels a personal training: the booking fetcher's (a BookingFetchFunction) stream for the request. */
@Suppress("UNCHECKED_CAST")
fun applyCancelTorreRexFetch(fetch: Any, request: Any): Any? = (fetch as (Any?) -> Any?)(request)

/** A failed cancellation of the personal training [params] names. */
fun cancelPTErrorResult(params: CancelTorreRexParams, error: Throwable): BookingState2 =
    BookingError(error.message, error, error.getCode(), false, params.torreRexBookingId)
