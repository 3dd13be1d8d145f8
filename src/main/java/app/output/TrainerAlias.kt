package app.output

/** The trainer rows the trainers part lists: the database's trainer with its details. */
typealias Trainer = com.talsatro.nortevan.data.Trainer
