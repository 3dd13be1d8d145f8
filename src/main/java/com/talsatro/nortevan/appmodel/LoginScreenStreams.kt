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

object LoginScreenStreams {

    @JvmStatic
    fun create(
        eventS: dh.f0_2,
        isLoggedIn: Boolean?
    ): FacebookDisabledDialogOutput {

        // A null isLoggedIn yields false, as does false.
        val isFirstLaunchS = RxExtensions.shareState(pg.g_2.w(isLoggedIn == true))
        // AppProviders.isFirstLaunch is read once, when create runs. Later changes to it are not
        // seen.
        val isFirstLaunchWorkerS = RxExtensions.shareState(pg.g_2.w(AppProviders.isFirstLaunch))

        // LOGIN create events are folded from 0 before being mapped, so the result depends on how
        // many creates have happened.
        val loginCreatedS = dh.p_2(
            dh.f0_2(
                dh.f0_2(
                    LifecycleEvents.lifeCycle(eventS, Screen.LOGIN, LifecycleCallbackType.CREATE),
                    SharedFunctionAdapter(LoginLambdas(0), 5), 3
                ).G(0, SharedFunctionAdapter(TwoArgLambdas(17), 6)),
                SharedFunctionAdapter(LoginLambdas(1), 7), 3
            ),
            wg.c_2.a, wg.c_2.g, 0
        )

        val homeCreatedS = dh.p_2(
            dh.f0_2(
                dh.f0_2(
                    LifecycleEvents.lifeCycle(eventS, Screen.HOME, LifecycleCallbackType.CREATE),
                    SharedFunctionAdapter(LoginLambdas(2), 8), 3
                ).G(0, SharedFunctionAdapter(TwoArgLambdas(18), 9)),
                SharedFunctionAdapter(LoginLambdas(3), 10), 3
            ),
            wg.c_2.a, wg.c_2.g, 0
        )

        // Starts false so the combination below has a value before either screen is created.
        val facebookZeroCommisionShowDebounceS = RxExtensions.anyTrue(loginCreatedS, homeCreatedS).I(false)

        val facebookDialogShownS = RxExtensions.share(
            dh.f0_2(
                dh.a0_2(
                    dh.f0_2(
                        dh.p_2(facebookZeroCommisionShowDebounceS, wg.c_2.a, wg.c_2.g, 0)
                            .O(isFirstLaunchS, isFirstLaunchWorkerS, Combiners.loginState),
                        SharedFunctionAdapter(LoginLambdas(4), 11), 3
                    ),
                    SharedFunctionAdapter(LoginLambdas(5), 12), 0
                ),
                SharedFunctionAdapter(LoginLambdas(6), 13), 3
            )
        )

        // The dialog state comes from two sources: the dialog being shown and the user clicking
        // the dialog.
        val isFacebookDisabled = pg.g_2.B(
            facebookDialogShownS,
            dh.f0_2(
                eventS.F(AppEvent.User.FacebookDisabledDialogClicked::class.java),
                SharedFunctionAdapter(LoginLambdas(7), 4), 3
            )
        )

        return FacebookDisabledDialogOutput(isFacebookDisabled)
    }
}
