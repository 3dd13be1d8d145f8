package state

import app.output.AppModelOutput
import app.output.AppTypeAppOutput
import app.output.AuthAppOutput
import app.output.ClassesParticipantsAppOutput
import app.output.ClubsExtrasOutput
import app.output.FamilyMembersAppOutput
import app.output.InAppUpdateAppOutput
import io.reactivex.Flowable
import io.reactivex.Observable

/*
 * The parts of the app model that AppStateFactory.buildAppState builds itself, under the names it
 * builds them by. The model is built from Flowables; the parts hold the Observables the screens read.
 */

/** The app model's own events: every AppEvent. */
typealias InternalEvent = com.talsatro.nortevan.appmodel.AppEvent

/** The whole app model: the screens' AppModelOutput, whose 52 parts buildAppState passes in order. */
typealias AppState = AppModelOutput

@Suppress("UNCHECKED_CAST")
internal fun Flowable<*>.asObservable(): Observable<Any> = (this as Flowable<Any>).toObservable()

/**
 * The login part, in AuthAppOutput's order: the session token, the successful e-mail checks, the
 * inline login errors, the successful logins, whether a request runs, the e-mail given, the e-mail
 * of a registration, whether the e-mail exists, the e-mail check's message, whether the account was
 * deleted, and logouts.
 */
fun AuthState(
    tokenOptionS: Flowable<*>,
    emailCheckSuccessS: Flowable<*>,
    authErrorS: Flowable<*>,
    authSuccessMessageS: Flowable<*>,
    authLoadingS: Flowable<*>,
    authEmailS: Flowable<*>,
    registeredEmailS: Flowable<*>,
    emailExistsS: Flowable<*>,
    emailCheckMessageS: Flowable<*>,
    accountDeletedS: Flowable<*>,
    logoutS: Flowable<*>,
): AuthAppOutput = AuthAppOutput(
    tokenOptionS.asObservable(), emailCheckSuccessS.asObservable(), authErrorS.asObservable(),
    authSuccessMessageS.asObservable(), authLoadingS.asObservable(), authEmailS.asObservable(),
    registeredEmailS.asObservable(), emailExistsS.asObservable(), emailCheckMessageS.asObservable(),
    accountDeletedS.asObservable(), logoutS.asObservable(),
)

/** Whether the app runs in guest (universal) mode. */
fun GuestModeState(guestModeS: Flowable<Boolean>): AppTypeAppOutput = AppTypeAppOutput(guestModeS.toObservable())

/** The membership companies: those shown, all of them, and the one chosen. */
fun CompaniesState(visibleCompaniesS: Flowable<*>, companiesListS: Flowable<*>, chosenCompanyS: Flowable<*>): ClubsExtrasOutput =
    ClubsExtrasOutput(visibleCompaniesS.asObservable(), companiesListS.asObservable(), chosenCompanyS.asObservable())

fun <S> CompaniesModelOutput(state: S, errorS: Flowable<*>): ModelOutput<S> = ModelOutput(state, errorS)

/** The home company's part: its family members, loaded again when the company changes. */
fun CompanyState(companyS: Flowable<*>): FamilyMembersAppOutput = FamilyMembersAppOutput(companyS.asObservable())

fun <S> CompanyModelOutput(state: S, errorS: Flowable<*>): ModelOutput<S> = ModelOutput(state, errorS)

/** Whether the in-app update check should run. */
fun InAppUpdateState(updateAvailableS: Flowable<Boolean>): InAppUpdateAppOutput = InAppUpdateAppOutput(updateAvailableS.toObservable())

/** Whether the class participants are loading. */
fun ClassParticipantsState(loadingS: Observable<Boolean>): ClassesParticipantsAppOutput =
    ClassesParticipantsAppOutput(loadingS)

fun <S> ClassParticipantsOutput(state: S, errorS: Flowable<*>): ModelOutput<S> = ModelOutput(state, errorS)
