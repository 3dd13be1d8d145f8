package perfectscore

/** The back button of the perfect score screen was clicked. */
data object PerfectScoreBackClicked

/** The info button, which opens the guide dialog, was clicked. */
data object PerfectScoreInfoClicked

/** The guide dialog was closed. */
data object PerfectScoreInfoClosed

/** The link of the perfect score screen was clicked. */
data object PerfectScoreLinkClicked

/** The terms of the perfect score programme were clicked. */
data object PerfectScoreTermsClicked

/** The user asked to refresh the points. */
data object PerfectScoreRefreshClicked

/** The perfect score data has loaded. */
data object PerfectScoreLoaded

/** An event of the points view. */
data object PointsViewEvent
