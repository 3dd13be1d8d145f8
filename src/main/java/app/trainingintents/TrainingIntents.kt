package app.trainingintents

import java.time.LocalDate
import java.time.LocalDateTime

/** The personal training schedule's intents: pick a day, pick a slot, refresh, close the overlap dialog. */
sealed class TrainingIntent

/** Show the slots of [date]. */
data class SelectDay(val date: LocalDate) : TrainingIntent()

/** Book the slot starting at [startDateTime]. */
data class SelectSlot(val startDateTime: LocalDateTime) : TrainingIntent()

object RefreshRequested : TrainingIntent()

object DismissOverlappingDialog : TrainingIntent()
