/*
 * Maps each of five score levels, declared in the order Green, Bronze, Silver, Gold, Pro, to
 * Android resource IDs that style and describe it. Each level also carries two plain numbers, a
 * duration in months and a monthly points figure. Callers read the properties off a constant, and
 * nothing here computes or changes them.
 */
package com.talsatro.nortevan.profile.perfectscore

import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * Every Int except durationInMonths and monthlyNeededPoints is an R resource ID, so it must be
 * resolved through a Context before display. No constant passes monthlyNeededPoints, so all five
 * keep the default of 100.
 */
enum class PerfectScoreLevelType(
    val color: Int, val backgroundDrawable: Int, val levelName: Int, val durationInMonths: Int,
    val levelDescription: Int, val nextLevelIncentive: Int, val monthlyNeededPoints: Int = 100
) {
    Green(
        color = R.color.perfectScoreLevelGreen,
        backgroundDrawable = R.drawable.level_background_green,
        levelName = R.string.perfect_score_level_name_green,
        durationInMonths = 1,
        levelDescription = R.string.android_perfect_score_level_description_green,
        nextLevelIncentive = R.string.android_perfect_score_level_motivation_green
    ),
    Bronze(
        color = R.color.perfectScoreLevelBronze,
        backgroundDrawable = R.drawable.level_background_bronze,
        levelName = R.string.perfect_score_level_name_bronze,
        durationInMonths = 3,
        levelDescription = R.string.android_perfect_score_level_description_bronze,
        nextLevelIncentive = R.string.android_perfect_score_level_motivation_bronze
    ),
    /**
     * Bronze and Silver share a three-month duration, so durationInMonths alone cannot tell them
     * apart; compare the constants themselves.
     */
    Silver(
        color = R.color.perfectScoreLevelSilver,
        backgroundDrawable = R.drawable.level_background_silver,
        levelName = R.string.perfect_score_level_name_silver,
        durationInMonths = 3,
        levelDescription = R.string.android_perfect_score_level_description_silver,
        nextLevelIncentive = R.string.android_perfect_score_level_motivation_silver
    ),
    Gold(
        color = R.color.perfectScoreLevelGold,
        backgroundDrawable = R.drawable.level_background_gold,
        levelName = R.string.perfect_score_level_name_gold,
        durationInMonths = 6,
        levelDescription = R.string.android_perfect_score_level_description_gold,
        nextLevelIncentive = R.string.android_perfect_score_level_motivation_gold
    ),
    /**
     * Pro is the only level whose duration is 0 months.
     */
    Pro(
        color = R.color.perfectScoreLevelPro,
        backgroundDrawable = R.drawable.level_background_pro,
        levelName = R.string.perfect_score_level_name_pro,
        durationInMonths = 0,
        levelDescription = R.string.android_perfect_score_level_description_pro,
        nextLevelIncentive = R.string.android_perfect_score_level_motivation_pro
    )
}
