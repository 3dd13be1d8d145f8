package app.wiring

import app.clubdata.ClubDataCombiner
import app.memberdata.MemberDataCombiner
import app.privacy.PrivacyFunction
import app.privacy.PrivacyMapper
import app.privacysettings.SaveClicked
import app.settings.SettingsStateCombiner
import app.support.StreamCombiner
import app.output.AppModelOutput

/**
 * Builds privacy settings state and save commands from member, club and agreement streams plus UI
 * events.
 */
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
        val memberWithClubS = pg.g_2.l(
            dh.f0_2(memberS, PrivacyMapper(17, PrivacyFunction(22)), 3),
            clubS,
            MemberDataCombiner(23)
        )
        // Member and club are combined twice, through different mappers and combiners. The state
        // also includes agreements and the busy flag.
        val state = pg.g_2.j(
            memberWithClubS,
            pg.g_2.l(
                dh.f0_2(memberS, PrivacyMapper(18, PrivacyFunction(23)), 3),
                clubS,
                ClubDataCombiner(23)
            ),
            agreementsS,
            isAppBusyS,
            SettingsStateCombiner(24)
        )
        // Each save click is paired with the agreements from agreementsS.
        val saveRequests =
            StreamCombiner.latestFrom(events.F(SaveClicked::class.java), agreementsS)
        val commands = dh.f0_2(saveRequests, PrivacyMapper(19, PrivacyFunction(24)), 3)
        return Pair(state, commands)
    }
}
