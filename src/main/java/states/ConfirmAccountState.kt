package states

/** The confirm-account screen: the email the link went to, and whether a check is running. */
data class ConfirmAccountState(val email: String?, val isLoading: Boolean?)
