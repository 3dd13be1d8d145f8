package app.wiring

import app.output.AppModelOutput
import kotlin.jvm.internal.FunctionReferenceImpl
import app.support.selectedClub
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

class ClassesFilterModelBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
	FunctionReferenceImpl(arity, owner, name, signature, flags),
	(AppModelOutput, pg.g_2<Any>) -> Pair<pg.g_2<*>, pg.g_2<*>> {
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

	override fun invoke(output: AppModelOutput, input: pg.g_2<Any>): Pair<pg.g_2<*>, pg.g_2<*>> {
		val classes = output.classes
		val classesS = classes.classesS
		val datesS = output.calendar.datesS
		val classFilterS = classes.classFilterS
		val clubsS = output.account.clubsS
		val userLocationS = output.userLocationS
		val isOnlineS = output.isOnlineS
		val savedFilterS = output.filters.savedFilterS

		// filterState is the applied filter. pendingFilter is the one being edited; it starts
		// unseeded and takes every saved filter.
		val filterState = dg.c_2.R(rh.s_2.X)
		val pendingFilter = dg.c_2<Any>()
		savedFilterS.bindTo(pendingFilter)

		// Shared because OpenFilter drives three chains below.
		val openFilterS = dh.f0_2(input.F(OpenFilter::class.java), p8.e_2(8, p6.a_2(8)), 3).publishShare()
		val restoreFilterS = input.F(RestoreFilter::class.java).publishShare()
		// A restore pushes the latest saved filter back into pendingFilter.
		restoreFilterS.takeLatestFrom(savedFilterS).bindTo(pendingFilter)

		val clubClasses = pg.g_2.l(classesS, clubsS.selectedClub(), ub.e_2(27))
		val identity = wg.c_2.a
		val equality = wg.c_2.g
		// distinct until changed
		val clubClassesS = dh.p_2(clubClasses, identity, equality, 0).replayShare()
		val filterOptionsS = dh.f0_2(clubClassesS, p8.e_2(17, p6.a_2(15)), 3).replayShare()
		// Choosing a club rebuilds filterState from the latest options.
		input.F(SelectClub::class.java).takeLatestFrom(filterOptionsS).bindTo(filterState)
		dh.f0_2(input.F(ClearFilter::class.java), p8.e_2(19, p6.a_2(19)), 3).bindTo(filterState)

		val categoryS = dh.f0_2(input.F(SelectCategory::class.java), p8.e_2(20, p6.a_2(20)), 3).publishShare()
		val trainerS = dh.f0_2(input.F(SelectTrainer::class.java), p8.e_2(21, p6.a_2(21)), 3).publishShare()
		val classTypeS = dh.f0_2(input.F(SelectClassType::class.java), p8.e_2(18, p6.a_2(13)), 3).publishShare()

		// Category events write filterState twice: once on their own, and once with the latest
		// classFilterS.
		dh.f0_2(dh.a0_2(categoryS, p8.e_2(22, p6.a_2(22)), 0), p8.e_2(23, p6.a_2(23)), 3).bindTo(filterState)
		dh.f0_2(
			dh.a0_2(categoryS, p8.e_2(24, p6.a_2(24)), 0).takeLatestFrom(classFilterS),
			p8.e_2(7, p6.a_2(25)),
			3
		).bindTo(filterState)

		val datesWithOptions = pg.g_2.l(datesS, filterOptionsS, ef.a_2(28))
		val datesWithOptionsS = dh.p_2(datesWithOptions, identity, equality, 0).replayShare()
		// A restore also resets filterState from the latest dates and options.
		restoreFilterS.takeLatestFrom(datesWithOptionsS).bindTo(filterState)

		val selectedDatesS = dh.f0_2(input.F(SelectDates::class.java), p8.e_2(9, p6.a_2(9)), 3).withLatestPairFrom(filterState)
		dh.f0_2(selectedDatesS, p8.e_2(10, p6.a_2(10)), 3).bindTo(filterState)
		// Trainer, class type and category edits each rebuild pendingFilter from its own latest
		// value. Last write wins.
		dh.f0_2(trainerS.withLatestPairFrom(pendingFilter), p8.e_2(11, p6.a_2(11)), 3).bindTo(pendingFilter)
		dh.f0_2(classTypeS.withLatestPairFrom(pendingFilter), p8.e_2(12, p6.a_2(12)), 3).bindTo(pendingFilter)
		dh.f0_2(categoryS.withLatestPairFrom(pendingFilter), p8.e_2(13, p6.a_2(14)), 3).bindTo(pendingFilter)

		val openedFilterS = dh.f0_2(openFilterS.takeLatestFrom(pendingFilter), p8.e_2(14, p6.a_2(16)), 3).publishShare()
		// ApplyFilter reads this stream, which holds either the dates-and-options value or the
		// latest filterState.
		val currentFilterS = pg.g_2.B(dh.n0_2(datesWithOptionsS, 3), filterState).replayShare()
		val appliedFilterS = pg.g_2.B(
			filterState,
			input.F(ApplyFilter::class.java).takeLatestFrom(currentFilterS).publishShare()
		)
		val openWithAppliedS = openFilterS.takeLatestFrom(dh.f0_2(appliedFilterS, p8.e_2(15, p6.a_2(17)), 3))
		// Only open-related results leave the binder. Every other input acts through filterState
		// or pendingFilter.
		val events = pg.g_2.C(
			dh.f0_2(openFilterS, p8.e_2(16, p6.a_2(18)), 3),
			openWithAppliedS,
			openedFilterS
		).publishShare()

		val model = pg.g_2.i(clubClassesS, filterState, userLocationS, isOnlineS, classFilterS, pendingFilter, gf.b_2(28))
		return Pair(model, events)
	}
}
