/*
 * Decides when the Facebook-disabled dialog value is emitted. CREATE lifecycle events of the login
 * and home screens are counted with scan and turned into flags. Whenever the combined flag
 * changes, it is checked against login and first-launch state. Values that pass are merged with
 * dialog-click events into the one output stream.
 */
package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.util.LifecycleCallbackType
import combine.Combiners
import app.output.FacebookDisabledDialogOutput
import output.LoginLambdas
import output.SharedFunctionAdapter
import output.TwoArgLambdas
import app.wiring.AppProviders
import app.navigation.RxExtensions
import io.reactivex.Observable

object LoginScreenStreams {

    @JvmStatic
    fun create(
        eventS: Observable<*>,
        isLoggedIn: Boolean?
    ): FacebookDisabledDialogOutput {

        // True only when isLoggedIn is exactly true; null and false both give false.
        val isFirstLaunchS = RxExtensions.shareState(Observable.just(isLoggedIn == true))
        // AppProviders.isFirstLaunch is read once, when create runs, and wrapped in a single-value
        // stream.
        val isFirstLaunchWorkerS = RxExtensions.shareState(Observable.just(AppProviders.isFirstLaunch))

        // Each login CREATE event is mapped and summed by scan starting at 0; the count is mapped
        // to a flag that starts false and emits only on change.
        val loginCreatedS =
                LifecycleEvents.lifeCycle(eventS, Screen.LOGIN, LifecycleCallbackType.CREATE).map(
                    SharedFunctionAdapter(LoginLambdas(0), 5)
                ).scan(0, SharedFunctionAdapter(TwoArgLambdas(17), 6)).map(
                SharedFunctionAdapter(LoginLambdas(1), 7)
            ).startWith(false).distinctUntilChanged()

        // Same counting as loginCreatedS, applied to the home screen.
        val homeCreatedS =
                LifecycleEvents.lifeCycle(eventS, Screen.HOME, LifecycleCallbackType.CREATE).map(
                    SharedFunctionAdapter(LoginLambdas(2), 8)
                ).scan(0, SharedFunctionAdapter(TwoArgLambdas(18), 9)).map(
                SharedFunctionAdapter(LoginLambdas(3), 10)
            ).startWith(false).distinctUntilChanged()

        val facebookZeroCommisionShowDebounceS = RxExtensions.anyTrue(loginCreatedS, homeCreatedS).startWith(false)

        // Each change of the combined flag is joined with the latest values of both state streams
        // by Combiners.loginState, then mapped, filtered and mapped again.
        val facebookDialogShownS = RxExtensions.share(
                        facebookZeroCommisionShowDebounceS.distinctUntilChanged()
                            .withLatestFrom(isFirstLaunchS, isFirstLaunchWorkerS, Combiners.loginState).map(
                        SharedFunctionAdapter(LoginLambdas(4), 11)
                    ).filter(
                    SharedFunctionAdapter(LoginLambdas(5), 12)
                ).map(
                SharedFunctionAdapter(LoginLambdas(6), 13)
            )
        )

        // Click events on the dialog are merged in, so the output carries both show-driven and
        // click-driven values.
        val isFacebookDisabled = Observable.merge(
            facebookDialogShownS,
            eventS.ofType(AppEvent.User.FacebookDisabledDialogClicked::class.java).map(
                SharedFunctionAdapter(LoginLambdas(7), 4)
            )
        )

        return FacebookDisabledDialogOutput(isFacebookDisabled)
    }
}
