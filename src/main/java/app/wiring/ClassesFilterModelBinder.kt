/*
 * Builds the classes-filter screen's model and its event stream from the app's output streams and
 * the screen's input events. Two relays hold the state. filterState starts as an empty list and is
 * overwritten by club, clear, category, date and restore actions. pendingFilter is fed by the
 * saved filter, by restores, and by trainer, class-type and category picks. Club classes and
 * filter options are derived from the classes and the selected club. The final model combines them
 * with both relays, the user location, the online state and the class filter, then adds club rows
 * and favourites.
 */
package app.wiring

import app.output.AppModelOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import app.support.selectedClub
import app.wiring.readers.g4.*
import app.wiring.readers.g2.availableLocationsS
import app.navigation.bindTo
import app.navigation.publishShare
import app.navigation.replayShare
import app.navigation.takeLatestFrom
import app.navigation.withLatestPairFrom
import app.classes.filter.ApplyFilter
import app.classes.filter.ClassesFilterModel
import app.classes.filter.ClearFilter
import app.classes.filter.OpenFilter
import app.classes.filter.RestoreFilter
import app.classes.filter.SelectCategory
import app.classes.filter.SelectClassType
import app.classes.filter.SelectClub
import app.classes.filter.SelectDates
import app.classes.filter.SelectTrainer

/**
 * Kotlin function-reference wrapper with arity 2, so the binder can be passed as a two-argument
 * function of the app output and the input events; the companion's instance is the object that
 * gets passed around.
 */
class ClassesFilterModelBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
	FunctionReferenceImpl(arity, owner, name, signature, flags),
	(AppModelOutput, pg.g_2<Any>) -> Any? {
	companion object {
		@JvmField
		val instance = ClassesFilterModelBinder(
			2,
			ClassesFilterModel::class.java,
			"classesFilterModel",
			"classesFilterModel(Lcom/talsatro/nortevan/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
			1
		)
	}

	/**
	 * Each call creates its own relays, so separate calls never share filter state.
	 */
	override fun invoke(output: AppModelOutput, input: pg.g_2<Any>): Pair<pg.g_2<*>, pg.g_2<*>> {
		val classes = output.classes
		val classesS = classes.classesS
		val datesS = output.calendar.datesS
		val classFilterS = classes.classFilterS
		val clubsS = output.account.clubsS
		val userLocationS = output.availableLocationsS
		val isOnlineS = output.isOnlineS
		val savedFilterS = output.filters.savedFilterS

		// Seeded with an empty list, so subscribers, including the final combineLatest, get a
		// value before any user action.
		val filterState = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(emptyList<Any?>())
		// Has no initial value, so the final combineLatest emits nothing until something is bound
		// into it, the saved filter being the first source wired here.
		val pendingFilter = com.jakewharton.rxrelay2.BehaviorRelay.create<Any>()
		savedFilterS.bindTo(pendingFilter)

		// Several streams below read openFilterS: openedFilterS, openWithAppliedS and the events
		// merge.
		val openFilterS = input.ofType(OpenFilter::class.java).map(p8.e_2(8, p6.a_2(8))).publishShare()
		val restoreFilterS = input.ofType(RestoreFilter::class.java).publishShare()
		// A restore copies the latest saved filter into pendingFilter; the same restore also
		// resets filterState from the current dates and options further down.
		restoreFilterS.takeLatestFrom(savedFilterS).bindTo(pendingFilter)

		// Emits only after both the classes and the selected club have emitted, then again
		// whenever either changes.
		val clubClasses = io.reactivex.Observable.combineLatest(classesS, clubsS.selectedClub(), ub.e_2(27))
		val identity = io.reactivex.internal.functions.Functions.identity<Any?>()
		val equality = io.reactivex.internal.functions.ObjectHelper.equalsPredicate<Any?>()
		// distinct until changed
		val clubClassesS = clubClasses.distinctUntilChanged().replayShare()
		val filterOptionsS = clubClassesS.map(p8.e_2(17, p6.a_2(15))).replayShare()
		// A tapped club row replaces that club's earlier choice in filterState.
		input.ofType(SelectClub::class.java).withLatestPairFrom(filterState).map(p8.e_2(26, p6.a_2(26))).bindTo(filterState)
		input.ofType(ClearFilter::class.java).map(p8.e_2(19, p6.a_2(19))).bindTo(filterState)

		val categoryS = input.ofType(SelectCategory::class.java).map(p8.e_2(20, p6.a_2(20))).publishShare()
		val trainerS = input.ofType(SelectTrainer::class.java).map(p8.e_2(21, p6.a_2(21))).publishShare()
		val classTypeS = input.ofType(SelectClassType::class.java).map(p8.e_2(18, p6.a_2(13))).publishShare()

		// Category picks go down two branches split by predicates: one writes filterState
		// directly, the other first reads the latest class filter and writes the mapped result.
		categoryS.filter(p8.e_2(22, p6.a_2(22))).map(p8.e_2(23, p6.a_2(23))).bindTo(filterState)
		(
			categoryS.filter(p8.e_2(24, p6.a_2(24))).takeLatestFrom(classFilterS)).map(
			p8.e_2(7, p6.a_2(25)),
		).bindTo(filterState)

		// Pairs the calendar dates with the filter options; nothing emits until both have a value.
		val datesWithOptions = io.reactivex.Observable.combineLatest(datesS, filterOptionsS, ef.a_2(28))
		val datesWithOptionsS = datesWithOptions.distinctUntilChanged().replayShare()
		restoreFilterS.takeLatestFrom(datesWithOptionsS).bindTo(filterState)

		val selectedDatesS = input.ofType(SelectDates::class.java).map(p8.e_2(9, p6.a_2(9))).withLatestPairFrom(filterState)
		selectedDatesS.map(p8.e_2(10, p6.a_2(10))).bindTo(filterState)
		trainerS.withLatestPairFrom(pendingFilter).map(p8.e_2(11, p6.a_2(11))).bindTo(pendingFilter)
		classTypeS.withLatestPairFrom(pendingFilter).map(p8.e_2(12, p6.a_2(12))).bindTo(pendingFilter)
		categoryS.withLatestPairFrom(pendingFilter).map(p8.e_2(13, p6.a_2(14))).bindTo(pendingFilter)

		val openedFilterS = openFilterS.takeLatestFrom(pendingFilter).map(p8.e_2(14, p6.a_2(16))).publishShare()
		// Merges the date/option-derived value with every filterState change, so an ApplyFilter
		// reads whichever of the two arrived last.
		val currentFilterS = io.reactivex.Observable.merge(dh.n0_2(datesWithOptionsS, 3), filterState).replayShare()
		// Emits on every filterState change and on each ApplyFilter.
		val appliedFilterS = io.reactivex.Observable.merge(
			filterState,
			input.ofType(ApplyFilter::class.java).takeLatestFrom(currentFilterS).publishShare()
		)
		val openWithAppliedS = openFilterS.takeLatestFrom(appliedFilterS.map(p8.e_2(15, p6.a_2(17))))
		// All three open-related streams end up in one shared event stream, in arrival order.
		val events = io.reactivex.Observable.merge(
			openFilterS.map(p8.e_2(16, p6.a_2(18))),
			openWithAppliedS,
			openedFilterS
		).publishShare()

		// combineLatest emits only once all six sources have a value, so pendingFilter and
		// userLocationS must both have emitted before any model appears.
		val model = io.reactivex.Observable.combineLatest(clubClassesS, filterState, userLocationS, isOnlineS, classFilterS, pendingFilter, gf.b_2(28))
		val clubRows = app.classes.filter.withClubRows(model, output.clubs.currentFullListS, userLocationS, output.unitsS, output.clubs.favouriteClubS, output.favouritesSettings.settingsS)
		// The result of withFavourites is returned unchanged.
		return app.classes.filter.withFavourites(input, clubRows, output.favouritesSettings.settingsS, events)
	}
}
