package app.navigation

// Navigation actions picked from the activities, clubs, contracts, trainings and home screens.

/** Opens the activities selection from the activities filter. */
object ChooseSelectActivities : NavigationAction("activities_ChooseSelectActivities")

/** Opens the activities filter. */
object ChooseActivitiesFilter : NavigationAction("activitiesFilter_ChooseActivitiesFilter")

/** A club was picked in the clubs selection. */
object ChooseClubSelection : NavigationAction("clubsSelection_ChooseClub")

/** Opens the contract details from a free slot. */
object ChooseContractDetailsKey : NavigationAction("contracts_ChooseContractDetailsKey")

/** Opens the booked personal trainings. */
object ChooseBookedPtEvent : NavigationAction("ptBooked_ChooseBookedPt")

/** Opens the clubs from a menu section. */
object ChooseClubs : NavigationAction("home_ChooseClubs")

/** Opens the clubs list. */
object ChooseClubsList : NavigationAction("home_ChooseClubsList")
