package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.errorResultOf
import app.result.ActionResult
import app.result.ClubHolder
import app.result.EmptyInput
import app.result.ErrorResult
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.GenerateQrCodeResponse
import com.talsatro.nortevan.data.QrCode
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.Flowable
import io.reactivex.Notification
import io.reactivex.Scheduler
import io.reactivex.Single

/*
 * The reads and calls of the check-in QR code flow (createCheckInQrEpics), whose streams carry
 * untyped items: each request, answer and lookup is read here under the name the flow gives it.
 */

/** The request of a (request, token) pair that skipUntilOther gives. */
operator fun Any.component1(): Any? = (this as Pair<*, *>).first

/** The token of a (request, token) pair that skipUntilOther gives. */
operator fun Any.component2(): Any? = (this as Pair<*, *>).second

/** Runs one QR code call with the two parts of [request] (the token and the club); see [answered]. */
fun ((Any?, Any?) -> Any?).generateQrCode(request: Any?, scheduler: Scheduler? = null): Single<Any> {
    val (first, second) = request as Pair<*, *>
    return answered(Single.defer { this(first, second) as Single<*> }, scheduler)
}

/**
 * Runs one QR code call with the three parts of [request]: the token, the club and the family
 * member, or the club, the member and the time of a code built on the device; see [answered].
 */
fun ((Any?, Any?, Any?) -> Any?).generateQrCode(request: Any?, scheduler: Scheduler? = null): Single<Any> {
    val (first, second, third) = request as Triple<*, *, *>
    return answered(Single.defer { this(first, second, third) as Single<*> }, scheduler)
}

/**
 * The answer of a QR code call, on [scheduler] when one is given: the code and how long it is
 * valid as an [ActionResult], or the failure as an [ErrorResult].
 */
private fun answered(call: Single<*>, scheduler: Scheduler?): Single<Any> =
    (if (scheduler != null) call.subscribeOn(scheduler) else call)
        .map<Any> { (it as GenerateQrCodeResponse).let { answer -> ActionResult(QrCode(answer.code, answer.validTimeInSeconds)) } }
        .onErrorReturn { error -> errorResultOf(error) }

/** The club a generate request (the member's or a family member's) is for; null for anything else. */
val Any?.clubId: Long?
    get() = when (this) {
        is AppEvent.User.CheckInUserGenerateQrCode -> clubId
        is AppEvent.User.CheckInFamilyMemberGenerateQrCode -> clubId
        else -> null
    }

/**
 * The member's id in the club's system (the selected remote account's remoteId), which the code
 * built on the device carries, in one materialized item of the remote accounts; [EmptyInput] when
 * no account is selected, or the accounts stream failed or ended.
 */
val Notification<*>.clubHolder: Any
    get() {
        val accounts = (value as? OptionalValue<*>)?.value as? List<*>
        return accounts?.filterIsInstance<RemoteAccountDetails>()?.firstOrNull { it.isSelected }?.remoteId ?: EmptyInput(null)
    }

/** The club of the generate request that a recoverable failure answers, which the club lookup reads. */
val Any.correlationId: Any
    get() = clubId!!

/** The family member a family member request is for. */
val Any?.familyMemberId: Long?
    get() = (this as? AppEvent.User.CheckInFamilyMemberGenerateQrCode)?.relationId

/**
 * Looks the club [request] (a club id) up in the database: a [ClubHolder] with the club, or
 * [EmptyInput] with the request when the database has no such club.
 */
@Suppress("UNCHECKED_CAST")
fun ei.b_2<Any, Any?>.query(request: Any): Single<Any> =
    (invoke(request) as Flowable<List<DbClub>>).firstOrError()
        .map<Any> { clubs -> clubs.firstOrNull()?.let { ClubHolder(it) } ?: EmptyInput(request) }

/** A failed QR code call that nobody retries, as the failure the screen shows. */
fun checkInQrCodeFetchErrorRequest(error: ErrorResult): FetchDataResult.Failure<Nothing> =
    FetchDataResult.Failure(error.message, error.throwable, error.code, false)
