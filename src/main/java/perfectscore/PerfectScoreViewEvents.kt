package perfectscore

/** Pull to refresh on the perfect score screen: the points are fetched again. */
typealias SwipeRefreshEvent = PerfectScoreRefreshClicked

/** The awards button: the programme's page opens, with the guide dialog. */
typealias CheckNorteVanButtonClicked = PerfectScoreLinkClicked

/** The guide (explanation) dialog was dismissed. */
typealias DialogDismissedEvent = PerfectScoreInfoClosed

/** The details button of the calculation change dialog: the screen is left. */
typealias NavigateBack = PerfectScoreBackClicked

/** "Show more levels" on the levels tab was clicked. */
data object StartLevelsPreview

/** The dialog that tells of the changed points calculation was dismissed. */
data object CalculationChangeDialogDismissed
