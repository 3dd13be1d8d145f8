package app.clubs

/** The chosen club's id, as the club filter reads it. */
val ChooseClub.club: Long get() = clubId
