package classfilter

/** Reloads what the classes filter shows. */
object ClassesFilterRefresh

/** The "all clubs" button of the clubs filter. */
object ClubsFilterAllClick
