package app.rating

import android.widget.RatingBar
import app.databinding.ActivityDetailsViews
import com.talsatro.nortevan.classes.rating.RateClassList

/**
 * Follows the stars of the row of [item]: confirm is enabled only while at least part of a star is
 * chosen, and drawn at 25% opacity otherwise, as bind does for the stored rating.
 */
class SettingsRoute(
    private val binding: ActivityDetailsViews,
    private val rateClassList: RateClassList,
    private val item: RateClassItem,
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        val enable = rating > 0f
        binding.confirm.isEnabled = enable
        binding.confirm.alpha = if (enable) 1f else 0.25f
    }
}
