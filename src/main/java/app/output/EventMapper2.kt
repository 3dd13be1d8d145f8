/*
 * Acts as one untyped mapping function whose branch is fixed by caseIndex when it is built. invoke
 * casts its argument to the type that branch expects and returns a value derived from it. Branches
 * unwrap event payloads, test conditions, wrap values in OptionalValue or output objects, map a
 * lifecycle screen to a Module, and pick perfect-score data. An argument of the wrong type throws
 * ClassCastException, and any index outside 0 to 28 reaches the last branch, which expects a
 * PerfectScoreToSLink.
 */
package app.output

import app.navigation.OptionalValue
import app.common.isValidUrl
import app.navigation.mapping.ScreenModules
import app.result.ActionResult
import app.result.AuthFailure
import app.result.ClubHolder
import app.result.EmptyResult
import app.support.parseLocalDate
import app.support.toLocalDate
import app.time.TimeProvider
import app.wiring.AppProviders
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbPerfectScore
import com.talsatro.nortevan.data.DbPerfectScoreLevel
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.PerfectScoreToSLink
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.entitiesendpoint.responses.VerifyEmailGoApiDto
import java.time.Instant
import java.time.ZoneId

class EventMapper2(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
            when (caseIndex) {
                0 -> (p1 as AppEvent.System.PermissionUpdate).value
                1 -> (p1 as AppEvent.System.FineLocationPermissionGranted).value
                2 -> (p1 as AppEvent.User.OpenAppSettings).run { AppSettingsOpened }
                3 -> (p1 as AppEvent.User.ShareText).run { null!! }
                // True only when the optional holds a non-null value.
                4 -> (p1 as OptionalValue<*>).run { value != null }
                5 -> (p1 as List<RemoteAccountDetails>).any { it.isSelected }
                6 -> (p1 as AppEvent.System.NewFirebaseToken).run { SaveFirebaseToken(value) }
                7 -> (p1 as AppEvent.User.ChooseModule).value
                8 -> (p1 as AppEvent.System.LocationUpdate).value
                9 -> (p1 as AppEvent.System.NetworkStatusUpdate).value
                10 -> (p1 as ActionResult).value as String
                // True only for an exact match with the ON_LINE_JOIN action string; any other
                // string, including an empty one, gives false.
                11 -> (p1 as String).run { this == VerifyEmailGoApiDto.Action.ON_LINE_JOIN.action }
                12 -> (p1 as String).run { }
                13 -> (p1 as ClassesFilter).run { OptionalValue(selectedClubsIds) }
                14 -> (p1 as List<OptionalValue<*>>).mapNotNull { it.value as DbClub? }
                15 -> (p1 as AppEvent.System.Lifecycle).run {
                    with(value) {
                        // The sets are checked in the listed order, so a screen contained in
                        // several sets maps to the first match, for instance classes before home.
                        // A screen in none becomes Module.UNKNOWN, which branch 18 turns into
                        // false.
                        when {
                            ScreenModules.classes.contains(this) -> Module.CLASSES
                            ScreenModules.discover.contains(this) -> Module.DISCOVER
                            ScreenModules.home.contains(this) -> Module.HOME
                            ScreenModules.personalTrainings.contains(this) -> Module.PERSONAL_TRAININGS
                            ScreenModules.profile.contains(this) -> Module.PROFILE
                            else -> Module.UNKNOWN
                        }
                    }
                }
                // A club whose companyId is null throws NullPointerException; distinct keeps the
                // first occurrence of each id in list order.
                16 -> (p1 as List<DbClub>).map { it.companyId!! }.distinct()
                17 -> (p1 as EmptyResponse).run { EmptyResult }
                18 -> (p1 as Module).run { this != Module.UNKNOWN }
                // The zone comes from the time provider's lazily held ZoneId and is resolved on
                // first access.
                19 -> (p1 as Instant).run { toLocalDate(((AppProviders.timeProvider() as TimeProvider).zoneId as Lazy<ZoneId>).value) }
                20 -> Unit
                // Falls back to an empty string when the failure is not an ActionResult or its
                // value is null.
                21 -> (p1 as AuthFailure).run { ((this as? ActionResult)?.value as String?) ?: "" }
                22 -> (p1 as String).run {
                    if (isValidUrl) OptionalValue(this)
                    else OptionalValue(null)
                }
                23 -> (p1 as String).run { ClubUrlAction(this) }
                24 -> (p1 as OptionalValue<*>).run { OptionalValue((value as RemoteAccountDetails?)?.remoteId) }
                25 -> (p1 as ClubHolder).run { (value as DbPerfectScore).points }
                26 -> (p1 as ClubHolder).run { value as List<DbPerfectScoreLevel> }
                27 -> {
                    // Latest active level within the most recent promotion month
                    OptionalValue((p1 as List<DbPerfectScoreLevel>).run {
                        (filter { it.demotionDate == null }.groupBy {
                            // Levels without a demotion date are grouped by year*100+month, so
                            // keys order by year first: month 12 of year y gives 100y+12, which is
                            // below 100(y+1)+1. The largest key wins and, within it, the level
                            // with the greatest timestamp. An empty list, or one where every level
                            // has a demotion date, yields OptionalValue(null).
                            val localDate = it.promotionDate.parseLocalDate()
                            (localDate.year * 100) + localDate.monthValue
                        }.toList().maxByOrNull { it.first })?.second.orEmpty().maxByOrNull { it.timestamp }
                    })
                }
                28 -> p1 as Boolean
                else -> (p1 as PerfectScoreToSLink).run { ActionResult(url) }
            }
}
