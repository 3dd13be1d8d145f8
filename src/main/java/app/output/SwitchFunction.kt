/*
 * Packs many small functions into one Function1: caseId picks a branch in invoke, and that branch
 * casts both captured and the argument v to the types it expects. Most branches call the captured
 * request or query with v, then map success to a result and turn any error into an emitted value
 * with onErrorReturn, so the stream ends normally rather than with an error. Cases 2 and 19 are
 * plain Boolean predicates, and cases 10 and 11 build a SuccessResult directly. Any caseId not
 * listed falls to the else branch, which queries a DbQueryReference with a Long.
 */
package app.output

import app.navigation.OptionalValue
import app.result.ErrorResult
import app.result.ListResult
import app.result.NoneResult
import app.result.SuccessResult
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.loginValidationError
import com.talsatro.nortevan.appmodel.registerValidationError
import com.talsatro.nortevan.data.ActivityType
import com.talsatro.nortevan.data.ClassesDetails
import com.talsatro.nortevan.data.DaysFilter
import com.talsatro.nortevan.data.DbFavouritesSettings
import com.talsatro.nortevan.data.DbPerfectScoreSettings
import com.talsatro.nortevan.data.GeneratePaymentLinkResponse
import com.talsatro.nortevan.data.PaymentStatus
import com.talsatro.nortevan.data.PendingOrder
import com.talsatro.nortevan.data.ProductPaymentLink
import com.talsatro.nortevan.data.ProductPaymentStatus
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateProductsPaymentLinkParams
import com.talsatro.nortevan.util.LifecycleCallbackType
import java.time.Instant

// Runs one of several stream-building functions, selected by caseId, on the captured value.
class SwitchFunction(
    val caseId: Int,
    val captured: Any?
) : Function1<Any?, Any?> {
    /**
     * The casts are only checked when they run, so pairing a caseId with the wrong captured or v
     * type throws ClassCastException here.
     */
    override fun invoke(v: Any?): Any? = when (caseId) {
        0 -> {
            val query = captured as DbQueryReference
            // The list inside the OptionalValue may be null, which means no filter was chosen.
            val types = (v as OptionalValue<*>).value as List<*>?
            if (types != null && types.isEmpty()) {
                // An empty, non-null list skips the query and emits an empty ListResult, e.g. []
                // gives ListResult([]).
                io.reactivex.Observable.just(ListResult(emptyList<Any?>()))
            } else {
                // A null filter falls back to ActivityType.SUPPORTED_ACTIVITIES, so it queries all
                // supported types.
                query.invoke(types ?: ActivityType.SUPPORTED_ACTIVITIES) as pg.g_2<*>
            }
        }

        1 -> (captured as DbQueryReference).invoke(v as Long) as pg.i<*>

        // This is true only when the lifecycle event's type equals the captured
        // LifecycleCallbackType.
        2 -> (v as AppEvent.System.Lifecycle).type == captured as LifecycleCallbackType

        // Success goes through EventMapper, and any error becomes an ErrorLambdas(7) value.
        3 -> ((captured as EmailRequest).invoke(v as String) as pg.p_2<*>)
            .map(EventMapper(AuthLambdas(3), 17))
            .onErrorReturn(ErrorLambdas(7))

        4 -> ((captured as TokenRequest).invoke(v as String) as pg.p_2<*>)
            .map(EventMapper(TokenLambdas(27), 10))
            .onErrorReturn(ErrorLambdas(6))

        5 -> {
            val register = v as AppEvent.User.Auth.Register
            // Validation runs first: a non-null error emits one ErrorResult and makes no register
            // request.
            registerValidationError(register)?.let { io.reactivex.Observable.just(ErrorResult(it, null)) }
                ?: ((captured as RegisterRequest).request(
                            register.firstName,
                            register.lastName,
                            register.email,
                            register.password
                        ) as pg.p_2<*>).toObservable()
                    .map(EventMapper(AuthLambdas(6), 22))
                    .onErrorReturn(EventMapper(AuthLambdas(7), 23))
        }

        6 -> {
            val login = v as AppEvent.User.Auth.Login
            // As with register, a login validation error emits an ErrorResult and skips the
            // ApiInvoker call.
            loginValidationError(login)?.let { io.reactivex.Observable.just(ErrorResult(it, null)) }
                ?: ((captured as ApiInvoker).invoke(login.email, login.password) as pg.p_2<*>).toObservable()
                    .map(EventMapper(AuthLambdas(4), 19))
                    .onErrorReturn(EventMapper(AuthLambdas(5), 20))
        }

        // Only the pair's second element is passed, and !! throws if it is null. The result is
        // mapped before it is turned into an Observable.
        7 -> ((captured as DbQueryReference).invoke((v as Pair<*, *>).second!!) as pg.p_2<*>)
            .map(EventMapper(AuthLambdas(1), 15))
            .toObservable()
            .onErrorReturn(EventMapper(AuthLambdas(2), 16))

        8 -> (captured as DbQueryReference).invoke(v as Long) as pg.i<*>

        9 -> {
            // The cast only asserts that the trigger is Unit; its value is never used.
            v as Unit
            ((captured as ActionSupplier).invoke() as pg.a_2).toSingle(CompletableLambdas(0))
                .onErrorReturn(ErrorLambdas(16))
        }

        10 -> {
            val response = v as GeneratePaymentLinkResponse
            // Uses the url and paymentId from the response, plus the first key of the captured
            // products map in iteration order, converted to Long. At least one product is needed.
            SuccessResult(
                ProductPaymentLink(
                    response.url,
                    response.paymentId,
                    (captured as GenerateProductsPaymentLinkParams).products.keys.toList()[0].toLong()
                )
            )
        }

        // Pairs the captured order's paymentId with the PaymentStatus received in v.
        11 -> SuccessResult(ProductPaymentStatus((captured as PendingOrder).paymentId, v as PaymentStatus))

        12 -> {
            // The Triple is passed on in order: id, then date, then flag.
            val (id, date, flag) = v as Triple<Long, Instant, Boolean>
            ((captured as BookingRequest).invoke(id, date, flag) as pg.p_2<*>)
                .map(BookingMapper(BookingLambdas(4), 11))
                .onErrorReturn(ErrorLambdas(19))
        }

        13 -> {
            v as AppEvent.System.Lifecycle
            (captured as ActionSupplier).invoke() as pg.s_2<*>
        }

        // Cases 14 and 15 run the same code.
        14 -> (captured as ei.b_2<Any, Any?>).invoke(v as DaysFilter) as pg.i<*>

        15 -> (captured as ei.b_2<Any, Any?>).invoke(v as DaysFilter) as pg.i<*>

        16 -> {
            val pair = v as Pair<*, *>
            (captured as ApiInvoker).invoke(pair.first as Instant, (pair.second as OptionalValue<*>).value) as pg.i<*>
        }

        17 -> (captured as ei.b_2<Any, Any?>).invoke(v as Long) as pg.i<*>

        18 -> (captured as ei.b_2<Any, Any?>).invoke(v as Long) as pg.i<*>

        19 -> {
            val details = v as ClassesDetails
            (captured as Collection<ClassesDetails>).map { it.id }.contains(details.id)
        }

        20 -> {
            // A null id throws at !! before the ApiInvoker call.
            val (id, instant) = v as Pair<Long?, Instant>
            (captured as ApiInvoker).invoke(id!!, instant) as pg.i<*>
        }

        // Completion becomes NoneResult and errors become a ResultLambdas(6) value, so a result is
        // emitted either way.
        21 -> ((captured as DbQueryReference).invoke(v as DbFavouritesSettings) as pg.a_2).toSingleDefault(NoneResult)
            .onErrorReturn(ResultLambdas(6))

        22 -> (captured as DbQueryReference).invoke(v as Long) as pg.i<*>

        23 -> (captured as DbQueryReference).invoke(v as Long) as pg.i<*>

        24 -> ((captured as DbQueryReference).invoke(v as Long) as pg.a_2).toSingle(CompletableLambdas(2))

        // Like case 24, this uses CompletableLambdas(2) but ignores v and calls the supplier with
        // no arguments.
        25 -> {
            v as Unit
            ((captured as ActionSupplier).invoke() as pg.a_2).toSingle(CompletableLambdas(2))
        }

        26 -> ((captured as DbQueryReference).invoke(v as String) as pg.p_2<*>)
            .map(TokenCheckMapper(TokenCheckLambdas(17), 21))
            .onErrorReturn(ResultLambdas(20))

        // Same shape as case 21, for perfect-score settings.
        27 -> ((captured as DbQueryReference).invoke(v as DbPerfectScoreSettings) as pg.a_2).toSingleDefault(NoneResult)
            .onErrorReturn(ResultLambdas(22))

        else -> (captured as DbQueryReference).invoke(v as Long) as pg.i<*>
    }
}
