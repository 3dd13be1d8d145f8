package app.booking2

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/** The coloured header of a class box: how many spots are left, in the colours of the box type. */
data class ClassHeader(
    val title: String?,
    val subtitle: String?,
    @ColorRes val textColorRes: Int,
    @DrawableRes val langIconRes: Int?,
    @ColorRes val langColorRes: Int,
    @DrawableRes val backgroundRes: Int,
)
