package sharedlambdas

import app.checkin.CheckInCompanySelectEvent
import app.registration.RegistrationMapper
import com.talsatro.nortevan.appmodel.AppEvent
import integrations.IntegrationEvent

/**
 * Single-argument mappings of the check-in and integrations models; [kind] selects the mapping.
 * Only the cases the models are wired with here exist; another kind throws.
 */
class SharedLambdas(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // The club picked for check-in: its entry code is generated next.
        5 -> AppEvent.User.CheckInUserGenerateQrCode((value as CheckInCompanySelectEvent).id)
        // Every event of the integrations screen becomes the app event it stands for.
        8 -> RegistrationMapper().integrationEventMapper(value as IntegrationEvent)
        else -> throw IllegalArgumentException("No shared mapping $kind")
    }
}
