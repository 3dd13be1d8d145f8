package app.trainer.slots

/** One free slot of a trainer's calendar. */
data class SlotItem(val id: Long)

/** The slot [id] was clicked. */
data class SlotClicked(val id: Long)
