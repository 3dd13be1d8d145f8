/*
 * Builds the membership screen's model and its input stream from the account, auth and config
 * streams plus the screen's events. membershipStateS comes from the account and the config, is
 * passed through auth.unlessEmailNotConfirmed, and is reused both by LoadMemberships handling and
 * by the model. Each screen event type is mapped on its own and all of them are merged into one
 * input stream. Activate and deactivate events are first paired with the latest session token and
 * user id. The model combines the token, memberships, account, membership state and busy/loading
 * flag, and is returned alongside the merged input.
 */
package app.wiring

import app.output.AppModelOutput
import app.wiring.readers.g2.*
import app.wiring.readers.g8.isBusyS
import app.wiring.readers.g8.isLoadingS
import kotlin.jvm.internal.FunctionReferenceImpl
import app.navigation.replayShare
import app.navigation.skipNulls
import app.navigation.takeLatestFrom
import app.mapping3.ActivateMembership
import app.mapping3.ActivationFinished
import app.mapping3.DeactivateMembership
import app.mapping3.DeactivationFinished
import app.mapping3.DismissPopup
import app.mapping3.LoadMemberships
import app.mapping3.MembershipModel
import app.mapping3.ReloadMemberships
import app.mapping3.SelectMembershipToActivate
import app.mapping3.ShowActivationPopup
import app.mapping3.ShowDeactivationPopup
import app.mapping3.ShowMembershipChoicePopup

/**
 * Kotlin function-reference wrapper with arity 2, letting the binder be passed as a function of
 * the app output and the input events.
 */
class MembershipModelBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
   FunctionReferenceImpl(arity, owner, name, signature, flags),
   (AppModelOutput, pg.g_2<Any>) -> Any? {

   companion object {
      @JvmField
      val instance = MembershipModelBinder(
            2,
            MembershipModel::class.java,
            "membershipModel",
            "membershipModel(Lcom/talsatro/nortevan/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
      )
   }

   override fun invoke(output: AppModelOutput, input: pg.g_2<Any>): Pair<pg.g_2<*>, pg.g_2<*>> {
      val auth = output.auth
      val tokenS = auth.sessionTokenS
      val userIdS = auth.userIdS
      val account = output.account
      val membershipsS = account.membershipsS.toObservable()
      val accountS = account.accountS
      val configS = output.config.configS
      val isBusyS = output.isBusyS
      val isLoadingS = auth.isLoadingS

      // Emits only after both the account and the mapped config have emitted, then again on each
      // change of either.
      val membershipSource = io.reactivex.Observable.combineLatest(accountS, configS.map(qd.b_2(27, q5.n_2(22))), ub.e_2(28))
      val membershipStateS = auth.unlessEmailNotConfirmed(membershipSource.map(r6.n_2(q5.n_2(28), 2))).replayShare()

      // Each LoadMemberships reads the latest membership state; the mapped result is wrapped with
      // optional() and filtered by skipNulls before merging.
      val loadedMembershipsS = (
            input.ofType(LoadMemberships::class.java).takeLatestFrom(membershipStateS)).map(
            r6.n_2(q5.n_2(29), 3).optional(),
      ).skipNulls()
      val membershipsUpdateS = io.reactivex.Observable.merge(
            loadedMembershipsS,
            input.ofType(ReloadMemberships::class.java).map(r6.n_2(r6.o_2(0), 4))
      )
      val membershipsInputS = membershipsUpdateS.map(r6.n_2(r6.o_2(1), 5))
      val deactivationPopupS = input.ofType(ShowDeactivationPopup::class.java).map(r6.n_2(q5.n_2(27), 6))
      // flatMap lets one ShowActivationPopup event produce any number of outputs, all merged into
      // the input stream.
      val activationPopupS = input.ofType(ShowActivationPopup::class.java).flatMap(r6.n_2(r6.o_2(2), 7).asSource())
      val membershipToActivateS = input.ofType(SelectMembershipToActivate::class.java).map(r6.n_2(r6.o_2(3), 8))
      val dismissPopupS = input.ofType(DismissPopup::class.java).map(r6.n_2(r6.o_2(4), 9))
      val membershipChoicePopupS = input.ofType(ShowMembershipChoicePopup::class.java).map(qd.b_2(26, r6.o_2(5)))

      // Packs the session token and the user id into one Pair, token first.
      val pairCombiner = io.reactivex.functions.BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> Pair(a, b) }
      // The token/user-id pair has no value until both tokenS and userIdS have emitted, because
      // combineLatest waits for each source.
      val activateS = (
            input.ofType(ActivateMembership::class.java).takeLatestFrom(io.reactivex.Observable.combineLatest(tokenS, userIdS, pairCombiner))).map(
            qd.b_2(28, q5.n_2(23)),
      )
      val deactivateS = (
            input.ofType(DeactivateMembership::class.java).takeLatestFrom(io.reactivex.Observable.combineLatest(tokenS, userIdS, pairCombiner))).map(
            qd.b_2(29, q5.n_2(24)),
      )
      val activationFinishedS = input.ofType(ActivationFinished::class.java).map(r6.n_2(q5.n_2(25), 0))

      // Eleven sources are merged; outputs follow arrival order, not argument order.
      val modelInput = io.reactivex.Observable.mergeArray(
            membershipsInputS,
            deactivationPopupS,
            activationPopupS,
            membershipToActivateS,
            membershipChoicePopupS,
            activateS,
            deactivateS,
            activationFinishedS,
            input.ofType(DeactivationFinished::class.java).map(r6.n_2(q5.n_2(26), 1)),
            dismissPopupS,
            app.mapping3.membershipScreenEvents(input, membershipsS)
      )
      // tokenS starts with an empty string, so the model can emit before a real token arrives.
      // Busy and loading are merged rather than combined, so the latest of either flag is used.
      val model = io.reactivex.Observable.combineLatest(
            tokenS.startWith(""),
            io.reactivex.Observable.concat(io.reactivex.Observable.fromIterable(emptyList()), membershipsS),
            accountS,
            membershipStateS,
            io.reactivex.Observable.merge(isBusyS, isLoadingS),
            ef.a_2(29)
      )

      // The first element is the screen model and the second is the merged input stream.
      return Pair(model, modelInput)
   }
}
