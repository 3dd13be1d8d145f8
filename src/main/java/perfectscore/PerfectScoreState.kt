/*
 * Holds one immutable snapshot of the perfect score screen: point totals, day and month countdowns
 * to the next level, the current and optional next level types, the optional level list, and flags
 * for loading, connectivity, the two dialogs and the awards button.
 */
package perfectscore

import com.talsatro.nortevan.data.DbPerfectScoreLevel
import com.talsatro.nortevan.profile.perfectscore.PerfectScoreLevelType

/**
 * As a data class, equals compares all thirteen fields, so two snapshots that differ only in a
 * dialog flag are not equal.
 */
data class PerfectScoreState(
    val currentMonthPoints: Int,
    val monthlyNeededPoints: Int,
    val totalLevelPoints: Int,
    val daysToNextLevel: Int,
    val monthsToNextLevel: Int,
    val currentLevel: PerfectScoreLevelType,
    val nextLevel: PerfectScoreLevelType?,
    val levels: List<DbPerfectScoreLevel>?,
    val isBusy: Boolean,
    val isNetworkAvailable: Boolean,
    val showPointsExplanation: Boolean,
    val showCalculationChangeDialog: Boolean,
    val isCheckAwardsButtonVisible: Boolean
) {

  // Debug output uses the short "State" label.
  override fun toString(): String =
      "State(currentMonthPoints=$currentMonthPoints, monthlyNeededPoints=$monthlyNeededPoints, " +
          "totalLevelPoints=$totalLevelPoints, daysToNextLevel=$daysToNextLevel, " +
          "monthsToNextLevel=$monthsToNextLevel, currentLevel=$currentLevel, nextLevel=$nextLevel, " +
          "levels=$levels, isBusy=$isBusy, isNetworkAvailable=$isNetworkAvailable, " +
          "showPointsExplanation=$showPointsExplanation, " +
          "showCalculationChangeDialog=$showCalculationChangeDialog, " +
          "isCheckAwardsButtonVisible=$isCheckAwardsButtonVisible)"
}
