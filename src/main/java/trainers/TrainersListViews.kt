package trainers

/** The trainers list of a club's details. */
typealias TrainersListView = com.talsatro.nortevan.clubs.details.tab.ClubTrainersView

/** A row of the club's trainers list. */
typealias TrainerViewHolder = app.clubs.details.TrainerViewHolder
