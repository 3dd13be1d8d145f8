/*
 * Builds the QR-code check-in model for the user and for family members. The installation id, or a
 * value mapped from its fetch error, is joined with the latest token so that each check-in event
 * becomes an API call run on the given scheduler. Completed and rejected results of both calls are
 * merged into one results stream. A running count of started and finished calls drives a busy
 * flag. A failed installation-id fetch also becomes an error route.
 */
package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.data.repo.TokenI
import app.output.ApiInvoker
import output.AppModelFunctionAdapter
import output.AppModelLambdas
import output.AppModelMappers
import output.CheckInFunctionAdapter
import app.output.CheckInScanQrCodeAppModelOutput
import output.CheckInStreams
import output.FunctionAdapter
import output.RequestCombiners
import output.ScheduledApiCall
import output.StreamMappers
import results.Completed
import results.FetchError
import results.Rejected
import com.talsatro.nortevan.appresult.FetchDataResult.Success
import rx.filterPresent
import rx.replayLast
import rx.shareEvents
import rx.withLatest
import io.reactivex.Observable

object CheckInFlow {

	/**
	 * Check-in events that arrive before the token and the installation-id stream have both
	 * emitted are dropped by withLatestFrom, not queued.
	 */
	@JvmStatic
	fun buildCheckInModel(
			events: dg.e_2<AppEvent>,
			tokenS: pg.g_2<TokenI>,
			appInstallationIdS: pg.g_2<*>,
			checkInForUser: ApiInvoker,
			checkInForFamilyMember: ApiInvoker,
			scheduler: pg.o_2
	): CheckInScanQrCodeAppModelOutput {

		val installationIdSuccessS = appInstallationIdS.ofType(Success::class.java)
		val installationIdS = installationIdSuccessS.map(CheckInFunctionAdapter(AppModelMappers(10), 17)).replayLast()
		// The merged id stream and the error route both read this single error stream.
		val installationIdErrorS = appInstallationIdS.ofType(FetchError::class.java).replayLast()
		val installationIdOrMissingS = Observable.merge(installationIdS, installationIdErrorS.map(CheckInFunctionAdapter(AppModelMappers(14), 22)))

		// check-in of the user
		val userCheckInEventS = events.ofType(AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser::class.java)
		val userCheckInS = userCheckInEventS.map(CheckInFunctionAdapter(AppModelMappers(16), 23)).shareEvents()
		// withLatestFrom needs one emission from both tokenS and installationIdOrMissingS; until
		// then, user check-in taps produce no request.
		val userCheckInRequestS = userCheckInS.withLatestFrom(tokenS, installationIdOrMissingS, CheckInFunctionAdapter(RequestCombiners(1), 26))
		// flatMapSingle lets calls overlap: a second tap while one call is pending starts another
		// call, and every result is kept in order of completion.
		val userCheckInResultS = userCheckInRequestS.flatMapSingle(CheckInFunctionAdapter(ScheduledApiCall(7, scheduler, checkInForUser), 27)).shareEvents()
		// Only Completed and Rejected results reach the results stream; any other result type from
		// the call is dropped here.
		val userCompletedS = userCheckInResultS.ofType(Completed::class.java).map(CheckInFunctionAdapter(AppModelMappers(17), 24)).shareEvents()
		val userRejectedS = userCheckInResultS.ofType(Rejected::class.java).map(CheckInFunctionAdapter(AppModelMappers(18), 25)).shareEvents()

		// check-in of a family member
		val familyCheckInS = events.ofType(AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember::class.java).withLatest(installationIdOrMissingS,
				AppModelMappers(15)).shareEvents()
		// The family path attaches the installation id first through withLatest and then the
		// token, while the user path takes both in one step.
		val familyCheckInRequestS = familyCheckInS.withLatestFrom(tokenS, CheckInFunctionAdapter(AppModelLambdas(7), 28))
		val familyCheckInResultS = familyCheckInRequestS.flatMapSingle(CheckInFunctionAdapter(ScheduledApiCall(8, scheduler, checkInForFamilyMember), 29)).shareEvents()
		val familyCompletedS = familyCheckInResultS.ofType(Completed::class.java).map(AppModelFunctionAdapter(AppModelMappers(19), 2)).shareEvents()
		// User and family outcomes share one stream, so the screen cannot tell them apart except
		// by what the mappers put in each value.
		val checkInResultsS = Observable.merge(userCompletedS, userRejectedS, familyCompletedS,
				familyCheckInResultS.ofType(Rejected::class.java).map(AppModelFunctionAdapter(AppModelMappers(25), 6)).shareEvents())

		// counts the check-ins in progress to tell whether the screen is busy
		val userStartedS = userCheckInS.map(AppModelFunctionAdapter(AppModelMappers(26), 7))
		val userFinishedS = userCheckInResultS.map(AppModelFunctionAdapter(AppModelMappers(27), 8))
		val familyStartedS = familyCheckInS.map(CheckInFunctionAdapter(AppModelMappers(11), 18))
		val pendingChangesS = Observable.merge(userStartedS, userFinishedS, familyStartedS, familyCheckInResultS.map(CheckInFunctionAdapter(AppModelMappers(12), 19)))
		// scan first emits the seed 0, then one running value for each started or finished change,
		// so the count is defined before any check-in.
		val pendingCountS = pendingChangesS.scan(0, CheckInFunctionAdapter(AppModelLambdas(6), 20))
		// startWith(false) makes false the first busy value, ahead of the value mapped from the
		// seed.
		val busyS = pendingCountS.map(CheckInFunctionAdapter(AppModelMappers(13), 21)).startWith(false).replayLast()

		// Only installation-id fetch errors become routes; rejected or failed check-ins show up in
		// the results stream instead.
		val errorRouteS = installationIdErrorS.map(FunctionAdapter(StreamMappers.checkInErrorMapper, 0)).filterPresent()
		return CheckInScanQrCodeAppModelOutput(CheckInStreams(checkInResultsS, busyS), errorRouteS)
	}
}
