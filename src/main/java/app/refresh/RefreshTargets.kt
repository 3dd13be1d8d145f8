package app.refresh

/**
 * What a refresh event (`AppEvent.User.Refresh(payload)`) names: the data that the model reloads.
 * Each target is a value without data.
 */
interface RefreshPayload

/** A target that a screen's own refresh names. */
interface RefreshSource : RefreshPayload

/** A list that can be refreshed. */
interface Refreshable : RefreshPayload

object ClubListRefreshable : Refreshable

object ClubFilterRefreshable : Refreshable

object ActivitiesSource : RefreshSource

object GoalRefreshSource : RefreshSource

object ChargesKey : RefreshPayload

object ContractsKey : RefreshPayload

object ContractRefresh : RefreshPayload

object MembershipRefresh : RefreshPayload

object IntegrationsRefreshTarget : RefreshPayload

object RefreshProducts : RefreshPayload

object RefreshProducts2 : RefreshPayload

/** Everything the model loads. */
object RefreshAll : RefreshPayload
