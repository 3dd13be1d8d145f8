package trainer

/** The events of the trainer screens. */
sealed class TrainerUiEvent

object BackClickUiEvent : TrainerUiEvent()

object RefreshTrainersUiEvent : TrainerUiEvent()

data class TrainerSearchUiEvent(val query: String) : TrainerUiEvent()

data class TrainerItemClickUiEvent(val trainerId: Long) : TrainerUiEvent()

object TrainerFilterUiEvent : TrainerUiEvent()

/** The favourite action of the trainer details was tapped. */
object FavouriteToggled : TrainerUiEvent()

/** Which reminder the user chose for a booked personal training. */
sealed class ReminderKind : TrainerUiEvent()

object ReminderNone : ReminderKind()

object ReminderOn : ReminderKind()

object ReminderOff : ReminderKind()
