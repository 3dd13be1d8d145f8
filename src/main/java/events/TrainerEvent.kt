package events

/** An event of the trainers: open one's details, add or remove a favourite, choose a club. */
typealias TrainerEvent = com.talsatro.nortevan.appmodel.AppEvent.User.Trainers
