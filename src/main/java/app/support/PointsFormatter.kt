package app.support

import app.navigation.StringResolver
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * The perfect score's motivation texts for [points] collected this month of the [neededPoints]
 * the level asks for; null where there is nothing to say (the view is then hidden).
 */
object PointsFormatter {

    /** "Monthly points collected!" once the points are reached, "Almost there!" from 75 %. */
    fun motivationTitle(points: Int, neededPoints: Int): String? = when {
        neededPoints <= 0 || points >= neededPoints ->
            StringResolver.translate(R.string.android_perfect_score_motivation_done, null)
        points * 100 / neededPoints >= 75 ->
            StringResolver.translate(R.string.android_perfect_score_motivation_almost, null)
        else -> null
    }

    /** The points still missing this month; null once they are reached. */
    fun motivationMessage(points: Int, neededPoints: Int): String? {
        val left = neededPoints - points
        return if (left <= 0) null
        else StringResolver.translate(R.plurals.android_perfect_score_motivation_points_left, left, left)
    }

    /** [motivationTitle], under the name the home tile uses. */
    fun percentText(points: Int, neededPoints: Int): String? = motivationTitle(points, neededPoints)

    /** [motivationMessage], under the name the home tile uses. */
    fun remainingText(points: Int, neededPoints: Int): String? = motivationMessage(points, neededPoints)
}
