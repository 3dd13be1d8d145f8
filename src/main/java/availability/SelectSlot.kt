package availability

/** A free slot picked in the trainer's availability list. */
typealias SelectSlot = app.availability.SelectSlot
