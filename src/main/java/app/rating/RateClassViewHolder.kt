/*
 * Binds one class-rating row. It looks up the required child views once, fails with a
 * NullPointerException naming any missing id, and keeps the views it uses in binding. Each bind
 * casts the item to RateClassItem, then fills the time, club, rating, image and title. It switches
 * between the rating content and the thank-you group, and sets an accessibility description. It
 * also wires the rating bar, confirm and dismiss so that their events go to rateClassList's event
 * stream.
 */
package app.rating

import android.content.Context
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import com.talsatro.nortevan.classes.rating.RateClassList
import com.google.android.material.imageview.ShapeableImageView
import com.nortevan.perfectgymgo2.babelgroup.R
import app.databinding.ActivityDetailsViews
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt
import app.navigation.BaseViewHolder
import app.navigation.CurrentActivityHolder
import app.navigation.TextFormats
import app.navigation.subscribeWith
import app.support.clicks
import app.support.formatDateLong
import app.support.formatTime24h
import app.support.loadClassImage
import app.support.toLocalDateTimeInAppZone
import app.views.ChildViewLookup
import app.wiring.AppProviders as AppGlobals

/**
 * rateClassList is passed to each SettingsRoute and receives RateClick and DismissClick events
 * through its eventS.
 */
class RateClassViewHolder(
    @JvmField val rateClassList: RateClassList,
    itemView: View,
) : BaseViewHolder(itemView) {

    @JvmField
    val binding = itemView.run {
        // The divider, place icon, barrier, header divider, thank-you image and text, and
        // guideline are only checked for presence. They are not kept in the binding.
        ChildViewLookup.find(this, R.id.bottomDivider)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.bottomDivider)}")
        val image = (ChildViewLookup.find(this, R.id.classRateClassImage) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.classRateClassImage)}"))
        val title = (ChildViewLookup.find(this, R.id.classRateClassTitle) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.classRateClassTitle)}"))
        val confirm = (ChildViewLookup.find(this, R.id.classRateConfirm) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.classRateConfirm)}"))
        val dismiss = (ChildViewLookup.find(this, R.id.classRateDismiss) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.classRateDismiss)}"))
        val hour = (ChildViewLookup.find(this, R.id.classRateHour) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.classRateHour)}"))
        val place = (ChildViewLookup.find(this, R.id.classRatePlace) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.classRatePlace)}"))
        ChildViewLookup.find(this, R.id.classRatePlaceIcon) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.classRatePlaceIcon)}")
        val ratingBar = (ChildViewLookup.find(this, R.id.classRatingBar) as RatingBar?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.classRatingBar)}"))
        val content = (ChildViewLookup.find(this, R.id.content) as Group?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.content)}"))
        ChildViewLookup.find(this, R.id.headerBottomBarrier) as Barrier?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.headerBottomBarrier)}")
        ChildViewLookup.find(this, R.id.headerDivider)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.headerDivider)}")
        // The row's root view itself must be a ConstraintLayout, otherwise the cast throws. It
        // later carries the row's content description.
        val rootLayout = this as ConstraintLayout
        val thankYou = (ChildViewLookup.find(this, R.id.thankYou) as Group?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.thankYou)}"))
        ChildViewLookup.find(this, R.id.thankYouImg) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.thankYouImg)}")
        ChildViewLookup.find(this, R.id.thankYouTxt) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.thankYouTxt)}")
        ChildViewLookup.find(this, R.id.verticalGuide) as Guideline?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.verticalGuide)}")
        ActivityDetailsViews(
            rootLayout,
            image,
            title,
            confirm,
            dismiss,
            hour,
            place,
            ratingBar,
            content,
            thankYou,
        )
    }

    /**
     * item must be a RateClassItem; any other type throws ClassCastException at the cast.
     */
    override fun bind(item: Any?) {
        with(item as RateClassItem) {

            with(binding) {
                hour.text = item.startDate.toLocalDateTimeInAppZone().formatTime24h()
                place.text = item.clubName
                ratingBar.rating = item.rating.toFloat()
                // A rating of 0 means no stars chosen, so confirm is disabled and dimmed to 0.25
                // alpha. Any nonzero rating, such as 3, enables it at full opacity.
                val enable = 0 != item.rating
                confirm.isEnabled = enable
                confirm.alpha = if (enable) 1f else 0.25f

                // The image is chosen from the class tag's code.
                image.loadClassImage(item.classTag.code, 4)

                title.text = item.title

                // rated decides which group is visible. When rated is true, only thankYou shows;
                // when it is false, only content shows.
                thankYou.visibility = if (item.rated) View.VISIBLE else View.GONE
                content.visibility = if (item.rated) View.GONE else View.VISIBLE

                // Only unrated rows get a spoken description. Rated rows have it cleared to an
                // empty string in the else branch.
                if (!item.rated) {
                    // Called before the fallback below may read AppGlobals.provideApplication.
                    AppGlobals.ensureInitialized()
                    val date = item.startDate.toLocalDateTimeInAppZone().toLocalDate()
                        .formatDateLong()
                    // Uses a fixed US 12-hour pattern whatever the device locale, so 18:05 becomes
                    // "6:05 PM". The visible hour text above uses a 24-hour format instead.
                    val time = item.startDate.toLocalDateTimeInAppZone()
                        .format(DateTimeFormatter.ofPattern("h:mm a", Locale.US))
                        ?: ""
                    // Falls back to the application when no current context is set
                    val context: Context = CurrentActivityHolder.currentActivity
                        ?: AppGlobals.provideApplication.application
                    // The string takes title, date, time and club name in that order, and digits
                    // in the result are then passed through TextFormats.localizeDigits.
                    rootLayout.contentDescription =
                        context.getString(
                            R.string.android_wcag_rating_item,
                            item.title,
                            date,
                            time,
                            item.clubName
                        )
                            .let(TextFormats::localizeDigits)
                } else {
                    rootLayout.contentDescription = ""
                }

                ratingBar.onRatingBarChangeListener = null
                // Each bind installs a fresh SettingsRoute built from this binding, the list and
                // the current item.
                ratingBar.setOnRatingBarChangeListener(
                    SettingsRoute(
                        this,
                        rateClassList,
                        item
                    )
                )
                // The percentage is read from the bar at click time, not from item.rating. For
                // example, 3.5 of 5 stars gives 3.5 / 5 * 100 = 70, and 4 of 5 gives 80.
                confirm
                    .clicks()
                    .map { RateClick(item, binding.ratingBar.run { rating / numStars * 100 }.roundToInt()) }
                    .subscribeWith(rateClassList.eventS)

                // Each dismiss click emits a DismissClick carrying the item that was bound when
                // the subscription was made.
                dismiss
                    .clicks()
                    .map { DismissClick(item) }
                    .subscribeWith(rateClassList.eventS)

            }
        }
    }

}
