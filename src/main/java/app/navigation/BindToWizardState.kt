package app.navigation

import app.dispatch3.GoalWizardState
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * [bindTo] for the goal wizard's data relay fed from steps typed as Any: every item (the
 * wizard's data after the step) becomes the relay's value.
 */
@JvmName("bindToWizardState")
fun Observable<Any>.bindTo(target: BehaviorRelay<GoalWizardState>): Disposable =
    subscribe { target.accept(it as GoalWizardState) }
