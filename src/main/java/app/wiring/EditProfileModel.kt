package app.wiring

import app.navigation.OptionalValue
import app.navigation.Photo
import app.output.AppModelOutput
import app.output.MultiArgFunctions
import app.profile.edit.BannerClosed
import app.profile.edit.BannerHidden
import app.profile.edit.BannerNone
import app.profile.edit.EventMapper
import app.profile.edit.LocalUserState
import app.profile.edit.PhotoPicked
import app.profile.edit.SaveUserAccount
import app.profile.edit.State
import app.torrerex.TorreRexMapper
import app.mapping.MappingFunctions
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import java.io.File

/**
 * The profile editor (EditProfileActivity): its state is the member's account (EventMapper 0) with
 * the picked photo, the update in progress and the photo chooser's visibility (MappingFunctions 12);
 * its app events are back (EventMapper 3), a picked photo (EventMapper 4) and Save, which sends the
 * fields with the picked photo as UpdateAccount (TorreRexMapper 28, MultiArgFunctions' last case).
 */
@Suppress("UNCHECKED_CAST")
object EditProfileModel : (AppModelOutput, Observable<*>) -> Pair<*, *> by { output, input ->
    val account = output.account
    val accountS = account.userAccountS.map { EventMapper(0)(AppEventMapper(-1)(it)!!)!! }
    val photoS = account.pickedPhotoStateS
        .map { OptionalValue((it as OptionalValue<*>).value?.let { file -> file as? Photo ?: Photo(file as File) }) }
        .startWith(OptionalValue<Photo>(null))
    val chooserS = Observable.merge(
        input.ofType(BannerNone::class.java).map { EventMapper(1)(it)!! },
        input.ofType(BannerHidden::class.java).map { EventMapper(2)(it)!! },
    ).startWith(false)
    val state = Observable.combineLatest(
        accountS, (account.isUpdatingAccountS as Observable<Any>).startWith(false), photoS, chooserS,
        Function4 { a: Any, busy: Any, photo: Any, chooser: Any -> MappingFunctions(12).apply(a, busy, photo, chooser) },
    ).replay(1).refCount()
    val saveS = input.ofType(SaveUserAccount::class.java)
        .withLatestFrom(state, BiFunction { save: SaveUserAccount, st: Any ->
            val s = st as State
            MultiArgFunctions(29)(TorreRexMapper(28)(save)!!, LocalUserState(s.userAccount, s.pickedPhoto))!!
        })
    val events = Observable.mergeArray(
        input.ofType(BannerClosed::class.java).map { EventMapper(3)(it)!! },
        input.ofType(PhotoPicked::class.java).map { EventMapper(4)(it)!! },
        saveS,
    )
    state to events
}
