package app.wiring

import app.facebook.FacebookDialogClick
import app.facebook.FacebookDisabledDialog
import app.torrerex.TorreRexMapper
import app.output.AppModelOutput
import app.navigation.cacheSubscribe
import io.reactivex.Observable

/**
 * The notice's state is whether it shows (FacebookDisabledDialog's stream); each click of the
 * dialog becomes the app event FacebookDisabledDialogClicked, and output is ignored.
 */
object FacebookDisabledDialogModelBinding : (AppModelOutput, Observable<*>) -> Pair<*, *> by { _, input ->
    val dialog = FacebookDisabledDialog.isFacebookDisabledS
    val events = input.ofType(FacebookDialogClick::class.java).map { TorreRexMapper(26)(it)!! }.cacheSubscribe()

    Pair(dialog, events)
}
