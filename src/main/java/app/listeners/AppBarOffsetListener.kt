package app.listeners

import app.bindings.ProfileBinding
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Follows the app bar's collapse; [kind] picks the screen: 1, the profile ([target] its
 * ProfileBinding), fades the expanded title and the subtitle out as the bar collapses.
 */
class AppBarOffsetListener(val kind: Int, val target: Any) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (kind) {
            1 -> {
                val binding = target as ProfileBinding
                val range = appBarLayout.totalScrollRange
                // 1 while fully expanded, 0 once collapsed (a bar that cannot scroll stays at 1).
                val expanded = if (range == 0) 1f else 1f - abs(verticalOffset).toFloat() / range
                binding.expandedTitleView.alpha = expanded
                binding.subtitleView.alpha = expanded
            }
            else -> throw IllegalArgumentException("Unknown offset listener $kind")
        }
    }
}
