/*
 * Builds the club-choice model from user events, the remote accounts and the club list. A products
 * club id and a trainers club id each come from a user choice, from a default built from the given
 * id and the accounts' club ids, or from the accounts' club ids directly. Each id is then looked
 * up in the clubs to give the chosen club. Both club streams go out together with a navigation
 * stream that merges club-change signals with whatever each logout event is flat-mapped to.
 */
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
import io.reactivex.Observable

object AccountsFlow {

	/**
	 * Wires every stream once per call; a null club id still yields a default stream, because
	 * defaultClubIdS replaces it with -1.
	 */
	@JvmStatic
	fun buildAccountsModel(
			events: dg.e_2<AppEvent>,
			remoteAccountsS: pg.g_2<*>,
			clubsS: pg.g_2<*>,
			logoutS: pg.g_2<*>,
			productsClubId: Long?,
			trainersClubId: Long?
	): ChooseClubAppModelOutput {

		val trainersChooseClubS = events.ofType(AppEvent.User.Trainers.ChooseClub::class.java)
		val trainersClubIdChosenS = trainersChooseClubS.map(AppModelFunctionAdapter(AppModelMappers(28), 11)).shareEvents()
		val showProductS = events.ofType(AppEvent.User.Products.ShowProduct::class.java).map(AppModelFunctionAdapter(ProductsMappers(0), 12)).shareEvents()
		val productsChooseClubS = events.ofType(AppEvent.User.Products.ChooseClub::class.java)
		// Showing a product and choosing a products club both feed the same products club id; only
		// the choose-club branch is passed through replayLast before the merge.
		val productsClubIdChosenS = Observable.merge(showProductS, productsChooseClubS.map(AppModelFunctionAdapter(ProductsMappers(1), 13)).replayLast()).shareEvents()

		val accountsS = remoteAccountsS.accountValues().replayLast().filterPresent()
		val accountClubIdsS = accountsS.map(AppModelFunctionAdapter(ProductsMappers(2), 14))
		// Identical consecutive club-id results are dropped, so an accounts update that leaves the
		// club ids unchanged does not re-run the defaults or the club lookups.
		val distinctAccountClubIdsS = accountClubIdsS.distinctUntilChanged().replayLast()
		// Each section gets its own default from its own given club id, and both read the same
		// de-duplicated account club ids.
		val trainersDefaultClubIdS = defaultClubIdS(trainersClubId, distinctAccountClubIdsS).replayLast()
		val productsDefaultClubIdS = defaultClubIdS(productsClubId, distinctAccountClubIdsS).replayLast()
		// Three sources interleave here, so the trainers id is whichever of the user choice, the
		// default or the account-derived value emitted last.
		val trainersClubIdS = Observable.merge(trainersClubIdChosenS, trainersDefaultClubIdS, dh.n0_2(distinctAccountClubIdsS, 2)).replayLast()
		val productsClubIdS = Observable.merge(productsClubIdChosenS, productsDefaultClubIdS, dh.n0_2(distinctAccountClubIdsS, 2))
		// Only the products id is de-duplicated before the club lookup; the trainers side is
		// de-duplicated afterwards, on the combined club value.
		val distinctProductsClubIdS = productsClubIdS.distinctUntilChanged().replayLast()

		// the chosen club is looked up in the list of clubs, empty until it is found
		val productsClubS = Observable.combineLatest(distinctProductsClubIdS, clubsS, ClubsCombiners(2)).startWith(OptionalValue(null)).replayLast()
		// combineLatest waits for both an id and the clubs, so startWith puts an empty value first
		// and subscribers see something before the lookup can run.
		val trainersClubWithClubsS = Observable.combineLatest(trainersClubIdS, clubsS, ClubsCombiners(3)).startWith(OptionalValue(null))
		val trainersClubS = trainersClubWithClubsS.distinctUntilChanged(AppModelFunctionAdapter(AppModelLambdas(9), 15)).replayLast()
		val chooseClubStreams = ChooseClubStreams(productsClubS, trainersClubS)

		val productsRoutes = ProductsClubRoutes
		val productsClubChangedS = distinctProductsClubIdS.map(ClubsMappers(24))
		val trainersRoutes = TrainersClubRoutes
		val trainersClubChangedS = trainersClubIdS.map(ClubsMappers(25))
		// Products navigation follows the de-duplicated id, while trainers navigation follows
		// every trainers id, repeats included.
		val navigationS = Observable.merge(trainersClubChangedS, productsClubChangedS, logoutS.flatMap(AppModelFunctionAdapter(AppModelMappers(29), 9))).shareEvents()
		return ChooseClubAppModelOutput(chooseClubStreams, navigationS)
	}

	// The given club id (-1 when there is none) zipped with the accounts' club ids.
	@JvmStatic
	fun <T : Any> defaultClubIdS(clubId: Long?, accountClubIdsS: Observable<T>) =
			Observable.zip(Observable.just(clubId ?: -1L), dh.n0_2(accountClubIdsS, 3), AppModelFunctionAdapter(AppModelLambdas(8), 10))
}
