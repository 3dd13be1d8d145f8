package app.wiring

import app.mapping4.ModelMapper

/**
 * The activity details screen's state from the chosen activity (an OptionalValue of it with its
 * stats), the current time, the busy flag, whether the removal is to be confirmed and the units:
 * [ModelMapper]'s five-value combine builds it.
 */
fun ModelMapper.Companion.mapDetailsState(details: Any?, now: Any?, isBusy: Any?, isConfirmationVisible: Any?, units: Any?): Any =
    ModelMapper(0).apply(details!!, now!!, isBusy!!, isConfirmationVisible!!, units!!)
