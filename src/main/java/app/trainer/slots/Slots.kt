package app.trainer.slots

/** One free slot of a trainer's calendar, as its row sends it when tapped: [id] is its start, which tells the trainer's slots apart. */
data class SlotItem(val id: String)

/** The free slot starting at [startDateTime] was tapped. */
data class SlotClicked(val startDateTime: String)
