/*
 * Serves as one function object for many streams. index picks which branch of apply runs and how
 * target is cast, so each index must be paired with a target of the matching type. Indexes 0 to 20
 * pass target and input to fetcher mapper helpers, and 22 to 26 call the target and cast its
 * result. Indexes 27 and 28 call an EventMappers target for its effect and return a fixed marker.
 * test ignores index and always calls a ContractIdMapper target.
 */
package app.dispatch

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.repo.fetchers.*
import com.talsatro.nortevan.entitiesendpoint.requests.CancelTorreRexParams
import com.talsatro.nortevan.data.repo.fetchers.utils.BookingFetchFunction
import app.contracts.Completed
import app.contracts.ContractIdMapper
import app.contracts.ContractIdState
import app.contracts.ContractSelection
import app.contracts.Done
import app.contracts.EventMappers
import pg.i
import ug.l_2
import ug.m_2

class ActionDispatcher(val index: Int, val target: Any) : l_2<Any, Any>, m_2<Any> {
  override fun apply(variants: Any): Any? = when (index) {
    0 -> {
      applyCompanyDataMapper(target as FetcherInvoker, variants)
    }
    1 -> {
      applyDashboardMapper(target as FetcherInvoker, variants)
    }
    2 -> {
      applyDigitalMembershipCardMapper(target as FetcherInvoker, variants)
    }
    3 -> {
      applyFullRemoteAccountContractsMapper(target as FetcherInvoker, variants)
    }
    4 -> {
      applyGoalsMapper(target as FetcherInvoker, variants)
    }
    5 -> {
      applyLoginDataMapper(target as FetcherInvoker, variants)
    }
    6 -> {
      applyMembershipDataMapper(target as FetcherInvoker, variants)
    }
    7 -> {
      applyNoMembershipDataMapper(target as FetcherInvoker, variants)
    }
    8 -> {
      applyPerfectScoreMapper(target as FetcherInvoker, variants)
    }
    9 -> {
      applyPersonalTrainingsMapper(target as FetcherInvoker, variants)
    }
    // Index 10 needs a CancelTorreRexParams target and a Throwable input, which are passed to
    // cancelPTErrorResult.
    10 -> {
      val params = target as CancelTorreRexParams
      val throwable = variants as Throwable
      cancelPTErrorResult(params, throwable)
    }
    11 -> {
      // Indexes 11 and 13 take a BookingFetchFunction target rather than a FetcherInvoker.
      applyBookTorreRexFetch(target as BookingFetchFunction, variants)
    }
    12 -> {
      applyBookTorreRexMapper(target as FetcherInvoker, variants)
    }
    13 -> {
      applyCancelTorreRexFetch(target as BookingFetchFunction, variants)
    }
    14 -> {
      applyCancelTorreRexMapper(target as FetcherInvoker, variants)
    }
    15 -> {
      applyProductsMapper(target as FetcherInvoker, variants)
    }
    16 -> {
      applyPushNotificationsMapper(target as FetcherInvoker, variants)
    }
    17 -> {
      applyReferralsMapper(target as FetcherInvoker, variants)
    }
    18 -> {
      applyRemoteAccountsMapper(target as FetcherInvoker, variants)
    }
    19 -> {
      applyTrackingServicesMapper(target as FetcherInvoker, variants)
    }
    20 -> {
      applyTrainersMapper(target as FetcherInvoker, variants)
    }
    // Index 22 is the map step of contract row clicks, yielding a ContractIdState.
    22 -> {
      (target as ContractIdMapper)(variants) as ContractIdState
    }
    23 -> {
      (target as FetcherInvoker)(variants) as i<*>
    }
    24 -> {
      (target as FetcherInvoker)(variants) as AppEvent.User.Account.Contract.ChooseContract
    }
    25 -> {
      (target as FetcherInvoker)(variants) as AppEvent.User.Account.Contract.BuyContract
    }
    26 -> {
      (target as FetcherInvoker)(variants) as i<*>
    }
    27 -> {
      (target as EventMappers)(variants)
      Done
    }
    28 -> {
      (target as EventMappers)(variants)
      Completed
    }
    else -> {
      (target as EventMappers)(variants) as ContractSelection
    }
  }

  override fun test(id: Any): Boolean {
    target as ContractIdMapper
    // Used as the row click filter with index 21: it passes the input to the mapper, which returns
    // whether a contract id is bound.
    return target(id) as Boolean
  }
}
