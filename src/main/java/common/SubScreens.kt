package common

/*
 * The sub-screens that a screen's view state selects (DispatchFunction maps each state of a goal
 * wizard, a login, a products list ... to one of these): each is a single marker value that the
 * view switches on. A state with no sub-screen maps to null.
 */

data object ActivityTypeScreen

data object AgreementsScreen

data object ClubsLoadingScreen

data object ClubsScreen

data object ContractsEmptyScreen

data object ContractsLoadingScreen

data object ContractsScreen

data object GoalSelectionScreen

data object LevelScreen

data object LoginErrorScreen

data object LoginScreen

data object MembershipExpiredScreen

data object MembershipScreen

data object NoMembershipScreen

data object PasswordResetScreen

data object PaymentErrorScreen

data object PaymentsEmptyScreen

data object PaymentsScreen

data object ProductsEmptyScreen

data object ProductsErrorScreen

data object ProductsLoadingScreen

data object ProductsScreen

data object ProfileLoadingScreen

data object ProfileScreen

data object RegisterErrorScreen

data object RegisterSuccessScreen

data object TargetScreen

data object WizardFinishScreen

data object WizardStartScreen

/** The details sub-screen of the item with [id]. */
data class DetailsScreen(val id: Any?)
