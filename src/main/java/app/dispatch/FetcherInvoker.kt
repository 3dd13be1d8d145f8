/*
 * Acts as a single (Any?) -> Any? function whose index picks the branch of invoke and the type the
 * input is cast to. Most branches expect an Array<Any?> and spread it into a helper's varargs, so
 * the array's length and order must match that helper. Others take a list of Result values, a
 * booking response or a BookingState2. The last branches build contract events: a ChooseContract,
 * the BuyContract object, or an Observable of refresh and purchase-check events.
 */
package app.dispatch

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.BookTorreRexResponse
import com.talsatro.nortevan.data.CancelTorreRexResponse
import com.talsatro.nortevan.data.repo.fetchers.*
import app.booking.BookingState2
import app.contracts.ContractSelection
import app.refresh.MembershipRefresh
import app.refresh.RefreshProducts2
import pg.g_2

class FetcherInvoker(val index: Int) : (Any?) -> Any? {
  override fun invoke(receiver: Any?): Any = when (index) {
    0 -> {
      // The array's elements become separate arguments, so element 0 is the first argument.
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapClassDetailsToUnit(*args)
    }
    1 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapClassesBookingsToUnit(*args)
    }
    2 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapClassesToUnit(*args)
    }
    3 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapClassesListToUnit(*args)
    }
    4 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapClassesRatingsToUnit(*args)
    }
    5 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapClubsToUnit(*args)
    }
    6 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapCompanyDataToUnit(*args)
    }
    7 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapDashboardToUnit(*args)
    }
    8 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapDigitalMembershipCardToUnit(*args)
    }
    9 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapFullRemoteAccountContractsToUnit(*args)
    }
    10 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapGoalsToUnit(*args)
    }
    11 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapLoginDataToUnit(*args)
    }
    12 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapMembershipDataToUnit(*args)
    }
    13 -> {
      // Index 13 takes a list of Result values instead of an array, handed whole to firstFailure.
      @Suppress("UNCHECKED_CAST") val args = receiver as List<Result<Any>>
      firstFailure(args)
    }
    14 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapNoMembershipDataToUnit(*args)
    }
    15 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as List<Result<Any>>
      extractRemoteAccounts(args)
    }
    16 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapPerfectScoreToUnit(*args)
    }
    17 -> {
      // Indexes 17 and 18 receive a single response object, not an argument array.
      val args = receiver as CancelTorreRexResponse
      cancelPTResult(args)
    }
    18 -> {
      val args = receiver as BookTorreRexResponse
      bookPTResult(args)
    }
    19 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapPTFetchResultsToUnit(*args)
    }
    20 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapProductsFetchResultsToUnit(*args)
    }
    21 -> {
      // Indexes 21 and 23 both take a BookingState2 but pass it to different result mappers.
      val args = receiver as BookingState2
      mapPushNotificationsResultToUnit(args)
    }
    22 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapReferralsFetchResultsToUnit(*args)
    }
    23 -> {
      val args = receiver as BookingState2
      mapRemoteAccountsResultToUnit(args)
    }
    24 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapTrackingServicesFetchResultsToUnit(*args)
    }
    25 -> {
      @Suppress("UNCHECKED_CAST") val args = receiver as Array<Any?>
      mapTrainersToUnit(*args)
    }
    26 -> {
      // fromArray emits in argument order: the purchase check first, then the membership and
      // products refreshes.
      io.reactivex.Observable.fromArray(AppEvent.User.Account.Contract.CheckContractPurchaseAvailable, AppEvent.User.Refresh(MembershipRefresh), AppEvent.User.Refresh(RefreshProducts2))
    }
    27 -> {
      val args = receiver as ContractSelection
      // Only the selection's contract is carried into the event.
      AppEvent.User.Account.Contract.ChooseContract(args.contract)
    }
    28 -> {
      // The input is ignored; every call returns the BuyContract object.
      AppEvent.User.Account.Contract.BuyContract
    }
    else -> {
      // Emits the same three events as index 26 in reverse order, with the products refresh first
      // and the purchase check last. This branch serves every index not listed above.
      io.reactivex.Observable.fromArray(AppEvent.User.Refresh(RefreshProducts2), AppEvent.User.Refresh(MembershipRefresh), AppEvent.User.Account.Contract.CheckContractPurchaseAvailable)
    }
  }
}
