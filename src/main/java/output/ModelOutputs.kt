package output

import app.output.CheckInScanQrCodeAppOutput
import app.output.ClassesDetailsAppOutput
import app.output.IntegrationsAppOutput
import app.output.NotificationsAppOutput
import app.output.PerfectScoreAppOutput
import io.reactivex.Observable

/*
 * What the app model's feature factories return: the part the screens read, and the streams of
 * commands (navigation, effects, failures) that leave the model.
 */

/** The class reminders part: failures and the upcoming classes. */
typealias ClassRemindersAppOutput = app.output.ClassRemindersAppOutput

/** The notifications part and the effects it asks for. */
data class NotificationsOutput(
    val appOutput: NotificationsAppOutput,
    val effectS: io.reactivex.rxjava3.core.Observable<*>
)

/** The integrations part and the navigation it asks for. */
data class IntegrationsAppModelOutput(
    val integrationsAppOutput: IntegrationsAppOutput,
    val navigationS: Observable<*>
)

/** The perfect score part and the effects it asks for. */
data class PerfectScoreModel(
    val output: PerfectScoreAppOutput,
    val effectS: Observable<*>
)

/** The class details part and its failures. */
data class ClassesModel(
    val output: ClassesDetailsAppOutput,
    val failureS: Observable<*>
)

/** The check-in scan part: the check-in results and whether a check-in runs. */
data class CheckInStreams(
    override val checkInResultsS: Observable<*>,
    override val isBusyS: Observable<*>
) : CheckInScanQrCodeAppOutput

/** The club choice part: the club chosen for products and the one chosen for trainers. */
data class ChooseClubStreams(
    override val productsClubS: Observable<*>,
    override val trainersClubS: Observable<*>
) : app.output.ChooseClubAppOutput

/** The discounted prices part: the club commands and the counter state. */
data class DiscountedPricesState(
    override val clubCommandsS: Observable<*>,
    override val counterStateS: Observable<*>
) : app.output.DiscountedPricesAppOutput

/**
 * The activities part: the selected activity items, the requests, the date range header, the
 * deleted activities and whether anything loads.
 */
data class ActivitiesState(
    val selectedActivityItemsS: Observable<*>,
    val requestS: Observable<*>,
    val selectDateRangeHeaderS: Observable<*>,
    val deletedS: Observable<*>,
    val isLoadingS: Observable<*>
)
