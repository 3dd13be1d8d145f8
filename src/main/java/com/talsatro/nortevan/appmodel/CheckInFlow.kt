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
import results.Success
import rx.filterPresent
import rx.replayLast
import rx.shareEvents
import rx.withLatest

/**
 * Builds the QR check-in model for the user and for family members, with results, busy state and
 * an error route.
 */
object CheckInFlow {

	@JvmStatic
	fun buildCheckInModel(
			events: dg.e_2<AppEvent>,
			tokenS: pg.g_2<TokenI>,
			appInstallationIdS: pg.g_2<*>,
			checkInForUser: ApiInvoker,
			checkInForFamilyMember: ApiInvoker,
			scheduler: pg.o_2
	): CheckInScanQrCodeAppModelOutput {

		val installationIdSuccessS = appInstallationIdS.F(Success::class.java)
		val installationIdS = dh.f0_2(installationIdSuccessS, CheckInFunctionAdapter(AppModelMappers(10), 17), 3).replayLast()
		// The FetchError branch is read twice: once as a request input and once for the error
		// route.
		val installationIdErrorS = appInstallationIdS.F(FetchError::class.java).replayLast()
		// Both the mapped id and the mapped FetchError feed this stream. Check-in requests are
		// combined with whichever of them arrived.
		val installationIdOrMissingS = pg.g_2.B(installationIdS, dh.f0_2(installationIdErrorS, CheckInFunctionAdapter(AppModelMappers(14), 22), 3))

		// check-in of the user
		val userCheckInEventS = events.F(AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser::class.java)
		// User check-ins are shared because they feed both the request and the started count.
		val userCheckInS = dh.f0_2(userCheckInEventS, CheckInFunctionAdapter(AppModelMappers(16), 23), 3).shareEvents()
		val userCheckInRequestS = userCheckInS.O(tokenS, installationIdOrMissingS, CheckInFunctionAdapter(RequestCombiners(1), 26))
		// User results are read for Completed, Rejected and the finished count.
		val userCheckInResultS = dh.f0_2(userCheckInRequestS, CheckInFunctionAdapter(ScheduledApiCall(7, scheduler, checkInForUser), 27), 1).shareEvents()
		val userCompletedS = dh.f0_2(userCheckInResultS.F(Completed::class.java), CheckInFunctionAdapter(AppModelMappers(17), 24), 3).shareEvents()
		val userRejectedS = dh.f0_2(userCheckInResultS.F(Rejected::class.java), CheckInFunctionAdapter(AppModelMappers(18), 25), 3).shareEvents()

		// check-in of a family member
		val familyCheckInS = events.F(AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember::class.java).withLatest(installationIdOrMissingS,
				AppModelMappers(15)).shareEvents()
		val familyCheckInRequestS = familyCheckInS.P(tokenS, CheckInFunctionAdapter(AppModelLambdas(7), 28))
		val familyCheckInResultS = dh.f0_2(familyCheckInRequestS, CheckInFunctionAdapter(ScheduledApiCall(8, scheduler, checkInForFamilyMember), 29), 1).shareEvents()
		val familyCompletedS = dh.f0_2(familyCheckInResultS.F(Completed::class.java), AppModelFunctionAdapter(AppModelMappers(19), 2), 3).shareEvents()
		// Completed and rejected outcomes of both check-in kinds all go to the same results
		// stream.
		val checkInResultsS = pg.g_2.A(userCompletedS, userRejectedS, familyCompletedS,
				dh.f0_2(familyCheckInResultS.F(Rejected::class.java), AppModelFunctionAdapter(AppModelMappers(25), 6), 3).shareEvents())

		// counts the check-ins in progress to tell whether the screen is busy
		val userStartedS = dh.f0_2(userCheckInS, AppModelFunctionAdapter(AppModelMappers(26), 7), 3)
		val userFinishedS = dh.f0_2(userCheckInResultS, AppModelFunctionAdapter(AppModelMappers(27), 8), 3)
		val familyStartedS = dh.f0_2(familyCheckInS, CheckInFunctionAdapter(AppModelMappers(11), 18), 3)
		val pendingChangesS = pg.g_2.A(userStartedS, userFinishedS, familyStartedS, dh.f0_2(familyCheckInResultS, CheckInFunctionAdapter(AppModelMappers(12), 19), 3))
		// The count starts at 0 and changes on start and finish events of both user and family
		// check-ins.
		val pendingCountS = pendingChangesS.G(0, CheckInFunctionAdapter(AppModelLambdas(6), 20))
		// busyS is given false before any count arrives.
		val busyS = dh.f0_2(pendingCountS, CheckInFunctionAdapter(AppModelMappers(13), 21), 3).I(false).replayLast()

		// Only installation id errors route to an error screen. Rejected check-ins go to the
		// results stream instead.
		val errorRouteS = dh.f0_2(installationIdErrorS, FunctionAdapter(StreamMappers.checkInErrorMapper, 0), 3).filterPresent()
		return CheckInScanQrCodeAppModelOutput(CheckInStreams(checkInResultsS, busyS), errorRouteS)
	}
}
