package welcome

/** The refer-a-friend button of the welcome screen was clicked. */
object ReferClickUiEvent

/** The choose-a-class button of the welcome screen was clicked. */
object ChooseClassClickUiEvent
