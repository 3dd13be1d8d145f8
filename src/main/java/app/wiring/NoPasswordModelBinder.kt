/*
 * Builds the passwordless-login screen. Each SendLoginLink event is joined with the latest user
 * token. The result, merged with the account email, feeds a model that combines the token, the
 * busy/loading state and the auth errors. A second stream emits for sends that pass a filter and
 * for GoBack, and both streams are returned as a pair.
 */
package app.wiring

import app.output.AppModelOutput
import app.wiring.readers.g8.*
import kotlin.jvm.internal.FunctionReferenceImpl
import app.nopassword.GoBack
import app.nopassword.NoPasswordModel
import app.nopassword.SendLoginLink
import app.navigation.AccountHolder

class NoPasswordModelBinder(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
   (AppModelOutput, pg.g_2<Any>) -> Pair<pg.g_2<*>, pg.g_2<*>> {
   companion object {
      @JvmField
      val instance = NoPasswordModelBinder(
            2,
            NoPasswordModel::class.java,
            "noPasswordModelImpl",
            "noPasswordModelImpl(Lcom/talsatro/nortevan/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
      )
   }

   override fun invoke(output: AppModelOutput, input: pg.g_2<Any>): Pair<pg.g_2<*>, pg.g_2<*>> {
      val auth = output.auth
      val tokenS = auth.userTokenS
      val isBusyS = output.isBusyS
      val isLoadingS = auth.isLoadingS
      val errorS = auth.errorS

      val sendLinkS = input.ofType(SendLoginLink::class.java)
      // withLatestFrom drops SendLoginLink events that arrive before tokenS has first emitted.
      val sendLinkWithTokenS = sendLinkS.withLatestFrom(tokenS, m5.b0_2(g7.n_2(14), 27))
      // Email values are wrapped in AccountHolder and merged in, so this source can have a value
      // before any link is sent.
      val getTokenInput = sendLinkWithTokenS.map(m5.b0_2(m5.c0_2(22), 28)).mergeWith(auth.email.map { AccountHolder(it) })

      // The nested combineLatest joins busy and loading into one value, and the outer one emits
      // only after all four of its sources have emitted.
      val model = io.reactivex.Observable.combineLatest(
            tokenS,
            io.reactivex.Observable.combineLatest(isBusyS, isLoadingS, km.d_2(21)),
            getTokenInput,
            errorS,
            ub.e_2(21)
      )

      val linkSentS = (
            sendLinkWithTokenS.filter(m5.b0_2(m5.c0_2(23), 29)).map(m6.e_2(0, m5.c0_2(24)))).map(
            m5.b0_2(m5.c0_2(20), 25),
      )
      // Link-sent results and GoBack events share one output stream, in arrival order.
      val outputs = io.reactivex.Observable.merge(linkSentS, input.ofType(GoBack::class.java).map(m5.b0_2(m5.c0_2(21), 26)))

      return Pair(model, outputs)
   }
}
