package mergedlambdas

import com.talsatro.nortevan.checkin.qrcode.scanner.CheckInScanQrCode.TorchButtonState
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import trainer.TrainerState

/** Combiners of two streams' latest values; [kind] selects one. */
class Combiner(val kind: Int) : BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any> {

    override fun apply(first: Any, second: Any, third: Any): Any = when (kind) {
        // The trainer screen's state: the selected trainer (looked up by id in the trainers list),
        // its bookable slots, and whether the trainers or the slots are loading.
        7 -> {
            val (trainers, isBusy, selectedId) = first as Triple<*, *, *>
            val (slots, _, slotsBusy) = second as Triple<*, *, *>
            val id = (selectedId as app.navigation.OptionalValue<*>).value
            val freeSlots = (slots as? List<*>).orEmpty().filterIsInstance<com.talsatro.nortevan.data.TorreRexSlot>()
            val selected = (trainers as List<*>).filterIsInstance<com.talsatro.nortevan.data.Trainer>()
                .firstOrNull { it.id == id }
            TrainerState(
                photoUrl = selected?.photoUrl,
                displayName = selected?.displayName,
                position = selected?.position,
                description = selected?.description,
                // The third part pairs the profile with the favourite trainers.
                isFavourite = ((third as Pair<*, *>).second as List<*>)
                    .filterIsInstance<com.talsatro.nortevan.data.Trainer>().any { it.id == id },
                // The trainer's free slots, grouped by day for the list; the calendar marks their days.
                freeSlots = freeSlots.groupBy { java.time.ZonedDateTime.parse(it.startDateTime).toLocalDate() }
                    .map { (day, daySlots) -> app.availability.AvailabilityDay(day, day.dayOfWeek.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault()), daySlots) },
                trainerAvailability = freeSlots,
                today = java.time.LocalDate.now(),
                isBusy = isBusy == true || slotsBusy == true,
                classOverlappingInfo = emptyList(),
            )
        }
        else -> throw IllegalArgumentException("No combiner $kind")
    }

    override fun apply(first: Any, second: Any): Any = when (kind) {
        // The torch button of the check-in scanner: hidden while the scanner is not shown, else
        // on or off as the torch is.
        18 -> when {
            first != true -> TorchButtonState.INVISIBLE
            second == true -> TorchButtonState.ON
            else -> TorchButtonState.OFF
        }
        else -> throw IllegalArgumentException("No combiner $kind")
    }
}
