package app.store

/** The app's data store, which the booked-trainings flows are attached to. */
typealias Store = com.talsatro.nortevan.data.repo.DataRepo
