package events

/** A tap on a trainer's card of a club's trainers: the club screen's model (NavigateClicked) opens the trainer's details. */
typealias TrainerEvent = clubdetails.TrainerChosen
