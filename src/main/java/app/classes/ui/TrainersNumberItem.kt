package app.classes.ui

/** The counter that ends a row of trainer photos: [trainersNumber] more trainers. */
data class TrainersNumberItem(val trainersNumber: Int)
