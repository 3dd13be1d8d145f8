package com.talsatro.nortevan.appmodel

import accounts.accountValues
import output.AppModelFunctionAdapter
import output.AppModelLambdas
import output.AppModelMappers
import app.output.ChooseClubAppModelOutput
import output.ChooseClubStreams
import output.ClubsCombiners
import output.ClubsMappers
import output.ProductsClubRoutes
import output.ProductsMappers
import output.TrainersClubRoutes
import app.navigation.OptionalValue
import rx.filterPresent
import rx.replayLast
import rx.shareEvents

/**
 * Resolves the club chosen for products and for trainers, and builds navigation on club changes
 * and logout.
 */
object AccountsFlow {

	@JvmStatic
	fun buildAccountsModel(
			events: dg.e_2<AppEvent>,
			remoteAccountsS: pg.g_2<*>,
			clubsS: pg.g_2<*>,
			logoutS: pg.g_2<*>,
			productsClubId: Long?,
			trainersClubId: Long?
	): ChooseClubAppModelOutput {

		val trainersChooseClubS = events.F(AppEvent.User.Trainers.ChooseClub::class.java)
		val trainersClubIdChosenS = dh.f0_2(trainersChooseClubS, AppModelFunctionAdapter(AppModelMappers(28), 11), 3).shareEvents()
		val showProductS = dh.f0_2(events.F(AppEvent.User.Products.ShowProduct::class.java), AppModelFunctionAdapter(ProductsMappers(0), 12), 3).shareEvents()
		val productsChooseClubS = events.F(AppEvent.User.Products.ChooseClub::class.java)
		// A products club id comes either from ShowProduct or from a products ChooseClub event.
		val productsClubIdChosenS = pg.g_2.B(showProductS, dh.f0_2(productsChooseClubS, AppModelFunctionAdapter(ProductsMappers(1), 13), 3).replayLast()).shareEvents()

		// Account values that are absent are dropped before their club ids are read.
		val accountsS = remoteAccountsS.accountValues().replayLast().filterPresent()
		val accountClubIdsS = dh.f0_2(accountsS, AppModelFunctionAdapter(ProductsMappers(2), 14), 3)
		val identity = wg.c_2.a
		val equality = wg.c_2.g
		// The distinct club ids are shared by both default streams and both club id streams.
		val distinctAccountClubIdsS = dh.p_2(accountClubIdsS, identity, equality, 0).replayLast()
		val trainersDefaultClubIdS = defaultClubIdS(trainersClubId, distinctAccountClubIdsS).replayLast()
		val productsDefaultClubIdS = defaultClubIdS(productsClubId, distinctAccountClubIdsS).replayLast()
		// The trainers club id has three sources: an explicit choice, the default, and the account
		// club ids.
		val trainersClubIdS = pg.g_2.C(trainersClubIdChosenS, trainersDefaultClubIdS, dh.n0_2(distinctAccountClubIdsS, 2)).replayLast()
		val productsClubIdS = pg.g_2.C(productsClubIdChosenS, productsDefaultClubIdS, dh.n0_2(distinctAccountClubIdsS, 2))
		val distinctProductsClubIdS = dh.p_2(productsClubIdS, identity, equality, 0).replayLast()

		// the chosen club is looked up in the list of clubs, empty until it is found
		val productsClubS = pg.g_2.l(distinctProductsClubIdS, clubsS, ClubsCombiners(2)).I(OptionalValue(null)).replayLast()
		// The trainers lookup starts from an empty OptionalValue, the same as the products lookup
		// above.
		val trainersClubWithClubsS = pg.g_2.l(trainersClubIdS, clubsS, ClubsCombiners(3)).I(OptionalValue(null))
		// The trainers club is deduplicated with AppModelLambdas(9) instead of the shared
		// equality.
		val trainersClubS = dh.p_2(trainersClubWithClubsS, identity, AppModelFunctionAdapter(AppModelLambdas(9), 15), 0).replayLast()
		val chooseClubStreams = ChooseClubStreams(productsClubS, trainersClubS)

		val productsRoutes = ProductsClubRoutes
		val productsClubChangedS = dh.f0_2(distinctProductsClubIdS, ClubsMappers(24), 3)
		val trainersRoutes = TrainersClubRoutes
		val trainersClubChangedS = dh.f0_2(trainersClubIdS, ClubsMappers(25), 3)
		// Navigation comes from a trainers club change, a distinct products club change, or
		// logout.
		val navigationS = pg.g_2.C(trainersClubChangedS, productsClubChangedS, logoutS.r(AppModelFunctionAdapter(AppModelMappers(29), 9))).shareEvents()
		return ChooseClubAppModelOutput(chooseClubStreams, navigationS)
	}

	// The given club id (-1 when there is none) zipped with the accounts' club ids.
	@JvmStatic
	fun <T : Any> defaultClubIdS(clubId: Long?, accountClubIdsS: cg.c_2<T>) =
			pg.g_2.Q(pg.g_2.w(clubId ?: -1L), dh.n0_2(accountClubIdsS, 3), AppModelFunctionAdapter(AppModelLambdas(8), 10))
}
