/*
 * Alert output carrying text plus styling. Every field except text has a default: accent
 * background, white icon tint, and no title, icon or button. Callers therefore pass only what
 * differs.
 */
package app.output

import com.talsatro.nortevan.data.ButtonData
import com.talsatro.nortevan.data.TitleData
import com.nortevan.perfectgymgo2.babelgroup.R

data class ShowAlert constructor(
        val text: String,
        @JvmField val textAppearance: Int = R.style.AlertText,
        @JvmField val title: TitleData? = null,
        @JvmField val background: Int = R.color.colorAccent,
        @JvmField val icon: Int? = null,
        @JvmField val iconTint: Int? = android.R.color.white,
        @JvmField val button: ButtonData? = null) : AppOutput()
