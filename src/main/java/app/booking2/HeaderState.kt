/*
 * Display values for a header: text, accessibility description, text color resource and an
 * optional icon, tint and background.
 */
package app.booking2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * textColor is the only value that cannot be null.
 */
data class HeaderState(
    val text: String?,
    val contentDescription: String?,
    @ColorRes val textColor: Int,
    @DrawableRes val icon: Int?,
    val iconTint: Int?,
    val background: Int?
)
