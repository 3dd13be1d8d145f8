/*
 * Builds the privacy settings screen's state and command streams from member, club, agreement and
 * busy-flag outputs plus screen events. Member data is mapped two ways, each combined with the
 * club, and joined with agreements and the busy flag into the state. Save clicks, taken with the
 * latest agreements, become the only commands.
 */
package app.wiring

import app.wiring.readers.g5.*
import app.clubdata.ClubDataCombiner
import app.memberdata.MemberDataCombiner
import app.privacy.PrivacyFunction
import app.privacy.PrivacyMapper
import app.privacysettings.SaveClicked
import app.settings.SettingsStateCombiner
import app.support.StreamCombiner
import app.output.AppModelOutput

object PrivacySettingsModelFunction : (
    AppModelOutput,
    pg.g_2<*>
) -> Pair<Any, Any> {

    override operator fun invoke(output: AppModelOutput, events: pg.g_2<*>): Pair<Any, Any> {

        val member = output.memberOutput
        val agreementsS = member.agreementsS
        val isAppBusyS = output.isAppBusyS
        val memberS = member.memberS
        val clubS = output.clubOutput.clubS
        // memberS is mapped twice with different mappers, and each result is combined with clubS
        // on its own, so a club change updates both inner streams.
        val memberWithClubS = io.reactivex.Observable.combineLatest(
            memberS.map(PrivacyMapper(17, PrivacyFunction(22))),
            clubS,
            MemberDataCombiner(23)
        )
        // No input has a start value, so state appears only after member, club, agreements and the
        // busy flag have all emitted.
        val state = io.reactivex.Observable.combineLatest(
            memberWithClubS,
            io.reactivex.Observable.combineLatest(
                memberS.map(PrivacyMapper(18, PrivacyFunction(23))),
                clubS,
                ClubDataCombiner(23)
            ),
            agreementsS,
            isAppBusyS,
            SettingsStateCombiner(24)
        )
        val saveRequests =
            StreamCombiner.latestFrom(events.ofType(SaveClicked::class.java), agreementsS)
        // Each save request is mapped to exactly one command.
        val commands = saveRequests.map(PrivacyMapper(19, PrivacyFunction(24)))
        return Pair(state, commands)
    }
}
