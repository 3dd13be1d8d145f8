package app.wiring

import app.checkin.scan.ActionMapper
import app.mapping.MappingFunctions
import app.mapping2.CombinerFunction
import app.mapping4.ModelMapper
import app.navigation.OptionalValue
import app.output.AppModelOutput
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.DbFamilyMember
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import membercard.CloseClick
import membercard.MemberCardCollector
import membercard.MemberCardItem
import membercard.RefreshFamily
import membercard.State
import membercard.SwipeRefresh

/**
 * The member card (MemberCardActivity): the member's own card (ModelMapper 19: the account, the
 * selected membership with its business number, the home club and the current contract) ahead of
 * the family members' cards (MappingFunctions 20); the card shown is the one asked for by id, the
 * member's own by default (CombinerFunction 20). Close goes back to the profile; a pull refreshes
 * the family (ActionMapper 25).
 */
@Suppress("UNCHECKED_CAST")
object MemberCardModel : (AppModelOutput, Observable<*>) -> Pair<*, *> by { output, input ->
    val account = output.account
    val detailsS = account.visibleDetailsStateS.map { AppEventMapper(25)(it)!! }
    val homeClubS = (output.clubOutput.homeClubInfoS as Observable<Any>).startWith(OptionalValue<Any>(null))
    val contractS = account.activeContractS.toObservable().startWith(OptionalValue<Any>(null))
    val ownCardS = Observable.combineLatest(
        account.userAccountS as Observable<Any>, detailsS, homeClubS, contractS,
        Function4 { user: Any, details: Any, club: Any, contract: Any -> ModelMapper(19).apply(Pair(user, details), Pair(club, contract)) },
    )
    val familyS = (output.familyMembers.familyMembersS as Observable<Any>)
        .map { ((it as OptionalValue<*>).value as? List<*>).orEmpty().filterIsInstance<DbFamilyMember>() }
        .startWith(emptyList<DbFamilyMember>())
    val cardsS = Observable.combineLatest(ownCardS, familyS, BiFunction { own: Any, family: List<DbFamilyMember> ->
        val logo = (own as MemberCardItem).companyLogoUrl
        MappingFunctions(20).apply(own, family.map { MemberCardItem(it.id, it.firstName, it.lastName, it.photoUrl, null, null, logo, null, null) })
    })
    val chosenS = Observable.merge(
        input.ofType(MemberCardCollector::class.java),
        input.ofType(MemberCardItem::class.java).map { MemberCardCollector(it.relationId) },
    ).startWith(MemberCardCollector(null))
    val state = Observable.combineLatest(chosenS, cardsS, ownCardS, io.reactivex.functions.Function3 { chosen: Any, cards: Any, own: Any ->
        State(cards as List<MemberCardItem>, CombinerFunction(20).apply(chosen, cards, own) as MemberCardItem, false)
    })
    val events = Observable.merge(
        input.ofType(CloseClick::class.java).map { AppEvent.User.ChooseScreen(Screen.PROFILE, keepBackstack = false) },
        input.ofType(SwipeRefresh::class.java).map { ActionMapper(25)(RefreshFamily)!! },
    )
    state to events
}
