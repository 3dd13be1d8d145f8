package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import app.output.CheckInStatusOutput
import com.talsatro.nortevan.data.DbClub
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import rxutils.shareReplayLatest
import state.ModelOutput

/**
 * The clubs the member has chosen: where to check in (the clubs of the member's memberships, the
 * chosen one or else the home club of the selected membership), and the clubs chosen for personal
 * trainings and for products (else the same home club). [initialClubId] and [initialCompanyId] are
 * the club and company the app starts with; logout forgets every choice.
 */
fun selectedClubModel(
    eventS: Flowable<AppEvent>,
    remoteAccountsS: Flowable<*>,
    clubsListS: Flowable<*>,
    logoutS: Flowable<Unit>,
    initialClubId: Long?,
    initialCompanyId: Long?
): ModelOutput<CheckInStatusOutput> {
    val membershipsS = remoteAccountsS.map { membershipsOf(it) }
        .startWith(emptyList<MembershipClubs>())
        .distinctUntilChanged()
        .shareReplayLatest()
    val clubsS = clubsListS.map { clubs -> listRowsOf(clubs).filterIsInstance<DbClub>() }.shareReplayLatest()

    // Before any membership is known, the clubs of the company the app starts with.
    val checkInClubsS = Flowable.combineLatest(
        clubsS,
        membershipsS,
        BiFunction { clubs: List<DbClub>, memberships: List<MembershipClubs> ->
            val companyIds = memberships.map { it.companyId }.ifEmpty { listOfNotNull(initialCompanyId) }
            clubs.filter { it.companyId in companyIds }
        }
    ).distinctUntilChanged().shareReplayLatest()

    // The home club: the selected membership's (else the first one's), else the one the app starts with.
    val homeClubIdS = membershipsS.map { memberships ->
        OptionalValue((memberships.firstOrNull { it.isSelected } ?: memberships.firstOrNull())?.homeClubId ?: initialClubId)
    }.distinctUntilChanged().shareReplayLatest()

    // A choice holds until logout; with none, the home club.
    fun chosenClubIdS(choiceS: Flowable<Long>): Flowable<OptionalValue<Long>> = Flowable.combineLatest(
        Flowable.merge(choiceS.map { OptionalValue(it) }, logoutS.map { OptionalValue<Long>(null) })
            .startWith(OptionalValue<Long>(null)),
        homeClubIdS,
        BiFunction { chosen: OptionalValue<Long>, home: OptionalValue<Long> -> if (chosen.isPresent()) chosen else home }
    ).distinctUntilChanged().shareReplayLatest()

    val checkInChoiceS = Flowable.merge(
        eventS.ofType(AppEvent.User.SelectClubIdList::class.java).filter { it.clubIds.isNotEmpty() }.map { it.clubIds.first() },
        eventS.ofType(AppEvent.User.CheckInUserGenerateQrCode::class.java).map { it.clubId },
        eventS.ofType(AppEvent.User.CheckInFamilyMemberGenerateQrCode::class.java).map { it.clubId }
    )
    // The chosen club only while it is one of the member's check-in clubs.
    val selectedCheckInClubS = Flowable.combineLatest(
        chosenClubIdS(checkInChoiceS),
        checkInClubsS,
        BiFunction { clubId: OptionalValue<Long>, clubs: List<DbClub> ->
            OptionalValue(clubs.firstOrNull { it.id == clubId.value } ?: clubs.firstOrNull())
        }
    ).distinctUntilChanged().shareReplayLatest()

    val trainerClubS = chosenClubIdS(eventS.ofType(AppEvent.User.Trainers.ChooseClub::class.java).map { it.clubId })
    // The products' club is the club itself (empty until the clubs hold it), as the purchase models read it.
    val purchaseClubS = Flowable.combineLatest(
        chosenClubIdS(eventS.ofType(AppEvent.User.Products.ChooseClub::class.java).map { it.clubId }),
        clubsS,
        BiFunction { clubId: OptionalValue<Long>, clubs: List<DbClub> -> OptionalValue(clubs.firstOrNull { it.id == clubId.value }) }
    ).distinctUntilChanged().shareReplayLatest()

    val state = CheckInStatusOutput(
        selectedCheckInClubS.toObservable(),
        checkInClubsS.toObservable(),
        trainerClubS,
        purchaseClubS
    )
    return ModelOutput(state, Flowable.never<Any>())
}
