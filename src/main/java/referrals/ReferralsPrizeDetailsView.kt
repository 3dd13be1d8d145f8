/*
 * Inflates the prize details layout once, binds its views, and redraws them from each state passed
 * to accept; the exposed toolbar gets its title in init, and eventS is the stream that EventSink
 * requires, which this view never feeds.
 */
package referrals

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.events.EventSubject
import app.support.inflate
import app.support.loadCentreCropImage
import app.support.setUpWithTitle
import app.wiring.EventSink
import app.wiring.ReferralPrizeDetailsStateI
import com.nortevan.perfectgymgo2.babelgroup.R

/**
 * A referral prize's details: its photo, name and description, and a loader while the referrals
 * load. The screen sends no events of its own.
 */
class ReferralsPrizeDetailsView(context: Context) : LinearLayout(context), EventSink {

    override val eventS = EventSubject<Any>()

    val toolbar: Toolbar

    private val progress: ProgressBar
    private val image: ImageView
    private val name: TextView
    private val description: TextView

    init {
        orientation = VERTICAL
        // The layout must be inflated before the findViewById calls below, which would otherwise
        // find no views for these non-null fields.
        inflate(R.layout.referral_prize_details_screen, true)
        toolbar = findViewById(R.id.toolbar)
        progress = findViewById(R.id.prizeDetailsProgress)
        image = findViewById(R.id.prizeDetailsImage)
        name = findViewById(R.id.prizeDetailsName)
        description = findViewById(R.id.prizeDetailsDescription)
        toolbar.setUpWithTitle(R.string.android_referrals_prizes)
    }

    override fun accept(value: Any?) {
        // A null value leaves the screen as it was; a non-null value of another type fails the
        // cast.
        val state = value as ReferralPrizeDetailsStateI? ?: return
        progress.visibility = if (state.isInProgress) View.VISIBLE else View.GONE
        val prize = state.prize
        name.text = prize?.name
        description.text = prize?.description
        // With no prize, or a prize without a photo URL, the image is hidden and the name and
        // description are set to null text.
        image.visibility = if (prize?.photoUrl == null) View.GONE else View.VISIBLE
        prize?.photoUrl?.let { image.loadCentreCropImage(null, it, circle = false, fullWidth = true, crossFade = true) }
    }
}
