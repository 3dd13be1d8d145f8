package app.output

import io.reactivex.Observable

/** The club choice part of the app state: the club chosen for products and the one for trainers. */
interface ChooseClubAppOutput {
    val productsClubS: Observable<*>
    val trainersClubS: Observable<*>
}
