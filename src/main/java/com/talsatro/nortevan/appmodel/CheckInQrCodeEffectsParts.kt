package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.DbQueryReference
import app.result.ActionResult
import app.result.ClubHolder
import app.result.EmptyInput
import app.result.ErrorResult
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbClub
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

/**
 * Runs one QR code call: a (value, request) pair or triple is handed to the call as its two
 * arguments, any other request as its only one. The answer becomes an [ActionResult]; a failure
 * becomes an [ErrorResult] whose correlation id is [request], so the flow can look it up again.
 */
@Suppress("UNCHECKED_CAST")
fun ((Any?, Any?) -> Any?).generateQrCode(request: Any?, scheduler: Scheduler? = null): Single<Any> {
    val (first, second) = when (request) {
        is Pair<*, *> -> request.first to request.second
        is Triple<*, *, *> -> request.first to request.second
        else -> request to null
    }
    val call = Single.defer { this(first, second) as Single<Any> }
    return (if (scheduler != null) call.subscribeOn(scheduler) else call)
        .map<Any> { ActionResult(it) }
        .onErrorReturn { error ->
            ErrorResult(error.message, error, if (error is java.io.IOException) "timeout" else "ApiError", request)
        }
}

/** The club id a request or a club carries; null for anything else. */
val Any.clubId: Long?
    get() = when (this) {
        is AppEvent.User.CheckInUserGenerateQrCode -> clubId
        is AppEvent.User.CheckInFamilyMemberGenerateQrCode -> clubId
        is DbClub -> id
        is ActionResult -> value?.clubId
        is ClubHolder -> value?.clubId
        else -> null
    }

/**
 * The club of [clubId] among these club holders (a list of clubs, or one club) as a found lookup
 * ([ClubHolder]), or [EmptyInput] with the id when none has it.
 */
fun Any?.of(clubId: Long?): Any {
    val clubs = (this as? Iterable<*>) ?: listOfNotNull(this)
    val club = clubs.firstOrNull { it != null && it.clubId == clubId }
    return if (clubId != null && club != null) ClubHolder(club) else EmptyInput(clubId)
}

/**
 * The remote accounts of one materialized item as a found lookup ([ClubHolder]), or [EmptyInput]
 * when there are none or the accounts stream failed or ended.
 */
val Notification<*>.clubHolder: Any
    get() {
        val accounts = (value as? OptionalValue<*>)?.value
        return if (accounts != null) ClubHolder(accounts) else EmptyInput(null)
    }

/** The request to look up again for a recoverable error: its correlation id, or the request itself. */
val Any.correlationId: Any
    get() = if (this is ErrorResult) correlationId ?: this else this

/** The family member a family member request is for. */
val Any?.familyMemberId: Long?
    get() = (this as? AppEvent.User.CheckInFamilyMemberGenerateQrCode)?.relationId

/**
 * Looks [request] up in the local data: what is found becomes a [ClubHolder]; nothing found gives
 * [EmptyInput] with the request, to be sent again as it was.
 */
fun DbQueryReference.query(request: Any): Single<Any> =
    Single.fromCallable { OptionalValue(invoke(request)) }
        .flatMap { found ->
            when (val value = found.value) {
                is Single<*> -> value.map<Any> { it }
                is Flowable<*> -> value.firstElement().map<Any> { it }.toSingle(EmptyInput(request))
                null -> Single.just<Any>(EmptyInput(request))
                else -> Single.just(value)
            }
        }
        .map { if (it is EmptyInput || it is OptionalValue<*> && it.value == null) EmptyInput(request) else ClubHolder(it) }

/** A failed QR code call that nobody retries, as the failure the screen shows. */
fun checkInQrCodeFetchErrorRequest(error: ErrorResult): FetchDataResult.Failure<Nothing> =
    FetchDataResult.Failure(error.message, error.throwable, error.code, false)
