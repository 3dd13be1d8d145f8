package app.wiring.readers.g8

import app.output.AppModelAccount
import app.output.AppModelOutput
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/*
 * What the profile model reads of the app model, under the names it reads it by.
 */

/** Whether a part of the profile is loading, failed, or came back empty. */
class ProfileLoadState(val isLoading: Boolean, val isError: Boolean, val isEmpty: Boolean)

/** The club's trainers, as the profile reads them. */
class ProfileTrainerReads(val trainers: Observable<ProfileLoadState>)

/**
 * The trainers of the user's club: loading while the trainers part is busy, empty when the club
 * has none. The trainers part keeps no error of its own, so isError stays false.
 */
val AppModelOutput.trainerData: ProfileTrainerReads
    get() = ProfileTrainerReads(
        Observable.combineLatest(
            trainers.isBusyS,
            trainers.trainersInClubS,
            BiFunction { busy: Boolean, inClub: List<*> -> ProfileLoadState(busy, false, inClub.isEmpty()) }
        )
    )

/** The user's memberships (club subscriptions), as the profile reads them. */
class ProfileSubscriptionReads(val state: Observable<ProfileLoadState>)

/** Loading while the user's remote accounts (memberships) are being fetched. */
val AppModelOutput.subscription: ProfileSubscriptionReads
    get() = ProfileSubscriptionReads(
        account.isLoadingRemoteAccountsS.map { ProfileLoadState(it == true, false, false) }
    )

/** The signed-in user's account details. */
val AppModelAccount.state: Observable<Any>
    @Suppress("UNCHECKED_CAST") get() = accountDetailsS as Observable<Any>

/** The clubs the user has a membership in. */
class ProfileClubs(val items: List<Any>)

val AppModelAccount.clubs: Observable<ProfileClubs>
    get() = membershipsS.toObservable().map { ProfileClubs(it) }

/** The user's home club; each change of it is one emission. */
val AppModelAccount.club: Observable<Any>
    get() = homeCompanyS.toObservable().map { it as Any }
