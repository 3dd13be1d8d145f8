package perfectscore

import app.navigation.OptionalValue
import com.talsatro.nortevan.data.DbPerfectScoreLevel
import com.talsatro.nortevan.profile.perfectscore.PerfectScoreLevelType
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId

/**
 * The perfect score screen's state (ModelMapper(22)) from the model's three groups:
 * [points, level type, level, next level], [guide dialog, busy, online, (level, now)] and
 * [level types, calculation change dialog, awards button].
 */
fun perfectScoreState(first: Any, second: Any, third: Any): PerfectScoreState {
    val (points, type, level, next) = first as List<*>
    val (guide, busy, online, levelNow) = second as List<*>
    val (_, calculationChange, awards) = third as Triple<*, *, *>
    val currentLevel = type as PerfectScoreLevelType
    val (stored, now) = levelNow as Pair<*, *>
    // The next level comes when the current one has lasted its months since the promotion.
    val today = LocalDate.ofInstant(now as Instant, ZoneId.systemDefault())
    val nextDate = LocalDate.parse((stored as DbPerfectScoreLevel).promotionDate.take(10)).plusMonths(currentLevel.durationInMonths.toLong())
    val left = if (nextDate.isAfter(today)) Period.between(today, nextDate) else Period.ZERO
    return PerfectScoreState(
        points as Int, currentLevel.monthlyNeededPoints, (level as DbPerfectScoreLevel).points, left.days,
        left.toTotalMonths().toInt(), currentLevel, (next as OptionalValue<*>).value as PerfectScoreLevelType?, listOf(level),
        busy as Boolean, online as Boolean, guide as Boolean, calculationChange as Boolean, awards as Boolean
    )
}
