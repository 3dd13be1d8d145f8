package app.wiring

import app.output.AppModelOutput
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
 * Builds the membership screen from the app output and the stream of user inputs. It returns the
 * model stream first and the merged stream of input-derived results second.
 */
class MembershipModelBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
   FunctionReferenceImpl(arity, owner, name, signature, flags),
   (AppModelOutput, pg.g_2<Any>) -> Pair<pg.g_2<*>, pg.g_2<*>> {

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
      val tokenS = auth.tokenS
      val userIdS = auth.userIdS
      val account = output.account
      val membershipsS = account.membershipsS
      val accountS = account.accountS
      val configS = output.config.configS
      val isBusyS = output.isBusyS
      val isLoadingS = auth.isLoadingS

      val membershipSource = pg.g_2.l(accountS, dh.f0_2(configS, qd.b_2(27, q5.n_2(22)), 3), ub.e_2(28))
      // Shared because both the LoadMemberships chain and the model read it, so they draw on the
      // same upstream.
      val membershipStateS = dh.f0_2(membershipSource, r6.n_2(q5.n_2(28), 2), 3).replayShare()

      // LoadMemberships events are combined with the membership state and then run through
      // skipNulls.
      val loadedMembershipsS = dh.f0_2(
            input.F(LoadMemberships::class.java).takeLatestFrom(membershipStateS),
            r6.n_2(q5.n_2(29), 3),
            3
      ).skipNulls()
      // Explicit loads and ReloadMemberships feed one update path, so both end in
      // membershipsInputS.
      val membershipsUpdateS = pg.g_2.B(
            loadedMembershipsS,
            dh.f0_2(input.F(ReloadMemberships::class.java), r6.n_2(r6.o_2(0), 4), 3)
      )
      val membershipsInputS = dh.f0_2(membershipsUpdateS, r6.n_2(r6.o_2(1), 5), 3)
      val deactivationPopupS = dh.f0_2(input.F(ShowDeactivationPopup::class.java), r6.n_2(q5.n_2(27), 6), 3)
      val activationPopupS = input.F(ShowActivationPopup::class.java).r(r6.n_2(r6.o_2(2), 7))
      val membershipToActivateS = dh.f0_2(input.F(SelectMembershipToActivate::class.java), r6.n_2(r6.o_2(3), 8), 3)
      val dismissPopupS = dh.f0_2(input.F(DismissPopup::class.java), r6.n_2(r6.o_2(4), 9), 3)
      val membershipChoicePopupS = dh.f0_2(input.F(ShowMembershipChoicePopup::class.java), qd.b_2(26, r6.o_2(5)), 3)

      val pairCombiner = mh.a_2.Y
      // Activation needs both tokenS and userIdS. The same combination is built again for
      // deactivation, so a change here should be mirrored there.
      val activateS = dh.f0_2(
            input.F(ActivateMembership::class.java).takeLatestFrom(pg.g_2.l(tokenS, userIdS, pairCombiner)),
            qd.b_2(28, q5.n_2(23)),
            3
      )
      val deactivateS = dh.f0_2(
            input.F(DeactivateMembership::class.java).takeLatestFrom(pg.g_2.l(tokenS, userIdS, pairCombiner)),
            qd.b_2(29, q5.n_2(24)),
            3
      )
      val activationFinishedS = dh.f0_2(input.F(ActivationFinished::class.java), r6.n_2(q5.n_2(25), 0), 3)

      // Only streams listed here leave the binder. A stream built above but left out is never
      // returned, so its events are lost.
      val modelInput = pg.g_2.D(
            membershipsInputS,
            deactivationPopupS,
            activationPopupS,
            membershipToActivateS,
            membershipChoicePopupS,
            activateS,
            deactivateS,
            activationFinishedS,
            dh.f0_2(input.F(DeactivationFinished::class.java), r6.n_2(q5.n_2(26), 1), 3),
            dismissPopupS
      )
      // The busy input draws on both isBusyS and isLoadingS, so either source can mark the screen
      // as busy.
      val model = pg.g_2.h(
            tokenS.I(""),
            pg.g_2.n(pg.g_2.u(rh.s_2.X), membershipsS),
            accountS,
            membershipStateS,
            pg.g_2.B(isBusyS, isLoadingS),
            ef.a_2(29)
      )

      return Pair(model, modelInput)
   }
}
