package app.account.flow

import app.output.AppModelAccount
import io.reactivex.Observable

/**
 * What the account streams give the app model: the account part of the state ([account]) and the
 * effects the account screens cause ([effectsS]: notices, navigation, alerts).
 */
class AccountOutput(val account: AppModelAccount, val effectsS: Observable<*>)
