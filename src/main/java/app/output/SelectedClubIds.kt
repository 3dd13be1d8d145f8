package app.output

/** The clubs chosen, by their ids. */
data class SelectedClubIds(val clubIds: List<Long>)
