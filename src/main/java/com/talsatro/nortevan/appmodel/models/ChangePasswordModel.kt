package com.talsatro.nortevan.appmodel

import app.output.ChangePasswordAppOutput
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.EmptyResponse
import io.reactivex.Flowable
import io.reactivex.Single
import state.ModelOutput

/**
 * Changing the password: each ChangePassword asks the server to send the change-password mail to
 * the e-mail ([resetPassword]); a new request drops the answer of the one before. The state is
 * whether a request is under way and a signal for each sent mail; the effects are the failures.
 */
fun changePasswordModel(
    changePasswordS: Flowable<AppEvent.User.Auth.ChangePassword>,
    resetPassword: (String) -> Single<EmptyResponse>,
): ModelOutput<ChangePasswordAppOutput> {
    val requestS = changePasswordS.share()
    val resultS = requestS
        .switchMapSingle { event -> FeatureCalls.result(Single.defer { resetPassword(event.email) }) }
        .share()
    val isBusyS = FeatureCalls.inProgress(requestS, resultS)
    val successS = resultS.ofType(FetchDataResult.Success::class.java).map { Unit }.share()
    val state = ChangePasswordAppOutput(isBusyS.toObservable(), successS.toObservable())
    return ModelOutput(state, resultS.ofType(FetchDataResult.Failure::class.java))
}
